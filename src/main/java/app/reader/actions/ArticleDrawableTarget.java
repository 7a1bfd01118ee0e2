package app.reader.actions;

import android.graphics.drawable.Drawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

public final class ArticleDrawableTarget extends y5.c_2
{
    public final ArticleDetailsView view;

    public ArticleDrawableTarget(final ArticleDetailsView view)
    {
        this.view = view;
    }

    @Override
    public final void d(final Object drawable_, final z5.d_2 transition)
    {
        Drawable drawable = (Drawable)drawable_;
        if (view.logoLabel != null)
            view.logoLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        else
            view.titleLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        view.titleLabel.setText(null);
    }

    @Override
    public final void m(Drawable placeHolderDrawable)
    {
    }
}
