package app.article.views;

import android.content.Context;
import android.util.TypedValue;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Layout helper of a collection shown as a grid: images are fitted to the width of one grid
 * column (the screen width divided by rss_column_count).
 */
public class ArticleGridLayoutHelper extends ArticleLayoutHelper {

    public ArticleGridLayoutHelper(Context context) {
        super(context, 0, 0);
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.integer.rss_column_count, typedValue, true);
        int columns = Math.max(typedValue.data, 1);
        this.screenWidth = this.screenWidth / columns;
    }
}
