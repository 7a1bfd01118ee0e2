/*
 * Decodes an image file path on a worker thread and, for a positive width, scales it to that width
 * keeping the aspect ratio before giving it to the view target. With width zero or less, nothing
 * is shown.
 */
package image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.issue.MediaContent;

/**
 * Loads bitmap img
 *
 */
public final class LoadGalleryItemTask extends BitmapTask
{

    public final String path;

    public final int width;

    public LoadGalleryItemTask(ImageView iv, String path, int width)
    {
        super("LoadGalleryItemTask");
        this.path = path;
        this.width = width;
        viewTarget.bind(iv, path, false);
    }

    @Override
    public final void run()
    {

        Bitmap bitmap = MediaContent.decodeBitmap(path);
        if (bitmap == null)
            return;

        if (width > 0)
        {
            // For example, a 1000x750 bitmap with width 250 gives scale 0.25 and height 187.
            float scale = width * 1.0f / bitmap.getWidth();

            int adjHeight = (int) (bitmap.getHeight() * scale);

            bitmap = Bitmap.createScaledBitmap(bitmap, width, adjHeight, true);

            viewTarget.setBitmap(bitmap);
        }
    }
}
