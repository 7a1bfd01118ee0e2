/*
 * Click handler for the share tool: it hands the stored block and listener to
 * ArticleToolsBlock.handleShareClick; the clicked view is not used.
 */
package app.article.views;

import android.view.View;

import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

public final class ArticleToolsClickListener implements View.OnClickListener {
    public final ArticleToolsBlock block;
    public final ArticleToolsBlock.ArticleToolsListener tool;
    public ArticleToolsClickListener(ArticleToolsBlock block, ArticleToolsBlock.ArticleToolsListener tool) {
        super();
        this.block = block;
        this.tool = tool;
    }

    @Override
    public final void onClick(View view) {
        ArticleToolsBlock.handleShareClick(this.block, this.tool);
    }
}
