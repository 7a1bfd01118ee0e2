package app.feed;

import android.widget.TextView;

import android.view.View;

import com.evsanor.dravino.android.core.Service;

import app.article.views.ArticleLayoutHelper;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.FeedItem;
import theme.FeedTheme;
import feed.items.JsonDebugItem;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Block the feed does not know (type Integer.MAX_VALUE, a JsonDebugItem): shows the block's JSON
 * text as it came, pretty-printed.
 */
public final class UnknownBlockViewHolder extends FeedViewHolder {
    public final TextView textView;

    public UnknownBlockViewHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView.findViewById(R.id.unknown_block_text);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode) {
        // Any other FeedItem type throws ClassCastException here.
        this.textView.setText(((JsonDebugItem) feedItem).json);
    }

    @Override
    public final void recycle() {
        this.textView.setText(null);
    }
}
