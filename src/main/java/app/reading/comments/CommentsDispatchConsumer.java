/*
 * One class filling several small callback roles, chosen by type. As a Consumer, type 0 binds a
 * positioned comment holder into a raw thread view and appends its item view, and other types
 * refresh a collection dialog's save button. As a Function, types 0 to 2 pass the value to a
 * Kotlin Function1 target through CoroutineUtil, and other types pair a list with its latest
 * issues.
 */
package app.reading.comments;

import android.util.Pair;

import app.catalog.LatestIssuesMapper;
import app.collections3.CollectionEditDialog;
import app.homefeed.CommentsAdapter;
import app.util.CoroutineUtil;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;

import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

public final class CommentsDispatchConsumer implements Consumer, Function {
    public final Object target;
    public final int type;

    @Override
    public void accept(Object o) {
        switch (this.type) {
            case 0: {
                RawCommentsThreadView threadView = (RawCommentsThreadView) this.target;
                Pair pair = (Pair) o;
                int flag = RawCommentsThreadView.DEFAULT_FLAG;
                Objects.requireNonNull(threadView);
                // The pair's first is the position and its second the view holder; binding happens
                // before the item view is added to the container.
                threadView.bindComment((Integer) pair.first, (CommentsAdapter.CommentViewHolder) pair.second);
                threadView.commentsContainer.addView(((CommentsAdapter.CommentViewHolder) pair.second).itemView);
                return;
            }
            default: {
                CollectionEditDialog dialog = (CollectionEditDialog) this.target;
                int flag = CollectionEditDialog.DEFAULT_FLAG;
                dialog.updateSaveButton();
                return;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.type) {
            case 0:
                return CoroutineUtil.checkAndInvoke((Function1) this.target, "$tmp0", o, "p0", o);
            case 1:
                return CoroutineUtil.checkAndInvoke((Function1) this.target, "$tmp0", o, "p0", o);
            case 2:
                return CoroutineUtil.checkAndInvoke((Function1) this.target, "$tmp0", o, "p0", o);
            default: {
                CatalogUpdater updater = (CatalogUpdater) this.target;
                List list = (List) o;
                Objects.requireNonNull(updater);
                // The zip emits once both sources succeed, combining the unchanged list and the
                // fetched issues with LatestIssuesMapper; an error from either fails the result.
                return Single.zip(Single.just(list), updater.fetchLatestIssues(list), new LatestIssuesMapper(updater));
            }
        }
    }

    public CommentsDispatchConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
