/*
 * Click handler for the listen tool: it forwards the stored article, tools block and tool listener
 * to ArticleToolsBlock.handleListenClick and ignores the clicked view.
 */
package app.article.views;

import android.view.View;

import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import app.issue.Article;

public final class ArticleToolsActionListener implements View.OnClickListener {
    public final Article article;
    public final ArticleToolsBlock block;
    public final ArticleToolsBlock.ArticleToolsListener tool;
    public ArticleToolsActionListener(Article article, ArticleToolsBlock block, ArticleToolsBlock.ArticleToolsListener tool) {
        super();
        this.article = article;
        this.block = block;
        this.tool = tool;
    }

    @Override
    public final void onClick(View view) {
        ArticleToolsBlock.handleListenClick(this.article, this.block, this.tool);
    }
}
