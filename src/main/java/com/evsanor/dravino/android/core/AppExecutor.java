/*
 * Runs CancellableTask instances on a bounded thread pool whose threads get sequential names from
 * NamedThreadFactory. The caller and the task share the task's cancelled flag. cancel sets that
 * flag and also asks the pool to drop the task if it is still queued; a task that is already
 * running has to poll isCancelled itself. Submissions the pool rejects are logged rather than
 * thrown, so execute never fails for the caller. DEFAULT is a shared pool sized from the processor
 * count.
 */
package com.evsanor.dravino.android.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Log2;

public class AppExecutor {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives a core size of 4*2+1 = 9 and a maximum of 4*4+1 = 17.
     */
    public static AppExecutor DEFAULT = new AppExecutor("PRCommon", (PROCESSOR_COUNT * 2) + 1, (PROCESSOR_COUNT * 4) + 1);
    public ThreadPoolExecutor threadPool;

    public static abstract class CancellableTask implements Runnable {
        /**
         * Set by cancel and read by isCancelled; a subclass can override cancel, but isCancelled
         * is final and always reads this flag.
         */
        public final AtomicBoolean cancelled = new AtomicBoolean();

        public void cancel() {
            cancelled.set(true);
        }

        public final boolean isCancelled() {
            return cancelled.get();
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter;
        public final String namePrefix;

        public NamedThreadFactory(String name) {
            this.threadCounter = new AtomicInteger(1);
            this.namePrefix = name + "-thread-";
        }

        @Override
        public Thread newThread(Runnable task) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.namePrefix);
            // The counter starts at 1, so a pool named "X" gets threads "X-thread-1",
            // "X-thread-2", and so on.
            stringBuilder.append(this.threadCounter.getAndIncrement());
            Thread newThread = new Thread(task, stringBuilder.toString());
            // A new Thread inherits daemon status and priority from the thread that creates it;
            // these checks reset it to non-daemon and normal priority 5 whatever the caller's
            // settings.
            if (newThread.isDaemon()) {
                newThread.setDaemon(false);
            }
            if (newThread.getPriority() != 5) {
                newThread.setPriority(5);
            }
            return newThread;
        }
    }

    public AppExecutor(String name, int core, int max) {
        // The work queue is bounded at 128 waiting tasks.
        this.threadPool = new AppThreadPoolExecutor(core, max, new LinkedBlockingQueue(128), new NamedThreadFactory(name));
    }

    public AppExecutor(String name, ThreadPoolExecutor threadPool) {
        this.threadPool = threadPool;
    }

    public final void execute(CancellableTask task) {
        try {
            threadPool.execute(task);
        } catch (RejectedExecutionException rex) {
            Log2.logException(rex);
        }
    }

    public final void cancel(CancellableTask task) {
        if (task != null) {
            task.cancel();
            // remove only takes the task out of the queue if it has not started; a task already
            // running keeps going and must check isCancelled to stop.
            threadPool.remove(task);
        }
    }
}
