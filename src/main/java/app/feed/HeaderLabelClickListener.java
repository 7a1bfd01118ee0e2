package app.feed;

import android.view.View;

import app.ui.articleactions.ArticleActionCallbacks;
import app.ui.articleactions.ArticleMenuListener;
import feed.items.TypedItem;

/**
 * The label of a section header ("see all"): opens the whole list of the header's type through
 * the screen's item info callback. Screens whose callbacks have no item menu ignore it.
 */
public final class HeaderLabelClickListener implements View.OnClickListener {
    public final ArticleActionCallbacks listener;
    public final TypedItem.ItemType type;
    public final SectionHeaderHolder holder;

    public HeaderLabelClickListener(ArticleActionCallbacks listener, TypedItem.ItemType type, SectionHeaderHolder holder) {
        this.listener = listener;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (listener instanceof ArticleMenuListener) {
            ((ArticleMenuListener) listener).showItemInfo(type, view, null, null);
        }
    }
}
