package app.article.views;

import android.content.Context;

/**
 * Layout helper of the tablet feed, which sets articles side by side in two columns: images are
 * fitted to half of the screen width.
 */
public class ArticleLayoutHelperAlt extends ArticleLayoutHelper {
    public static final int COLUMNS = 2;

    public ArticleLayoutHelperAlt(Context context) {
        super(context, 0, 0);
        this.screenWidth = this.screenWidth / COLUMNS;
    }
}
