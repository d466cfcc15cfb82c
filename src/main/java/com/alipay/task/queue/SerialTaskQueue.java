/*
 * Runs queued Runnables one at a time, in the order they were added, on one background thread that
 * starts only when needed; the worker drains the shared list under this object's lock.
 */
package com.alipay.task.queue;

import java.util.LinkedList;

public final class SerialTaskQueue
{

    // next 2 lines for singleton
    private static SerialTaskQueue mInstance = new SerialTaskQueue();
    public static SerialTaskQueue getInstance() { return mInstance; }

    Thread worker;
    LinkedList<Runnable> tasks;

    public SerialTaskQueue()
    {
        worker = null;
        tasks = new LinkedList<Runnable>();
    }

    public final synchronized void enqueue(Runnable runnable)
    {
        tasks.add(runnable);        
        // A running worker will pick this task up, so a new thread starts only when none is
        // draining.
        if (worker == null)
        {
            worker = new Thread(new TaskQueueWorker(this));
            worker.start();
        }
    }
}
