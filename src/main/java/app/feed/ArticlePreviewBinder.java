package app.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.issue.Article;
import app.ui.articleactions.ArticleActionCallbacks;
import com.evsanor.eldoradonewstimes.android.R;
import feed.items.ArticleItem;

/**
 * Fills one article slot of a feed block (the article1..article6 views of a block layout, or the
 * whole row of a single-article holder): headline in the slot's title view, the preview text in
 * its summary view, and a long press for the article menu.
 */
public final class ArticlePreviewBinder {
    public static final ArticlePreviewBinder INSTANCE = new ArticlePreviewBinder();

    /** Lines the preview text takes when the block names no style. */
    public static final int DEFAULT_SUMMARY_LINES = 3;

    private ArticlePreviewBinder() {
    }

    public final void bindArticle(ArticleActionCallbacks listener, ViewGroup slot, Article article, ArticleItem.ArticleConfig config) {
        bindArticleWithStyle(listener, slot, article, DEFAULT_SUMMARY_LINES, config);
    }

    /**
     * As bindArticle, with summaryLines the most lines the preview text may take in this slot
     * (the lead slot of a block gets more room than the others).
     */
    public final void bindArticleWithStyle(ArticleActionCallbacks listener, ViewGroup slot, Article article, int summaryLines, ArticleItem.ArticleConfig config) {
        bindPreview(listener, slot, article);
        TextView summary = slot.findViewById(R.id.subtitle);
        if (summary != null) {
            String text = article.getPreviewText();
            boolean show = !TextUtils.isEmpty(text) && (summaryLines > 0 || (config != null && config.alwaysShowDescription));
            summary.setVisibility(show ? View.VISIBLE : View.GONE);
            summary.setMaxLines(Math.max(summaryLines, 1));
            summary.setText(show ? text : null);
        }
    }

    /** Title and menu of the article on view; the view is tagged with its article. */
    public static void bindPreview(ArticleActionCallbacks listener, View view, Article article) {
        view.setTag(R.id.article_preview_title, article);
        View titleView = view.findViewById(R.id.article_preview_title);
        if (titleView == null) {
            titleView = view.findViewById(R.id.title);
        }
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(article.getHeadline());
        }
        view.setOnLongClickListener(v -> {
            listener.onArticleMenu(article, v);
            return true;
        });
    }
}
