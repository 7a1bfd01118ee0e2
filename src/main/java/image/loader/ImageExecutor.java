/*
 * Thread pool that tracks BitmapTasks by view hash in the loader's tasks map. execute cancels the
 * task already recorded for that hash and records the new one. afterExecute removes the entry once
 * a task finishes.
 */
package image.loader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageExecutor extends ThreadPoolExecutor
{
    public final ImageLoaderManager loader;

    public ImageExecutor(final ImageLoaderManager loader, int poolSize, int maxPoolSize, BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory)
    {
        super(poolSize, maxPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory);
        this.loader = loader;
    }

    @Override
    public final void afterExecute(final Runnable r, final Throwable t)
    {
        loader.tasks.remove(((BitmapTask) r).getViewHash());
        super.afterExecute(r, t);
    }

    @Override
    public final void execute(final Runnable command)
    {
        // Every submitted command must be a BitmapTask, or this cast throws ClassCastException.
        BitmapTask bt = (BitmapTask) command;
        loader.cancel(loader.tasks.get(bt.getViewHash()));
        loader.tasks.put(bt.getViewHash(), bt);
        super.execute(command);
    }
}
