package a0;

import app.issue.Article;
import app.issue.TextBlock;

import feed.items.ArticleItem;

/**
 * Outlined text weight of a feed article, used by the layout rules: title characters count one and
 * a half times as much as excerpt characters; a missing title or excerpt counts as zero.
 */
public final class ArticleTextWeight {
    private ArticleTextWeight() {
    }

    public static double weight(ArticleItem item) {
        Article article = item.article;
        TextBlock title = article.getTitle(true);
        int titleLength = title != null && title.text != null ? title.text.length() : 0;
        String excerpt = article.getExcerpt();
        int excerptLength = excerpt != null ? excerpt.length() : 0;
        return 1.5d * titleLength + excerptLength;
    }
}
