package com.alipay.task.queue;

final class TaskQueueWorker
    implements Runnable
{

    TaskQueueWorker(SerialTaskQueue serialtaskqueue)
    {
        owner = serialtaskqueue;
    }

    public final void run()
    {
        try
        {
            android.os.Process.setThreadPriority(0);
            while (!owner.tasks.isEmpty())
            {
                Runnable runnable = (Runnable)owner.tasks.pollFirst();
                if (runnable != null)
                    runnable.run();
            }
        }catch(Exception e){
            // stop draining the queue on failure
        }finally{
            owner.worker = null;
        }
    }

    final SerialTaskQueue owner;
}
