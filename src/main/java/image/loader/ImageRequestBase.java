/*
 * Abstract base for image requests that subclasses turn into a Glide bitmap RequestBuilder for a
 * view. New requests start with fitWidth true and can be copied with clone.
 */
package image.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import timber.log.Timber;

public abstract class ImageRequestBase implements Cloneable {

    public boolean fitWidth;
    public int priority;

    public ImageRequestBase() {
        ImageLoaderManager.ScaleMode scaleMode = ImageLoaderManager.ScaleMode.Width;
        fitWidth = true;
    }

    @Override
    public final Object clone() {
        try {
            // Shallow copy; null is returned only when cloning fails, after logging.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Timber.e(e);
        }
        return null;
    }

    public abstract RequestBuilder<Bitmap> createRequest(View iv);
}
