/*
 * Process-wide image loader, created lazily by getInstance. It installs an ImageExecutor as its
 * thread pool, so each submitted BitmapTask is tracked by view hash. It also derives cache file
 * names from image URLs.
 */
package image.loader;

import com.evsanor.dravino.android.core.AppExecutor;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import timber.log.Timber;

/**
 * Manages background loading of bitmap content. Queuing a task for an ImageView cancels the task
 * previously queued for the same view.
 */
public final class ImageLoaderManager extends AppExecutor
{
    public static ImageLoaderManager instance;

    /**
     * Keyed by BitmapTask.getViewHash(). It is read and written both from threads that submit
     * tasks and from pool threads after tasks finish.
     */
    public final ConcurrentHashMap<Integer, BitmapTask> tasks = new ConcurrentHashMap<Integer, BitmapTask>();

    public ImageLoaderManager()
    {
        // The threadPool field is then set to an ImageExecutor with PROCESSOR_COUNT * 2 threads as
        // both core and maximum, for example 8 on a 4-core device, and room for 128 waiting tasks.
        super("ImageLoaderManager-Default", PROCESSOR_COUNT * 2 + 1, PROCESSOR_COUNT * 4 + 1);
        ((AppExecutor)this).threadPool= new ImageExecutor(this, PROCESSOR_COUNT * 2, PROCESSOR_COUNT * 2,
                new LinkedBlockingQueue<Runnable>(128), new NamedThreadFactory("ImageLoaderManager-Default"));
    }

    public static String hashFileName(String url)
    {
        // Removes the scheme and host of plain http URLs, so the same path on different hosts maps
        // to one cache name; https URLs keep their host.
        final String noInstance = url.replaceAll("http://[^/]+/", "/");

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
        }
        digest.update(noInstance.getBytes());
        // The 16-byte MD5 digest is read as a signed number, and abs makes it non-negative before
        // it is written in base-36 digits and letters.
        final BigInteger bigInt = new BigInteger(digest.digest());
        return bigInt.abs().toString(36);
    }

    public static ImageLoaderManager getInstance()
    {
        if (instance == null)
        {
            // The second null check inside the lock stops two racing callers from both
            // constructing an instance.
            synchronized (ImageLoaderManager.class)
            {
                if (instance == null)
                    instance = new ImageLoaderManager();
            }
        }

        return instance;
    }

    public static enum ScaleMode
    {
        None, Width, Height
    }

}
