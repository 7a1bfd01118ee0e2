/*
 * Rx Action that, when run, makes the held HomeFragment refresh the list item for the held
 * Article.
 */
package app.home4;

import io.reactivex.functions.Action;

import app.issue.Article;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleOpenRunnable implements Action {
    public final HomeFragment owner;
    public final Article article;

    @Override
    public final void run() {
        HomeFragment owner = this.owner;
        Article article = this.article;
        HomeFragment.Companion companion = HomeFragment.Companion;
        // Both null checks come before the call, so a null owner or article throws and
        // refreshArticleItem never runs.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(article, "$article");
        owner.refreshArticleItem(article);
    }

    public ArticleOpenRunnable(HomeFragment homeFragment, Article article) {
        this.owner = homeFragment;
        this.article = article;
    }
}
