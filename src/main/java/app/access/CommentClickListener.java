/*
 * Dialog click handler with two modes chosen by type. Type 0 reloads an order through OrderHelper,
 * guarded by a Ref flag so only the first click acts. Any other type files an abuse report for a
 * comment: the clicked item index picks the report action. The request goes to the server when
 * online and to a local ArticleVoteCall when offline. The result is observed on the main thread
 * and tracked in the comments view's disposables.
 */
package app.access;

import android.content.DialogInterface;
import android.util.SparseArray;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import java.util.Objects;

import app.catalog6.AbuseReportActions;
import app.books.open.RequestResultConsumer;
import app.net.JsonRequest;
import app.provider.ArticleVoteCall;
import app.provider.CommentsLoader;
import app.startup.PlaceholderTask;
import social.gift.ArticleMenuAction;

public final class CommentClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object state;
    public final int type;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        io.reactivex.Completable request;
        switch (this.type) {
            case 0:
                OrderHelper orderHelper = (OrderHelper) this.owner;
                Ref isCancelled = (Ref) this.state;

                Objects.requireNonNull(orderHelper);
                // Once the flag is true, later clicks leave the dialog open and do nothing.
                if (!((Boolean) isCancelled.value).booleanValue()) {
                    isCancelled.value = Boolean.TRUE;
                    dialogInterface.dismiss();
                    orderHelper.reloadOrder();
                    return;
                }
                return;
            default:
                BaseCommentsThreadView baseCommentsThreadView = (BaseCommentsThreadView) this.owner;
                ArticleMenuAction articleMenuAction = (ArticleMenuAction) this.state;
                int defaultFlag = BaseCommentsThreadView.DEFAULT_FLAG;

                Objects.requireNonNull(baseCommentsThreadView);
                dialogInterface.dismiss();
                io.reactivex.disposables.CompositeDisposable compositeDisposable = baseCommentsThreadView.disposables;
                String commentId = articleMenuAction.commentId;
                CommentsLoader commentsLoader = baseCommentsThreadView.commentsService;
                Service service = baseCommentsThreadView.service;
                String articleId = baseCommentsThreadView.commentsThread.articleId;

                Objects.requireNonNull(commentsLoader);
                // Online the report goes straight to the server, offline it is handled by a local call
                if (NetworkUtils.isConnected()) {
                    SparseArray<String> actions = AbuseReportActions.NAMES;
                    LocaleFormatter formatter = new LocaleFormatter(service, "articlecomments/AbuseReport");
                    JsonRequest.Builder body = new JsonRequest.Builder();
                    body.json.addProperty("commentId", commentId);
                    body.json.addProperty("articleId", articleId);
                    // Example: clicking the item at index 2 sends NAMES.get(2). An index with no
                    // entry yields null, which Gson stores as a JSON null.
                    String action = actions.get(i);
                    body.json.addProperty("action", action);
                    // The body is a JSON object with commentId, articleId and action, posted to
                    // "articlecomments/AbuseReport".
                    formatter.body = body.json.toString();
                    io.reactivex.Single single = formatter.post();
                    // Only completion or error matters, so the Single's value is dropped.
                    request = io.reactivex.Completable.fromSingle(single);
                } else {
                    ArticleVoteCall voteCall = new ArticleVoteCall(articleId, commentId, i, service);
                    io.reactivex.Single callable = io.reactivex.Single.fromCallable(voteCall);
                    request = io.reactivex.Completable.fromSingle(callable);
                }
                // Adding the subscription to the view's CompositeDisposable lets it be disposed
                // together with the view's other subscriptions. Success runs
                // PlaceholderTask.FOR_COMMENTS, and errors go to RequestResultConsumer.
                compositeDisposable.add(request.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(PlaceholderTask.FOR_COMMENTS, new RequestResultConsumer(baseCommentsThreadView, 1)));
                return;
        }
    }

    public CommentClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.state = obj2;
    }
}
