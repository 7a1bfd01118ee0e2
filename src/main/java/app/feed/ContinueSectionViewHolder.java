package app.feed;

import android.widget.TextView;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.FeedItem;
import theme.FeedTheme;
import feed.items.HomeFeedSectionItem;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * "Continue" row at the end of a home feed section (type 11, a HomeFeedSectionItem): a click
 * opens the whole section through the feed's callbacks.
 */
public final class ContinueSectionViewHolder extends FeedViewHolder {
    public final TextView continueButton;

    public ContinueSectionViewHolder(View itemView) {
        super(itemView);
        this.continueButton = (TextView) itemView.findViewById(R.id.section_continue_button);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode) {
        // Any other FeedItem type throws ClassCastException here.
        HomeFeedSectionItem item = (HomeFeedSectionItem) feedItem;
        this.continueButton.setOnClickListener(v -> listener.onSectionSelected(item.section));
    }

    @Override
    public final void recycle() {
        this.continueButton.setOnClickListener(null);
    }
}
