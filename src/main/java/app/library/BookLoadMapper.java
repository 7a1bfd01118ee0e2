/*
 * Maps each Issue to a Single. ArticleItem issues go through booksRepository.loadArticle, their
 * result is mapped through a wrapper holding BookActionConsumer for this issue, and errors are
 * passed to a CastFunction built on ErrorToSingle. Other issues are deleted by BookActionCallable
 * when the Single is subscribed.
 */
package app.library;

import wg.ArticleItem;
import app.authorization.collect.RadioViewState;
import app.issue2.Issue;

import books.CastFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookLoadMapper extends Lambda implements Function1 {
    public final BooksDependencies dependencies;

    public BookLoadMapper(BooksDependencies booksDependencies) {
        super(1);
        this.dependencies = booksDependencies;
    }

    @Override
    public final Object invoke(Object o) {
        Issue issue = (Issue) o;
        Intrinsics.checkNotNullParameter(issue, "it");
        io.reactivex.Single single;
        // An ArticleItem takes the repository path; any other Issue subtype is only deleted.
        if (issue instanceof ArticleItem) {
            single = this.dependencies.booksRepository.loadArticle((ArticleItem) issue).map(new RadioViewState(new BookActionConsumer(issue), 2)).onErrorResumeNext(new CastFunction(ErrorToSingle.INSTANCE, 2));
        } else {
            single = io.reactivex.Single.fromCallable(new BookActionCallable(issue));
        }
        return single;
    }
}
