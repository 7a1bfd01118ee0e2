/*
 * Completion action: it passes the popup's articles list to article.setIdsFromList, then opens the
 * collection dialog for the article with the last flag false.
 */
package app.reader.actions;

import app.issue.Article;
import java.util.Set;
import social.gift.ArticleItem;
import io.reactivex.functions.Action;

public final class ArticleLoadAction implements Action {

	public final SmartPopupWindow presenter;
	public final Article article;
	public final Set visited;
	public final ArticleItem callback;

	public ArticleLoadAction(SmartPopupWindow presenter, Article article, Set visited, ArticleItem callback) {
		this.presenter = presenter;
		this.article = article;
		this.visited = visited;
		this.callback = callback;
	}

	@Override
	public void run() {
		article.setIdsFromList(presenter.articles);
		presenter.openCollectionDialog(article, visited, callback, false);
	}

}
