/*
 * Glide target that shows a loaded drawable as the left compound drawable of an article view. It
 * uses the logo label when the view has one and the title label otherwise. Clearing the load
 * leaves the labels unchanged.
 */
package app.reader.actions;

import android.graphics.drawable.Drawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ArticleDrawableTarget extends CustomTarget
{
    public final ArticleDetailsView view;

    public ArticleDrawableTarget(final ArticleDetailsView view)
    {
        this.view = view;
    }

    @Override
    public final void onResourceReady(final Object drawable_, final Transition transition)
    {
        // A resource that is not a Drawable throws ClassCastException here.
        Drawable drawable = (Drawable)drawable_;
        if (view.logoLabel != null)
            view.logoLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        else
            view.titleLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The title text is cleared in both branches, so the title label loses its text even when
        // the image went on the logo label.
        view.titleLabel.setText(null);
    }

    @Override
    public final void onLoadCleared(Drawable placeHolderDrawable)
    {
    }
}
