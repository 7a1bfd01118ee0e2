package ui.click;

import model.SubscriptionItem;

/**
 * Owner of a subscription row click: ActionClickListener kind 0 hands the clicked subscription to
 * the listener set here, and drops the click while none is set.
 */
public final class ProfileEffect {
    public Listener listener;

    public interface Listener {
        void onItemClick(SubscriptionItem item);
    }
}
