package app.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;

import app.article.views.ArticleLayoutHelper;
import app.article.views.ArticleTextStyler;
import app.flow.listeners.FlowClickListener;
import app.images.ArticleImageLoader;
import app.issue.Article;
import app.issue.ImageRegion;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.ArticleItem;
import theme.FeedTheme;
import ui.feed.ClickHandler;

/**
 * Base of the feed rows that show one article: headline, preview text, the article's best image
 * beside them, an action (menu) button and optional label, divider and banner. Subclasses change
 * the styles, which of the optional views show, and how the image is sized.
 */
public class ArticleViewHolder2 extends FeedViewHolder<ArticleItem> {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion COMPANION = Companion;

    /** The item bound last; null while the holder is recycled. */
    public ArticleItem item;
    /** The same item, as the RSS rows name it. */
    public ArticleItem currentItem;
    public ArticleActionCallbacks listener;

    public final TextView titleView;
    public final TextView summaryView;
    public final View imageView;
    public final View imageContainer;
    public final View contentContainer;
    public final View contentView;
    public final View overlayView;
    public final View backgroundView;
    public final View actionView;
    public final View labelView;
    public final View dividerView;
    public final View bannerView;

    /** Loads the images of this row; its loads end when the row is recycled. */
    public final ArticleImageLoader imageLoader = new ArticleImageLoader();

    public ArticleViewHolder2(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.summaryView = (TextView) itemView.findViewById(R.id.description);
        this.imageView = itemView.findViewById(R.id.image);
        this.imageContainer = itemView.findViewById(R.id.image_container);
        this.contentContainer = itemView.findViewById(R.id.article_content_container);
        View content = itemView.findViewById(R.id.article_content);
        this.contentView = content != null ? content : itemView;
        this.overlayView = itemView.findViewById(R.id.article_overlay);
        this.backgroundView = itemView.findViewById(R.id.background_view);
        this.actionView = itemView.findViewById(R.id.article_action);
        this.labelView = itemView.findViewById(R.id.label);
        this.dividerView = itemView.findViewById(R.id.bottom_divider);
        this.bannerView = itemView.findViewById(R.id.article_banner);
    }

    /** Styles are applied once, before the first bind. */
    @Override
    public void initialize() {
        applyStyles();
    }

    @Override
    public void applyArticleStyle() {
        applyStyles();
    }

    public void applyStyles() {
        if (titleView != null) {
            ArticleTextStyler.applyTitleBoldStyle(titleView);
        }
        if (summaryView != null) {
            ArticleTextStyler.applyDefaultStyle(summaryView);
        }
    }

    public boolean showsLabel() {
        return true;
    }

    public boolean showsDivider() {
        return true;
    }

    public boolean showsBanner() {
        return true;
    }

    @Override
    public void bind(Service service, ArticleItem item, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        bind(item, listener, imageLoader, articlePreviewLayoutManager, mode);
    }

    public void bind(ArticleItem item, ArticleActionCallbacks listener, ArticleImageLoader imageLoader, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        this.item = item;
        this.currentItem = item;
        this.listener = listener;
        Article article = item.article;
        if (titleView != null) {
            // The heading block's text (getHeadline is the article's id).
            app.issue.TextBlock heading = article.getTextBlock(true);
            titleView.setText(heading != null ? heading.text : null);
        }
        bindSummary(summaryView, article);
        setVisible(labelView, showsLabel());
        setVisible(dividerView, showsDivider());
        setVisible(bannerView, showsBanner());
        itemView.setOnClickListener(new ArticleClickListener(this, listener, null));
        itemView.setOnLongClickListener(v -> {
            listener.onArticleMenu(article, v);
            return true;
        });
        if (actionView != null) {
            actionView.setOnClickListener(new FlowClickListener(this, 3));
        }
        // The image goes beside the text once the row has its width.
        ImageRegion bestImage = hasNoBestImage() ? null : articlePreviewLayoutManager.findBestFitPage(article);
        setVisible(imageContainer != null ? imageContainer : imageView, bestImage != null);
        if (bestImage != null && imageView instanceof ImageView) {
            imageView.post(new PreviewRunnable(this, null, articlePreviewLayoutManager, bestImage));
        }
    }

    /**
     * Sizes the image view for image and loads it; a tap on the image goes to clickHandler when
     * one is given, else it acts as a tap on the image region (a link opens, others open the
     * article).
     */
    public void layoutPreview(ClickHandler clickHandler, ArticleLayoutHelper articlePreviewLayoutManager, ImageRegion image) {
        if (!(imageView instanceof ImageView) || item == null) {
            return;
        }
        ImageView img = (ImageView) imageView;
        ViewGroup.LayoutParams params = getImageLayoutParams(img.getWidth(), image);
        if (params != null) {
            img.setLayoutParams(params);
        }
        img.setOnClickListener(clickHandler != null ? clickHandler : new TopImageClickListener(image, img, this));
        imageLoader.load(image, img);
    }

    /** The preview text of article in view, hidden when the article has none. */
    public void bindSummary(TextView view, Article article) {
        if (view == null) {
            return;
        }
        String text = article.getPreviewText();
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /** Layout params for the image view showing bestImage, or null to keep the current ones. */
    public ViewGroup.LayoutParams getImageLayoutParams(int currentImageWidthPx, ImageRegion bestImage) {
        return imageView != null ? imageView.getLayoutParams() : null;
    }

    public boolean hasNoBestImage() {
        ArticleItem item = this.item;
        return item == null || item.article == null || item.article.getImages().isEmpty();
    }

    /** A tap on the action button opens the article menu. */
    public void onActionClick() {
        ArticleItem item = this.item;
        if (item != null && listener != null) {
            listener.onArticleMenu(item.article, actionView);
        }
    }

    /** Ends the image loads of the row and drops its image. */
    public void onRecycle() {
        imageLoader.cancel();
        if (imageView instanceof ImageView) {
            ((ImageView) imageView).setImageDrawable(null);
        }
    }

    @Override
    public void recycle() {
        onRecycle();
        this.item = null;
        this.currentItem = null;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The bounds a view had in one layout pass, to tell a repeated pass from a changed one. */
    public static final class Bounds {
        public final int left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom;

        public Bounds() {
            this(0, 0, 0, 0, 0, 0, 0, 0);
        }

        public Bounds(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.oldLeft = oldLeft;
            this.oldTop = oldTop;
            this.oldRight = oldRight;
            this.oldBottom = oldBottom;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Bounds)) return false;
            Bounds b = (Bounds) obj;
            return left == b.left && top == b.top && right == b.right && bottom == b.bottom
                    && oldLeft == b.oldLeft && oldTop == b.oldTop && oldRight == b.oldRight && oldBottom == b.oldBottom;
        }

        @Override
        public int hashCode() {
            int result = left;
            result = 31 * result + top;
            result = 31 * result + right;
            result = 31 * result + bottom;
            result = 31 * result + oldLeft;
            result = 31 * result + oldTop;
            result = 31 * result + oldRight;
            return 31 * result + oldBottom;
        }
    }

    public static final class Companion {
    }
}
