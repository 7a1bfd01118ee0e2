package app.feed;

import android.view.View;

import app.ui.articleactions.ArticleActionCallbacks;
import app.ui.articleactions.ArticleMenuListener;
import feed.items.TypedItem;

/**
 * The icon of a section header: opens the options of the header's type (the RSS channel menu)
 * through the screen's item options callback. Screens whose callbacks have no item menu ignore it.
 */
public final class HeaderIconClickListener implements View.OnClickListener {
    public final ArticleActionCallbacks listener;
    public final TypedItem.ItemType type;
    public final SectionHeaderHolder holder;

    public HeaderIconClickListener(ArticleActionCallbacks listener, TypedItem.ItemType type, SectionHeaderHolder holder) {
        this.listener = listener;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (listener instanceof ArticleMenuListener) {
            ((ArticleMenuListener) listener).showItemOptions(type, view);
        }
    }
}
