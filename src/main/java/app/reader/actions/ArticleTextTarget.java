package app.reader.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

public final class ArticleTextTarget extends y5.h_2
{
    public final ArticleDetailsView view;

    public ArticleTextTarget(final ArticleDetailsView view)
    {
        this.view = view;
    }

    @Override
    public final void d(final Object bitmap, final z5.d_2 transition)
    {
        Bitmap btmp = (Bitmap)bitmap;
        if(view.logoLabel != null)
            view.logoLabel.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.view.titleLabel.getResources(), btmp), null, null, null);
        else
            this.view.titleLabel.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.view.titleLabel.getResources(), btmp), null, null, null);
        this.view.titleLabel.setText("");
    }
}
