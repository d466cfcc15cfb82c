/*
 * Drains its owner's task list on the worker thread. It takes each task under the owner's lock and
 * runs it outside the lock, so enqueue is never blocked while a task runs.
 */
package com.alipay.task.queue;

final class TaskQueueWorker
    implements Runnable
{

    TaskQueueWorker(SerialTaskQueue queue)
    {
        owner = queue;
    }

    public final void run()
    {
        try
        {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            while (true)
            {
                Runnable runnable;
                synchronized (owner)
                {
                    if (owner.tasks.isEmpty())
                    {
                        // Clearing worker inside the same lock as the emptiness check lets the
                        // next enqueue start a new thread rather than adding to a list no thread
                        // drains.
                        owner.worker = null;
                        return;
                    }
                    runnable = owner.tasks.pollFirst();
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
