package home.feed;

import android.view.View;
import android.view.ViewGroup;

import app.article.views.ArticleLayoutHelper;
import app.banner.BannerHost;
import app.feed.FeedViewHolder;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.AdWrapper;

import feed.items.WrappedModelItem;

import kotlin.Unit;

import theme.FeedTheme;

/**
 * Home-feed row (view type 26) that shows the item's ad unit. The banner host builds the ad view
 * into the wrapper; the row takes the size the ad reports and is hidden when the ad is dismissed
 * or fails.
 */
public final class AdvertisementViewHolder extends FeedViewHolder<WrappedModelItem> {
    public final AdWrapper wrapper;
    public final BannerHost bannerHost;

    public AdvertisementViewHolder(AdWrapper wrapper, BannerHost bannerHost) {
        super(wrapper);
        this.wrapper = wrapper;
        this.bannerHost = bannerHost;
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void bind(
            Service service,
            WrappedModelItem item,
            ArticleActionCallbacks listener,
            FeedTheme extras,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
        wrapper.removeAllViews();
        wrapper.setVisibility(View.VISIBLE);
        View adView = bannerHost.createView(wrapper.getContext(), item.model,
                (width, height) -> {
                    // The wrapper keeps the full row width and takes the ad's height.
                    ViewGroup.LayoutParams params = wrapper.getLayoutParams();
                    if (params != null && height != null && height > 0) {
                        params.height = height;
                        wrapper.setLayoutParams(params);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    wrapper.setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                },
                () -> {
                    wrapper.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                },
                () -> {
                    wrapper.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                });
        wrapper.addView(adView);
    }

    @Override
    public final void recycle() {
        wrapper.removeAllViews();
    }
}
