/*
 * Article row for RSS items that shows either an image or a description. bind lets the base
 * article holder fill the row and then toggles the two views according to whether the article has
 * a layoutRef. hasNoBestImage uses the same test, and getImageLayoutParams sizes the image to the
 * row's inner width at a 3:2 ratio.
 */
package home.feed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.article.views.ArticleLayoutHelper;
import app.feed.ArticleViewHolder2;
import app.issue.Article;
import app.issue.ImageRegion;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import theme.FeedTheme;

import feed.items.ArticleItem;

public final class RssArticleListViewHolder extends ArticleViewHolder2 {
    public static final RssArticleListViewHolderFactory factory = new RssArticleListViewHolderFactory();
    public TextView descriptionView;

    public RssArticleListViewHolder(View itemView) {
        super(itemView);
        // This is null if the inflated layout has no description_ontop view, and bind checks for
        // that.
        descriptionView = (TextView) itemView.findViewById(R.id.description_ontop);
    }

    @Override
    public final void bind(
            Service service,
            ArticleItem item,
            ArticleActionCallbacks listener,
            FeedTheme extras,
            ArticleLayoutHelper articlePreviewLayoutManager,
            ReadingMode mode) {
        // The base bind runs first, so the visibility changes below are applied after whatever it
        // sets.
        super.bind(service, item, listener, extras, articlePreviewLayoutManager, mode);
        // Without an image the description is shown in its place
        boolean noImage = item.article.layoutRef == null;
        View image = this.imageView;
        if (image != null) {
            image.setVisibility(noImage ? View.GONE : View.VISIBLE);
        }
        View description = descriptionView;
        if (description != null) {
            description.setVisibility(noImage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final ViewGroup.LayoutParams getImageLayoutParams(int index, ImageRegion bestImage) {
        // The inner width excludes horizontal padding, and the height is two thirds of it using
        // integer division. A 1080 px row with 16 px padding on each side gives 1048 by 698 px.
        int width = itemView.getWidth() - itemView.getPaddingLeft() - itemView.getPaddingRight();
        View image = this.imageView;
        ViewGroup.LayoutParams layoutParams;
        if (image != null) {
            layoutParams = image.getLayoutParams();
        } else {
            layoutParams = null;
        }
        // The image view's existing params are reused when present so their other fields are kept;
        // otherwise the params start from wrap-content.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = width;
        layoutParams.height = width * 2 / 3;
        return layoutParams;
    }

    @Override
    public final boolean hasNoBestImage() {
        ArticleItem item = currentItem;
        Article article;
        ImageRegion layoutRef;
        if (item != null && (article = item.article) != null) {
            layoutRef = article.layoutRef;
        } else {
            layoutRef = null;
        }
        // Returns true when there is no current item, no article or no layoutRef, which is the
        // same test bind uses.
        return layoutRef == null;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onRecycle() {
    }

    public static final class RssArticleListViewHolderFactory {}
}
