/*
 * Runnable whose kind picks the action: kind 0 finishes the GiftedIssueCampaignFragment passed in
 * as view. Any other kind runs the pending date-scroll callback of a PublicationDetailsView, if
 * one is set, and then clears it.
 */
package app.callbacks;

import com.evsanor.dravino.android.publications.view.PublicationDetailsView;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object view;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((GiftedIssueCampaignFragment) this.view).finish();
                return;
            default:
                PublicationDetailsView publicationDetailsView = (PublicationDetailsView) this.view;
                int i = PublicationDetailsView.defaultStyle;
                kotlin.jvm.functions.Function0 callback = publicationDetailsView.getPendingDateScroll();
                if (callback != null) {
                    callback.invoke();
                }
                // The callback is cleared after it runs, so running this action again does not
                // repeat the scroll.
                publicationDetailsView.setPendingDateScroll(null);
                return;
        }
    }

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.view = obj;
    }
}
