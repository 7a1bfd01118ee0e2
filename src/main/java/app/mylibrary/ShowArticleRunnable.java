/*
 * An Rx Action that, when run, passes the stored article to MyLibraryFragment.refreshArticle. Both
 * references are null-checked only at run time, so a null article is accepted at construction and
 * throws when the action runs.
 */
package app.mylibrary;

import app.issue.Article;
import kotlin.jvm.internal.Intrinsics;

public final class ShowArticleRunnable implements io.reactivex.functions.Action {
    public final Article article;
    public final MyLibraryFragment owner;

    public ShowArticleRunnable(MyLibraryFragment myLibraryFragment, Article article2) {
        this.owner = myLibraryFragment;
        this.article = article2;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        MyLibraryFragment myLibraryFragment = this.owner;
        Article article2 = this.article;
        MyLibraryFragment.Companion companion = MyLibraryFragment.Companion;
        Intrinsics.checkNotNullParameter(myLibraryFragment, "this$0");
        Intrinsics.checkNotNullParameter(article2, "$article");
        myLibraryFragment.refreshArticle(article2);
    }
}
