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
            while (true)
            {
                Runnable runnable;
                synchronized (owner)
                {
                    if (owner.tasks.isEmpty())
                    {
                        owner.worker = null;
                        return;
                    }
                    runnable = (Runnable)owner.tasks.pollFirst();
                }
                try{
                    if (runnable != null)
                        runnable.run();
                }catch(Exception e){
                    // a failing task does not keep the ones behind it from running
                }
            }
        }finally{
            synchronized (owner)
            {
                if (owner.worker == Thread.currentThread())
                    owner.worker = null;
            }
        }
    }

    final SerialTaskQueue owner;
}
