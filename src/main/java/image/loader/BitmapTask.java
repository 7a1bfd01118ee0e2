package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import app.access.NetworkUtils;
import app.catalog6.ServerRequest;
import files.FileIo;
import app.ui.BitmapConsumer;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.Service;

import java.io.File;
import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Helper that holds together view, tag, and logic to load bitmap. The view is to be utilized for
 * bitmap consumer.
 * 
 */
public abstract class BitmapTask extends AppExecutor.CancellableTask
{

    /**
     * Links the task to its view. The view's tag decides whether the task's result is still
     * wanted.
     */
    public final ViewTarget viewTarget = new ViewTarget();

    public BitmapTask(String name)
    {
    }

    /**
     * Keys the task map by the bound view, so a newer task for the same view replaces this one.
     * Without a live view, the task's own hash is used as a separate key.
     */
    public final int getViewHash()
    {
        if (viewTarget.view != null && viewTarget.view.get() != null)
            return viewTarget.view.get().hashCode();
        else
            return super.hashCode();
    }

    /**
     * Tries the cached file first, then downloads to a temp file, decodes it and moves it into
     * place. It returns null when the task stops being valid at any checkpoint, when offline, or
     * on any Throwable.
     */
    public final Bitmap loadBitmap(Service s, File file, String url)
    {
        try
        {
            if (!isTaskValid())
                return null;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. A 200x300 image takes
            // 120,000 bytes instead of 240,000.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap thumbnail = null;

            if (file.exists() && file.length() > 0)
            {
                try
                {
                    thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                }
                catch (Throwable t)
                {
                    Timber.e(t);
                }
            }
            if (!isTaskValid())
                return null;

            if (thumbnail != null)
                return thumbnail;

            if (!NetworkUtils.isConnected())
                return null;

            // create temp file
            final File tmp = new File(file.getParent(), file.getName() + "_tmp");
            // download temp file
            boolean downloaded = ServerRequest.downloadFile(s, url, tmp);
            if (downloaded)
            {
                if (!isTaskValid())
                    return null;

                // if no exception, then move temp file
                try
                {
                    if (tmp.exists() && tmp.length() > 0)
                    {
                        thumbnail = BitmapFactory.decodeFile(tmp.getAbsolutePath(), options);
                        FileIo.moveFile(tmp, file,  false);
                    }
                }
                catch (Throwable t){ Timber.e(t);}
            }
            // Runs after every download attempt. After a successful move there is nothing left
            // here to delete.
            tmp.delete();

            if (!isTaskValid())
                return null;

            return thumbnail;
        }
        catch (Throwable t)
        {

            Timber.e(t);
            return null;
        }
    }

    public final boolean isTaskValid()
    {
        // Valid means the view still carries this task's tag and the task has not been cancelled.
        return viewTarget.isBound() && !isCancelled();
    }

    public final class ViewTarget
    {
        public WeakReference<View> view;

        public Object tag;

        public WeakReference<View> placeholder;

        public final boolean isBound()
        {
            View view = (this.view != null ? this.view.get() : null);
            Object tag = this.tag;

            // Tags are compared with equals, so two tasks with equal tags both count as bound to
            // the view.
            return view != null && tag != null
                    && tag.equals(view.getTag(R.id.add_comment));
        }

        /**
         * Bind view tag and target properties to this image target, also if <code>clear</code> is
         * set to true, set image of target view to null. Shows the placeholder if applicable.
         * 
         * @param view
         * @param tag
         * @param clear
         */
        public final void bind(View view, Object tag, boolean clear)
        {
            this.tag = tag;

            // A weak reference, so a pending task does not keep the view alive.
            this.view = new WeakReference<View>(view);
            if (view != null)
                view.setTag(R.id.add_comment, tag);

            if (clear)
            {
                if (view instanceof BitmapConsumer)
                {
                    ((BitmapConsumer) view).setViewImageBitmap(null);
                }
                else if (view instanceof ImageView)
                {
                    ((ImageView) view).setImageBitmap(null);
                }
            }

            if (placeholder != null)
            {
                if (placeholder.get() != null)
                    placeholder.get().setVisibility(View.VISIBLE);
            }
        }

        /**
         * Post a Runnable to the view that sets the data bitmap, shows the view and hides the
         * placeholder.
         * <p/>
         * <em>Note:<em> bitmap can be null.
         * 
         * @param data
         * @param ifNull If false, then do not set bitmap unless data is not null.
         */
        public final void setBitmap(Bitmap data, boolean ifNull)
        {
            // Null data is ignored unless ifNull is set.
            if (data == null && !ifNull)
                return;

            ViewTarget vh = this;
            if (vh.isBound() && !isCancelled()) {
                final View rv = vh.view.get();
                rv.post(() -> {
                    // Checked again on the UI thread because the view may have been rebound or the
                    // task cancelled after posting.
                    if (!vh.isBound() || BitmapTask.this.isCancelled()) {
                        return;
                    }
                    if (rv instanceof BitmapConsumer)
                    {
                        ((BitmapConsumer) rv).setViewImageBitmap(data);
                    }
                    else if (rv instanceof ImageView)
                    {
                        ((ImageView) rv).setImageBitmap(data);
                    }

                    if (rv != null)
                        rv.setVisibility(View.VISIBLE);

                    if (vh.placeholder != null && vh.placeholder.get() != null)
                        vh.placeholder.get().setVisibility(View.INVISIBLE);
                });
            }
        }

        /**
         * Set the bitmap only if the image is not null.
         * 
         * @param data
         */
        public final void setBitmap(Bitmap data)
        {
            setBitmap(data, false);
        }
    }

}
