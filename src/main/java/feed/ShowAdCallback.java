/*
 * Runs when the interstitial starts showing: hides the top and bottom tool bars, covers the
 * background with a snapshot of the current article, and shows the ad frame with a progress bar
 * until HideAdCallback swaps in the ad. The close button gets its click listener here, before
 * HideAdCallback makes it visible.
 */
package feed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ArticleBinding;
import app.listeners.CaseClickListener;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ext.ViewExtensionsKt;

public final class ShowAdCallback extends Lambda implements Function0 {
    public ShowAdCallback(ArticleBinding binding, ArticleFragment fragment) {
        super(0);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ConstraintLayout bottomToolbar = this.binding.bottomToolbar;
        Intrinsics.checkNotNullExpressionValue(bottomToolbar, "bottomToolbar");
        ViewExtensionsKt.hide(bottomToolbar);
        Toolbar toolbar = this.binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ViewExtensionsKt.hide(toolbar);

        // Snapshot the current article content to use as the background behind the ad
        Bitmap bitmap;
        ArticleDetailsView articleView = this.fragment.articleView;
        if (articleView != null) {
            int width = articleView.contentView.getWidth();
            int height = articleView.contentLayout.getHeight();
            // The snapshot is as wide as contentView and as tall as contentLayout; createBitmap
            // throws if either size is 0, as for a view not yet laid out.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            articleView.contentView.draw(canvas);
        } else {
            bitmap = null;
        }
        // With no article view the drawable wraps a null bitmap, so the background gets an empty
        // drawable.
        BitmapDrawable bmpDrawable = new BitmapDrawable(this.fragment.getResources(), bitmap);
        ArticleBinding binding = this.fragment.getBinding();
        View content = binding.background;
        content.setBackground(bmpDrawable);
        // Posted to the background view's message queue, so BlurTransitionRunnable runs after this
        // callback returns and gets both the drawable and the raw bitmap.
        content.post(new BlurTransitionRunnable(bmpDrawable, this.fragment, bitmap, binding));
        FrameLayout adFrameLayout = this.binding.adFrameLayout;
        Intrinsics.checkNotNullExpressionValue(adFrameLayout, "adFrameLayout");
        ViewExtensionsKt.show(adFrameLayout);
        ProgressBar progress = this.binding.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        ViewExtensionsKt.show(progress);
        View adClose = this.binding.adClose;
        ArticleFragment fragment = this.fragment;
        // A tap on the close button is handled by the fragment through CaseClickListener.
        adClose.setOnClickListener(new CaseClickListener(fragment, 2));
        return Unit.INSTANCE;
    }

    public final ArticleBinding binding;
    public final ArticleFragment fragment;
}
