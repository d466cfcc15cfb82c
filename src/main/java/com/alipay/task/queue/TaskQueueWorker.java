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
                try{
                    if (runnable != null)
                        runnable.run();
                }catch(Exception e){
                    // a failing task does not keep the ones behind it from running
                }
            }
        }finally{
            owner.worker = null;
        }
    }

    final SerialTaskQueue owner;
}
