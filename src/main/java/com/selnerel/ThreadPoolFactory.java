/*
 * Eager singleton around one pool of 50 threads fed by an unbounded queue. Idle threads, core ones
 * included, end after 180 seconds, and tasks beyond 50 wait in the queue.
 */
package com.selnerel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {

    private ThreadPoolFactory() {

    }

    private static ThreadPoolFactory ourInstance = new ThreadPoolFactory();
    private BlockingQueue queue;
    private ThreadPoolExecutor executor;

    public static ThreadPoolFactory getInstance() {

        return ourInstance;
    }

    {

        queue = new LinkedBlockingQueue();
        // Because the queue never fills, the pool never grows past its core size.
        executor = new ThreadPoolExecutor(50, 50, 180, TimeUnit.SECONDS, queue);
        executor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable run) {

        executor.execute(run);
    }
}
