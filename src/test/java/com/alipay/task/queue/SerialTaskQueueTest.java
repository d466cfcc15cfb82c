/*
 * Tests the shared SerialTaskQueue: tasks run in enqueue order on a worker thread, the worker
 * field returns to null once the queue drains and a later enqueue starts another, a throwing task
 * does not stop the ones after it, and enqueues from several threads all run. Each test waits for
 * the worker to end before it checks the names recorded.
 */
package com.alipay.task.queue;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SerialTaskQueueTest {

    private final SerialTaskQueue queue = SerialTaskQueue.getInstance();
    private final Thread testThread = Thread.currentThread();
    /**
     * Synchronized because the worker thread adds names while other threads may read the list.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    private Runnable task(final String name) {
        return new Runnable() {
            public void run() {
                // Names are kept only when the task runs off the test thread, so a task run inline
                // by enqueue would be missing from the list and fail the checks.
                if (Thread.currentThread() != testThread) {
                    ran.add(name);
                }
            }
        };
    }

    private void awaitWorkerEnd() throws InterruptedException {
        // At most 250 polls of 20 ms, about five seconds, before the assertion below fails.
        for (int i = 0; i < 250 && queue.worker != null; i++) {
            Thread.sleep(20);
        }
        assertEquals(null, queue.worker);
    }

    @Test
    public void runsTasksInOrderOnAWorkerThatEndsAndStartsAgain() throws Exception {
        queue.enqueue(task("a"));
        queue.enqueue(task("b"));
        awaitWorkerEnd();
        queue.enqueue(task("c"));
        awaitWorkerEnd();
        assertEquals(Arrays.asList("a", "b", "c"), ran);
    }

    @Test
    public void aThrowingTaskDoesNotStopTheOnesBehindIt() throws Exception {
        queue.enqueue(task("before"));
        queue.enqueue(new Runnable() {
            public void run() {
                throw new IllegalStateException("task fails");
            }
        });
        queue.enqueue(task("after"));
        awaitWorkerEnd();
        assertEquals(Arrays.asList("before", "after"), ran);
    }

    @Test
    public void tasksEnqueuedFromOtherThreadsAllRun() throws Exception {
        Thread[] callers = new Thread[4];
        for (int i = 0; i < callers.length; i++) {
            callers[i] = new Thread() {
                public void run() {
                    for (int n = 0; n < 20000; n++) {
                        queue.enqueue(task("t"));
                    }
                }
            };
            callers[i].start();
        }
        for (Thread caller : callers) {
            caller.join();
        }
        awaitWorkerEnd();
        // Four callers times 20000 enqueues each; any lost task leaves the count short.
        assertEquals(80000, ran.size());
    }
}
