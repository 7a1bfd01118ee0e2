/*
 * Acts as both an RxJava Consumer and Function, with kind choosing the behaviour separately in
 * each interface, so the same kind number means different things in accept and apply. accept
 * schedules a sync, merges a fetched comments thread into an AddCommentView's thread, or shows a
 * cancellable progress dialog for a subscription. apply either forwards the value to a Kotlin
 * Function1 held in owner or parses a JSON article list into a parent Article.
 */
package app.comments;

import android.text.TextUtils;

import app.article.xml.ArticleParser;
import app.di.AppContainer;
import app.issue.Article;
import app.loading.DisposeOnCancelListener;
import app.loading.ProgressDialogPresenter;

import ixnotor.IxnoTorScheduler;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

import app.util.ParseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import logging.Log2;

import social.gift.CommentsThread;

import util.CoroutineUtil;

public final class CommentsCallback implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    /**
     * accept handles three branches and apply handles seven, so a kind value is only meaningful
     * for the interface it was created for.
     */
    public final int kind;
    public final Object owner;

    public CommentsCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                IxnoTorScheduler.scheduleSync(((AppContainer) this.owner).appContext);
                return;
            case 1:
                AddCommentView addCommentView = (AddCommentView) this.owner;
                CommentsThread commentsThread = (CommentsThread) obj;
                // The two handler messages bracket the merge: one is sent before the shared thread
                // is touched, and the other after every field has been copied.
                addCommentView.handler.sendEmptyMessage(200005);
                CommentsThread commentsThread2 = addCommentView.commentsThread;
                // The view must already hold a thread; a null one throws NullPointerException
                // before any field is changed.
                Objects.requireNonNull(commentsThread2);
                commentsThread2.id = commentsThread.id;
                String str = commentsThread2.title;
                SimpleDateFormat simpleDateFormat = ParseUtils.dateFormat;
                // Keep the locally known values, fill only the missing ones
                if (TextUtils.isEmpty(str)) {
                    commentsThread2.title = commentsThread.title;
                }
                if (TextUtils.isEmpty(commentsThread2.url)) {
                    commentsThread2.url = commentsThread.url;
                }
                if (TextUtils.isEmpty(commentsThread2.imageUrl)) {
                    commentsThread2.imageUrl = commentsThread.imageUrl;
                }
                // Counts, the last comment date and the flags are always replaced by the emitted
                // thread, unlike the three text fields above.
                commentsThread2.commentCount = commentsThread.commentCount;
                commentsThread2.likeCount = commentsThread.likeCount;
                commentsThread2.lastCommentDate = commentsThread.lastCommentDate;
                commentsThread2.closed = commentsThread.closed;
                commentsThread2.subscribed = commentsThread.subscribed;
                commentsThread2.canPost = commentsThread.canPost;
                addCommentView.handler.sendEmptyMessage(200001);
                return;
            default:
                ProgressDialogPresenter progressDialogPresenter = (ProgressDialogPresenter) this.owner;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                Objects.requireNonNull(progressDialogPresenter);
                // The subscription's disposable is handed to a DisposeOnCancelListener attached to
                // the dialog, and the dialog is stored in the presenter's progressDialog field.
                progressDialogPresenter.progressDialog = AppContainer.getExistingInstance().getCoreService().showProgressDialog(progressDialogPresenter.context, progressDialogPresenter.processingMessage, new DisposeOnCancelListener(disposable));
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 5 differ only in the cast applied to the Function1's result; a
                // function returning some other type fails the cast here.
                return (io.reactivex.SingleSource) CoroutineUtil.invokeChecked((Function1) this.owner, "$tmp0", obj, "p0", obj);
            case 1:
                return (io.reactivex.SingleSource) CoroutineUtil.invokeChecked((Function1) this.owner, "$tmp0", obj, "p0", obj);
            case 2:
                return (Boolean) CoroutineUtil.invokeChecked((Function1) this.owner, "$tmp0", obj, "p0", obj);
            case 3:
                return (io.reactivex.SingleSource) CoroutineUtil.invokeChecked((Function1) this.owner, "$tmp0", obj, "p0", obj);
            case 4:
                return (io.reactivex.SingleSource) CoroutineUtil.invokeChecked((Function1) this.owner, "$tmp0", obj, "p0", obj);
            case 5:
                return (List) CoroutineUtil.invokeChecked((Function1) this.owner, "$tmp0", obj, "p0", obj);
            default:
                final Article article = (Article) this.owner;
                // Expects a JSON object: a non-object throws IllegalStateException from
                // getAsJsonObject, and a missing Articles key yields null and then a
                // NullPointerException on isJsonArray.
                JsonElement jsonElement = ((JsonElement) obj).getAsJsonObject().get("Articles");
                final ArrayList arrayList = new ArrayList();
                // A non-array Articles value returns an empty list and leaves the owner article
                // unchanged.
                if (jsonElement.isJsonArray()) {
                    for (JsonElement element : jsonElement.getAsJsonArray()) {
                        try {
                            // Each element is parsed on its own; a failing element is logged and
                            // skipped, so one bad entry does not lose the others.
                            Article parseArticle = ArticleParser.parseArticle(element.getAsJsonObject());
                            // Parsed articles are both appended to the owner's list and returned,
                            // so the caller gets only this response's items while the owner keeps
                            // adding across calls.
                            article.articles.add(parseArticle);
                            arrayList.add(parseArticle);
                        } catch (Exception e) {
                            Log2.error(e);
                        }
                    }
                }
                return arrayList;
        }
    }
}
