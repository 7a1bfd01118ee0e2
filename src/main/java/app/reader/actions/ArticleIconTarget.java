package app.reader.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

public final class ArticleIconTarget extends y5.h_2
{
    public final ArticleDetailsView view;

    public ArticleIconTarget(final ArticleDetailsView view)
    {
        this.view = view;
    }

    @Override
    public final void d(final Object bitmap, final z5.d_2 transition)
    {
        Bitmap icon = (Bitmap)bitmap;
        view.footerLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, new BitmapDrawable(view.titleLabel.getResources(), icon));
        view.footerLabel.setText(null);
        ArticleDetailsView.refreshView(this.view);
    }
}
