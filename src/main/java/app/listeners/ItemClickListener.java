package app.listeners;

import android.view.View;

import app.home4.HomeFragment;

import com.evsanor.dravino.android.home.view.PublicationsHomeView;

/**
 * Clicks of the home screen's publications card. kind chooses the action and the type of target:
 * 3 is the HomeFragment, whose choose-publications button opens the publications editor.
 */
public final class ItemClickListener implements PublicationsHomeView.ItemListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view) {
        switch (kind) {
            case 3:
                ((HomeFragment) target).openPublicationsEditor(false);
                return;
            default:
                throw new IllegalStateException("Unknown click kind " + kind);
        }
    }

    @Override
    public final void onItemLongClick(View view) {
        switch (kind) {
            case 3:
                // A long press edits the chosen publications.
                ((HomeFragment) target).openPublicationsEditor(true);
                return;
            default:
                throw new IllegalStateException("Unknown click kind " + kind);
        }
    }
}
