/*
 * An RxJava Action that, when run, passes its stored Article to openArticle on its stored
 * CollectionFragment, so the opening can be deferred until the Action is run.
 */
package app.article;

import io.reactivex.functions.Action;

import app.issue.Article;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleOpenTask implements Action {
    public final CollectionFragment owner;
    public final Article article;

    public ArticleOpenTask(CollectionFragment collectionFragment, Article article2) {
        this.owner = collectionFragment;
        this.article = article2;
    }

    @Override
    public final void run() {
        CollectionFragment collectionFragment = this.owner;
        Article article3 = this.article;
        CollectionFragment.Companion companion = CollectionFragment.COMPANION;
        // Both checks run only when run() is called, so a null fragment or article throws here,
        // before openArticle is reached.
        Intrinsics.checkNotNullParameter(collectionFragment, "this$0");
        Intrinsics.checkNotNullParameter(article3, "$article");
        collectionFragment.openArticle(article3);
    }
}
