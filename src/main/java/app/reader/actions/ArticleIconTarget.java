/*
 * Glide target that puts a loaded bitmap as the bottom drawable of the article view's footer
 * label, clears the footer text and then refreshes the view.
 */
package app.reader.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ArticleIconTarget extends SimpleTarget
{
    public final ArticleDetailsView view;

    public ArticleIconTarget(final ArticleDetailsView view)
    {
        this.view = view;
    }

    @Override
    public final void onResourceReady(final Object bitmap, final Transition transition)
    {
        Bitmap icon = (Bitmap)bitmap;
        // The bitmap is wrapped with the title label's Resources, so the drawable is scaled for
        // that display's density.
        view.footerLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, new BitmapDrawable(view.titleLabel.getResources(), icon));
        view.footerLabel.setText(null);
        // The refresh runs after both footer changes, so it sees the icon in place and the text
        // gone.
        ArticleDetailsView.refreshView(this.view);
    }
}
