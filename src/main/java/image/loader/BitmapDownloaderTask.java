/*
 * Loads a bitmap for an ImageView from a URL on a worker thread. It first decodes a cached copy in
 * the "radio" cache subdirectory, named by the hashed URL, and otherwise falls back to loadBitmap,
 * which can download it when the network is up. A decoded bitmap goes to the view target, and the
 * callback is then posted to the main handler.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import device.DeviceUtils;

import com.evsanor.dravino.android.core.StorageUtils;

import java.io.File;

public final class BitmapDownloaderTask extends BitmapTask
{
    public final String url;
    public final Runnable callback;

    public BitmapDownloaderTask(ImageView iv, String url, Runnable callback)
    {
        super("BitmapDownloaderTask");
        this.url = url;
        this.callback = callback;
        // The URL is also the view tag, so once the view is bound to another URL, isBound turns
        // false and this task no longer writes to it.
        viewTarget.bind(iv, url, true);
    }

    @Override
    public final void run()
    {
        if (!viewTarget.isBound())
            return;

        String path = ImageLoaderManager.hashFileName(url);
        File cachedFile = new File(StorageUtils.getCacheSubdirectory("radio"), path);
        Bitmap bitmap = null;
        if (cachedFile.exists() && cachedFile.length() > 0)
            bitmap = BitmapFactory.decodeFile(cachedFile.getAbsolutePath());

        if (bitmap == null)
            bitmap = loadBitmap(null, cachedFile, url);

        if (viewTarget.isBound() && bitmap != null)
        {
            viewTarget.setBitmap(bitmap);
            DeviceUtils.getMainHandler().post(callback);
        }
    }
}
