/*
 * Glide target that shows a loaded bitmap as the left compound drawable of an article view. It
 * uses the logo label when one exists, otherwise the title label, whose text is then emptied.
 */
package app.reader.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ArticleTextTarget extends SimpleTarget
{
    public final ArticleDetailsView view;

    public ArticleTextTarget(final ArticleDetailsView view)
    {
        this.view = view;
    }

    @Override
    public final void onResourceReady(final Object bitmap, final Transition transition)
    {
        Bitmap btmp = (Bitmap)bitmap;
        if(view.logoLabel != null)
            view.logoLabel.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.view.titleLabel.getResources(), btmp), null, null, null);
        else
        {
            // The bitmap is wrapped with the title label's Resources, so the drawable follows that
            // display's density.
            this.view.titleLabel.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.view.titleLabel.getResources(), btmp), null, null, null);
            // Only this branch clears the title, so a view with a logo label keeps its title text.
            this.view.titleLabel.setText("");
        }
    }
}
