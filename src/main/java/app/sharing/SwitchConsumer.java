/*
 * Single Rx consumer whose mode, fixed at construction, chooses both the type that target is cast
 * to and how the received value is used. Mode 0 shows a bookmark error dialog on an activity, 1
 * posts followers to live data, 2 applies three counters to a comments thread view, 3 passes an
 * error to a collection edit dialog, and any other mode reports an error on a gift card holder.
 */
package app.sharing;

import app.di.AppContainer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.events.ProfileFollowers;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;

import java.util.Objects;

import app.collections3.CollectionEditDialog;

import app.feed.CampaignGiftViewHolder;

import social.gift.CommentsThread;

import androidx.lifecycle.MutableLiveData;

import navigation.PageController;

public final class SwitchConsumer implements io.reactivex.functions.Consumer {
    /**
     * The target must have the type its mode expects, or the cast in accept throws
     * ClassCastException.
     */
    public final int mode;
    public final Object target;

    public SwitchConsumer(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Shows an error dialog for a failed bookmark request
                Context context = (Activity) this.target;
                Throwable th = (Throwable) obj;
                String message = th.getMessage();
                // A null or empty message falls back to the generic network error text, so the
                // equals checks below never run on null.
                if (TextUtils.isEmpty(message)) {
                    message = AppContainer.getExistingInstance().appContext.getResources().getString(R.string.error_network_error);
                }
                // Two exact server messages are mapped to localized bookmark limit texts; any
                // other message is shown as received.
                if (message.equals("BookmarkLimitPerIssueExceeded")) {
                    message = AppContainer.getExistingInstance().appContext.getResources().getString(R.string.error_bookmark_limit_per_issue_exceeded);
                } else if (message.equals("BookmarkLimitExceeded")) {
                    message = AppContainer.getExistingInstance().appContext.getResources().getString(R.string.error_bookmark_limit_exceeded);
                }
                AppContainer.getExistingInstance().getCoreService().createAlertDialog(context, context.getString(R.string.error_dialog_title), message).show();
                return;
            case 1:
                ((MutableLiveData) this.target).postValue((ProfileFollowers) obj);
                return;
            case 2:
                CommentsThreadView view = (CommentsThreadView) this.target;
                int[] iArr = (int[]) obj;
                int i = CommentsThreadView.MODE;
                view.onCountersLoaded();
                CommentsThread commentsThread = view.commentsThread;
                Objects.requireNonNull(commentsThread);
                // The array needs at least three entries; its first three values fill the thread's
                // three stat fields in that order.
                commentsThread.firstStat = iArr[0];
                commentsThread.secondStat = iArr[1];
                commentsThread.thirdStat = iArr[2];
                RecyclerView.Adapter adapter = view.recyclerView.getAdapter();
                // Only the first item is refreshed, and only when an adapter exists and has items,
                // so no change is reported for an item that isn't there.
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.notifyItemChanged(0);
                    return;
                }
                return;
            case 3:
                ((CollectionEditDialog) this.target).showError((Throwable) obj);
                return;
            default:
                CampaignGiftViewHolder holder = (CampaignGiftViewHolder) this.target;
                Throwable th2 = (Throwable) obj;
                int layout = CampaignGiftViewHolder.LAYOUT;
                holder.hideProgress();
                // The item view's context may not resolve to an activity; in that case the
                // progress is still hidden but no dialog is shown, and a null message is shown as
                // empty text.
                Activity activity = PageController.findActivity(holder.itemView.getContext());
                if (activity != null) {
                    String message2 = th2.getMessage();
                    if (message2 == null) {
                        message2 = "";
                    }
                    AppContainer.getExistingInstance().getCoreService().createAlertDialog(activity, AppContainer.getExistingInstance().appContext.getString(R.string.error_dialog_title), message2).show();
                    return;
                }
                return;
        }
    }
}
