package app.listeners;

import android.view.View;

import app.authorization.collect.ClickHandler;

/**
 * Click lambda of the publication details screen. mode 4: the subscribe-to-read button, whose
 * action (open directly with free access, otherwise show the issues dialog with the purchasable
 * products) is case 4 of ClickHandler for the same PublicationDetailsFragment target. An unknown
 * mode throws.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public IndexedClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4:
                new ClickHandler(target, 4).onClick(view);
                return;
            default:
                throw new IllegalStateException("Unknown click mode " + mode);
        }
    }
}
