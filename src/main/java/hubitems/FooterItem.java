package hubitems;

import hub.HubItemWrapper;

/**
 * The closing row of a feed that has no more pages.
 */
public class FooterItem extends HubItemWrapper {
    public FooterItem() {
        super(new feed.items.FooterItem());
    }
}
