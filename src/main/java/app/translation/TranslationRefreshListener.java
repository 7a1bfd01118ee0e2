/*
 * Status callback from HotspotManager that keeps an ArticleTranslationController's translation
 * state current. On each status update it checks the controller's mirovik status. It either
 * updates the translation state at once or calls refreshWhenServiceReady. The controller is held
 * for the listener's lifetime.
 */
package app.translation;

import android.util.Pair;

import app.mirovik.MiroVik;

import hotspot.HotspotManager;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationRefreshListener implements HotspotManager.StatusCallback {
    public final ArticleTranslationController owner;

    public TranslationRefreshListener(ArticleTranslationController articleTranslationController) {
        this.owner = articleTranslationController;
    }

    @Override // hotspot.HotspotManager.StatusCallback
    public final void accept(Pair<MiroVik, Boolean> obj) {
        ArticleTranslationController articleTranslationController = this.owner;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(articleTranslationController, "this$0");
        // The pair payload is not read; only the mirovik status decides between updating now and
        // calling refreshWhenServiceReady.
        if (articleTranslationController.mirovikController.currentStatus.isUnavailable()) {
            // Only an unavailable status takes the immediate update path.
            articleTranslationController.updateTranslationState();
        } else {
            articleTranslationController.refreshWhenServiceReady();
        }
    }
}
