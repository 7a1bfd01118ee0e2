package home.feed;

import app.article.views.ArticleLayoutHelper;
import app.feed.FeedViewHolder;
import app.feed.items.SourceItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.publications.view.DownloadedView;

import theme.FeedTheme;

/**
 * Home-feed row (view type 1002) that shows the downloaded issues of the item's downloads model
 * in a DownloadedView.
 */
public final class DownloadedViewHolder extends FeedViewHolder<SourceItem> {
    public final DownloadedView downloadedView;

    public DownloadedViewHolder(DownloadedView view) {
        super(view);
        this.downloadedView = view;
    }

    @Override
    public final void bind(
            Service service,
            SourceItem item,
            ArticleActionCallbacks listener,
            FeedTheme extras,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
        // A rebind drops the loads of the previous item before the new page is requested.
        downloadedView.subscription.clear();
        downloadedView.showDownloads(item.source);
    }

    @Override
    public final void recycle() {
        downloadedView.subscription.clear();
    }
}
