/*
 * Loads the article's collections and all collections, combines them, and then opens the
 * collection dialog on the main thread; the subscription is held in the popup's disposables.
 */
package app.reader.actions;

import app.home3.CollectionsMapper;
import app.issue.Article;
import java.util.Set;
import social.gift.ArticleItem;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class ArticleSubscribeRunnable implements Runnable {

	public final SmartPopupWindow presenter;
	public final Article article;
	public final Set visited;
	public final ArticleItem callback;

	public ArticleSubscribeRunnable(SmartPopupWindow presenter, Article article, Set visited, ArticleItem callback) {
		this.presenter = presenter;
		this.article = article;
		this.visited = visited;
		this.callback = callback;
	}

	@Override
	public void run() {
		// zip waits for both requests and hands both results to CollectionsMapper; if either
		// request fails, the zipped Single fails.
		Single subscriptionInfo = Single.zip(presenter.settingsHelper.getArticleCollections(presenter.service, article.getHeadline()), presenter.settingsHelper.getCollections(presenter.service), new CollectionsMapper(presenter));
		// Completable.fromSingle drops the mapped value, so ArticleLoadAction runs only on
		// success; errors go to the empty consumer.
		presenter.disposables.add(Completable.fromSingle(subscriptionInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new ArticleLoadAction(presenter, article, visited, callback), new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				// Collections could not be loaded; nothing to run.
			}
		}));
	}

}
