package hubitems;

import feed.items.SummaryItem;

import hub.HubItemWrapper;

/**
 * A feed row holding a summary card.
 */
public class SummaryHubItem extends HubItemWrapper {
    public final SummaryItem summary;

    public SummaryHubItem(SummaryItem summary) {
        super(summary);
        this.summary = summary;
    }
}
