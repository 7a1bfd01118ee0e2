/*
 * Follows up a comment action once the server answer arrives, whatever its value. It closes the
 * progress dialog and asks for the commented item to be refreshed by article id and comment link.
 * The refresh result is handled on the main thread by FlowCallbacks of type 2, and any error is
 * shown as a toast by ErrorToastConsumer.
 */
package app.reading.comments;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import app.auth.FlowCallbacks;
import app.catalog6.ArticleReportApi;
import app.provider.CommentsLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import social.gift.ArticleMenuAction;

import java.util.Objects;

public final class CommentRefreshAction implements Consumer {
    public final ArticleMenuAction comment;
    public final BaseCommentsThreadView view;

    @Override
    public final void accept(Object o) {
        BaseCommentsThreadView threadView = this.view;
        ArticleMenuAction target = this.comment;
        JsonElement element = (JsonElement) o;
        int flag = BaseCommentsThreadView.DEFAULT_FLAG;
        threadView.dismissProgressDialog();
        CompositeDisposable disposables = threadView.disposables;
        CommentsLoader commentsService = threadView.commentsService;
        Service service = threadView.service;
        String articleId = threadView.commentsThread.articleId;
        String link = target.link;
        Objects.requireNonNull(commentsService);
        // The subscription goes into the view's CompositeDisposable, so disposing that set cancels
        // a refresh still in flight.
        disposables.add(ArticleReportApi.refreshComment(service, articleId, link)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowCallbacks(threadView, 2), ErrorToastConsumer.INSTANCE));
    }

    public CommentRefreshAction(BaseCommentsThreadView view, ArticleMenuAction comment) {
        this.view = view;
        this.comment = comment;
    }
}
