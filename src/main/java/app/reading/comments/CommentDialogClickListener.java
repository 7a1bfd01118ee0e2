/*
 * Dialog button handler serving two roles chosen by type. Type 0 deletes a comment: it dismisses
 * the dialog and builds a request, a form POST when online or a local CommentPostTask otherwise.
 * It observes the request on the main thread and routes success to CommentDeleteCallback and
 * errors to ActionConsumer. Any other type opens a URL with a VIEW intent from the handler's
 * activity.
 */
package app.reading.comments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import app.access.NetworkUtils;
import app.catalog6.ArticleReportApi;
import app.homefeed.CommentsAdapter;
import logging.Log2;
import app.pageslider.ActionConsumer;
import app.provider.CommentPostTask;
import app.provider.CommentsLoader;
import app.provider.DeleteErrorMapper;
import app.textview.LinkClickHandler;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import social.gift.ArticleMenuAction;
import social.gift.CommentsThread;

import java.util.Locale;
import java.util.Objects;

public final class CommentDialogClickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // first and second are cast per type: type 0 needs a BaseCommentsThreadView and a
        // CommentItem, other types a LinkClickHandler and a String, or the cast throws.
        switch (this.type) {
            case 0: {
                BaseCommentsThreadView threadView = (BaseCommentsThreadView) this.first;
                CommentsAdapter.CommentItem item = (CommentsAdapter.CommentItem) this.second;
                int flag = BaseCommentsThreadView.DEFAULT_FLAG;
                Objects.requireNonNull(threadView);
                dialog.dismiss();
                threadView.postUiUpdate();
                CompositeDisposable disposables = threadView.disposables;
                CommentsLoader commentsService = threadView.commentsService;
                Service service = threadView.service;
                CommentsThread thread = threadView.commentsThread;
                String issueId = thread.issueId;
                String articleId = thread.articleId;
                ArticleMenuAction comment = item.comment;
                Objects.requireNonNull(commentsService);
                Intrinsics.checkNotNullParameter(comment, "comment");
                Single request;
                // The online check picks the request source at click time; it is not re-evaluated
                // later.
                if (NetworkUtils.isOnline()) {
                    String postId = comment.id;
                    SparseArray<String> reasons = ArticleReportApi.reportReasons;
                    // Example body: issueId=12&articleId=34&postId=56. Locale.US keeps the
                    // formatting independent of the device locale.
                    String body = String.format(Locale.US, "issueId=%s&articleId=%s&postId=%s", issueId, articleId,
                            postId);
                    ApiRequest apiRequest = new ApiRequest(service, "articlecomments/DeleteComment");
                    apiRequest.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
                    apiRequest.body = body;
                    request = apiRequest.execute();
                } else {
                    CommentPostTask task = new CommentPostTask(comment, service, issueId, articleId);
                    io.reactivex.Completable source = io.reactivex.Completable.fromAction(task);
                    DeleteErrorMapper errorMapper = DeleteErrorMapper.INSTANCE;
                    // When the task finishes, the Single emits the value supplied by
                    // DeleteErrorMapper.INSTANCE, so both branches feed the same observer.
                    request = source.toSingle(errorMapper);
                }
                // Results arrive on the main thread, which the callbacks need because they touch
                // views.
                Single observed = request.observeOn(AndroidSchedulers.mainThread());
                CommentDeleteCallback onDeleted = new CommentDeleteCallback(threadView, item);
                ActionConsumer onError = new ActionConsumer(threadView, 1);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onDeleted, onError);
                observed.subscribe(observer);
                // Registering the observer in the view's CompositeDisposable lets the view cancel
                // a pending delete when it disposes that set.
                disposables.add(observer);
                return;
            }
            default: {
                LinkClickHandler handler = (LinkClickHandler) this.first;
                String url = (String) this.second;
                int flag = LinkClickHandler.FLAG;
                Objects.requireNonNull(handler);
                dialog.dismiss();
                // Failures such as a null URL or no app able to handle the VIEW intent are logged
                // rather than crashing the dialog handler.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    handler.outer.activity.startActivity(intent);
                } catch (Exception e) {
                    Log2.error(e);
                }
                return;
            }
        }
    }

    public CommentDialogClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
