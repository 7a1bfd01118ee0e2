package com.evsanor.dravino.android.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool behind {@link AppExecutor}: threads above the core count stop after a minute
 * idle. A task cancelled while queued is skipped when its turn comes.
 */
public class AppThreadPoolExecutor extends ThreadPoolExecutor {

    public static final long KEEP_ALIVE_SECONDS = 60;

    public AppThreadPoolExecutor(int core, int max, BlockingQueue<Runnable> queue, ThreadFactory threadFactory) {
        super(core, max, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        super.execute(new SkipIfCancelled(command));
    }

    @Override
    public boolean remove(Runnable task) {
        // Queued tasks are wrapped, so the wrapper holding the task is the one to remove.
        for (Runnable queued : getQueue()) {
            if (queued instanceof SkipIfCancelled && ((SkipIfCancelled) queued).task == task) {
                return super.remove(queued);
            }
        }
        return super.remove(task);
    }

    static final class SkipIfCancelled implements Runnable {
        final Runnable task;

        SkipIfCancelled(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task instanceof AppExecutor.CancellableTask && ((AppExecutor.CancellableTask) task).isCancelled()) {
                return;
            }
            task.run();
        }
    }
}
