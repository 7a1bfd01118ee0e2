/*
 * ArticleSetupTask passes this to the banner host as the loaded callback; it toggles three views
 * of the binding captured at construction and returns Unit.
 */
package feed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.databinding.ArticleBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ext.ViewExtensionsKt;

/**
 * Runs once the ad has loaded. It replaces the progress bar that ShowAdCallback showed with the
 * ad frame and its close button.
 */
public final class HideAdCallback extends Lambda implements Function0 {
    public HideAdCallback(ArticleBinding binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        ProgressBar progress = this.binding.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        // Afterwards the progress bar is hidden and both adFrame and adClose are visible, so the
        // close control appears only once there is an ad to close.
        ViewExtensionsKt.hide(progress);
        FrameLayout adFrame = this.binding.adFrame;
        Intrinsics.checkNotNullExpressionValue(adFrame, "adFrame");
        ViewExtensionsKt.show(adFrame);
        ImageView adClose = this.binding.adClose;
        Intrinsics.checkNotNullExpressionValue(adClose, "adClose");
        ViewExtensionsKt.show(adClose);
        return Unit.INSTANCE;
    }

    public final ArticleBinding binding;
}
