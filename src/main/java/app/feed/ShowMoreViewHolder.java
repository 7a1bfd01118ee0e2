package app.feed;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import feed.items.FeedItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import theme.FeedTheme;

/**
 * Only looks up the show-more button. Bind and recycle are empty, so the button keeps whatever text
 * and listener it already has.
 */
public final class ShowMoreViewHolder extends FeedViewHolder {
    public static final int TYPE_DEFAULT = 0;
    public TextView showMoreButton;

    public ShowMoreViewHolder(View itemView) {
        super(itemView);
        this.showMoreButton = (TextView) itemView.findViewById(R.id.show_more_button);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articlePagerListener, FeedTheme theme, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
    }

    @Override
    public final void recycle() {
    }
}
