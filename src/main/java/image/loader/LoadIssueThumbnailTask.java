package image.loader;

import app.di.AppContainer;
import app.catalog6.ImageUrlRepository;
import files.FileIo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Loads issue thumbnail by either fetching it from cache or
 * retrieves from server and then saves into cache.
 *
 */
public final class LoadIssueThumbnailTask extends BitmapTask
{
    public final IssueThumbnailRequest issue;
    /**
     * Set once a bitmap has been handed to the view, so the finally block in run does not post an
     * empty result over it.
     */
    public boolean cancelled2;

    /**
     * Constructs task to load thumbnail associated with specified issue.
     * 
     * @param iv - image view associated with issue
     * @param issue to load the thumbnail
     */
    public LoadIssueThumbnailTask(ImageView iv, IssueThumbnailRequest issue)
    {
        super("LoadIssueThubmnailTask");
        this.issue = issue;
        // An empty placeholder reference, so bind finds no placeholder view to show.
        viewTarget.placeholder = new WeakReference<View>(null);
        // The issue URL is the view tag. The view is cleared only when fitWidth is set.
        viewTarget.bind(iv, issue.buildUrl(), issue.fitWidth);
    }

    /**
     * Main entry point for thumbnail fetching and loading. The load has following steps: <li>check
     * if bitmap is still needed (not cancelled and bound to the same view) <li>check cache for
     * bitmap, if found - return. <li>check if bitmap is still needed, if not - break loading
     * <li>check network connectivity, if not available - break loading. <li>fetch images from
     * server, save into cache and return.
     */
    @Override
    public final void run()
    {
        // covers are loaded only for issues that have an issue date
        if (!isTaskValid() || this.issue.getNewspaper().issueDate == null)
            return;

        // Counts milliseconds: 20 sleeps of 5 ms, about 100 ms before loading starts.
        int retry = 0;
        boolean aborted = false;

        try
        {
            // short delay before loading, aborted when the task is no longer valid
            while (retry < 100)
            {
                try
                {
                    Thread.sleep(5);
                }
                catch (InterruptedException e)
                {
                    Timber.e(e);
                    // An interrupt is treated like invalidation, and nothing is loaded.
                    aborted = true;
                    break;
                }

                if (!isTaskValid())
                {
                    aborted = true;
                    break;
                }

                retry += 5;
            }

            if (!aborted)
            {
                // Checked again because the view may have been rebound during the delay.
                if (isTaskValid())
                {
                    Bitmap data = loadThumbnail();

                    if (data != null)
                        publishThumbnail(data, this.issue);
                }
            }
        }
        catch (Exception e)
        {
            Timber.Forest.d(e);
        }
        finally
        {
            // only here we notify about empty result
            if (!cancelled2 && !this.issue.fitWidth && isTaskValid())
                viewTarget.setBitmap(null, true);
        }
    }

    /**
     * Loads the thumbnail from cache or, if missing there, from the server.
     * 
     * @return bitmap or null if not found or loaded, or if task is no longer
     *         valid (cancelled or not called on correct view).
     */
    public final Bitmap loadThumbnail()
    {
        // retest in case the thread was waiting
        if (!isTaskValid())
            return null;

        final File file = getThumbnailFile(issue);
        Bitmap bitmap = decodeThumbnail(file);

        if (!isTaskValid())
            return null;

        // bitmap not found in cache, have to go to server
        if (bitmap == null)
        {
            Service s = issue.findService();
            String url = null;
            if (s != null)
                url = ImageUrlRepository.thumbnailUrls(s).blockingGet();

            // Without a service or a base URL there is nothing to download.
            if (TextUtils.isEmpty(url))
                return null;

            if (!isTaskValid())
                return null;

            // The download URL is the base plus the issue URL, while the cache file is keyed by
            // the issue URL alone.
            bitmap = loadBitmap(s, file, new StringBuilder(url).append(issue.buildUrl()).toString());
        }

        if (bitmap != null && isTaskValid())
        {
            final Publication2 issue = this.issue.getNewspaper();
            // Here the code reads unreadCount and position as the thumbnail's width and height.
            int oldWidth = issue.unreadCount, oldHeight = issue.position;

            // store the thumbnail size unless the issue already has one
            if (oldWidth <= 0 || oldHeight <= 0) {
                issue.unreadCount = bitmap.getWidth();
                issue.position = bitmap.getHeight();
                // Persisted only when a stored value was not positive, so later loads skip the
                // write.
                AppContainer.getExistingInstance().getBookmarkService().update(issue);
            }

            // Checked again after the update, so an invalidated task returns nothing.
            if (!isTaskValid())
                bitmap = null;
        }
        return bitmap;
    }

    /**
     * Store the decoded bitmap to the view target and mark this task as
     * finished
     * 
     * @param data
     * @param issue
     */
    public final void publishThumbnail(Bitmap data, final IssueThumbnailRequest issue)
    {
        if (!isTaskValid())
            return;

        if (isTaskValid())
        {
            viewTarget.setBitmap(data);

            // don't erase temporary cover, unless cancelled
            cancelled2 = true;
        }
    }

    public final File getThumbnailFile(final IssueThumbnailRequest issue)
    {
        final String path = ImageLoaderManager.hashFileName(issue.buildUrl());
        // Spreads files over subdirectories named by the hash's first character. A hash starting
        // "k" goes under store_thumbnail/k.
        return new File(StorageUtils.getCacheSubdirectory("store_thumbnail/" + path.charAt(0)), path);
    }

    /**
     * Decodes the bitmap from the file, returning null if task is no longer valid in the course of
     * reading.
     * 
     * @param file
     * @return
     */
    public final Bitmap decodeThumbnail(final File file)
    {

        Bitmap thumbnail = null;

        if (file.exists() && file.length() > 0)
        {
            FileInputStream fs = null;
            try
            {
                fs = new FileInputStream(file);
                // Returns before decoding when the task is no longer needed.
                if (!isTaskValid()) {
                    return null;
                }
                
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
            catch (Exception e)
            {
                Timber.Forest.d(e);
            }
            finally
            {
                FileIo.closeQuietly(fs);
            }
        }
        return thumbnail;
    }

}
