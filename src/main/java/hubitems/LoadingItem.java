package hubitems;

import feed.items.ProgressItem;

import hub.HubItemWrapper;

/**
 * The progress row shown below the loaded items while the next page loads (view type -2, the
 * inline loading layout).
 */
public class LoadingItem extends HubItemWrapper {
    public static final int VIEW_TYPE = -2;

    public LoadingItem() {
        super(new ProgressItem());
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
