/*
 * Runnable that bundles four deferred actions, chosen by classId, each acting on the one target
 * object. They report loaded articles to a RalraRoTextViewFragment, show a PageSliderView's pages,
 * install TTS data through a RadioFragment, or re-run the page's external auth step through a
 * TextViewDialog bridge. The target is cast when the task runs, so it must match the classId given
 * at construction.
 */
package app.category;

import com.evsanor.dravino.android.pageslider.PageSliderView;

import app.player.RadioFragment;

import app.textview.TextViewDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTask implements Runnable {
    public final int classId;
    public final Object target;

    /**
     * classId values 0 to 2 pick the first three branches; any other value takes the JavaScript
     * branch.
     */
    public DelayedTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                RalraRoTextViewFragment articleFragment = (RalraRoTextViewFragment) this.target;
                int i = RalraRoTextViewFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(articleFragment, "this$0");
                articleFragment.onArticlesLoaded(true);
                return;
            case 1:
                ((PageSliderView) this.target).showPages();
                return;
            case 2:
                RadioFragment fragment = (RadioFragment) this.target;
                RadioFragment.Companion companion = RadioFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.installTtsData(10000);
                return;
            default:
                // The external sign-in ended without a token: the page re-runs its auth check, as
                // the dialog's AuthProviderListener.onResult does.
                ((TextViewDialog.JsBridge) this.target).dialog.runJavaScript("TextViewAPI.processExternalAuth()");
                return;
        }
    }
}
