/*
 * Article card holder that adds nothing to ArticleViewHolder2 beyond a default type constant.
 */
package app.feed;

import android.view.View;

public final class ArticleViewHolder extends ArticleViewHolder2 {
    public static final int TYPE_DEFAULT = 0;

    public ArticleViewHolder(View itemView) {
        super(itemView);
    }
}
