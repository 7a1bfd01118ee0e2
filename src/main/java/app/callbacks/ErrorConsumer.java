/*
 * Consumes RxJava values for several unrelated owners, with the kind given at construction
 * choosing the target cast and how the value is read. Kinds 0 and 4 take an error, kind 2 a
 * boolean, and the default kind a LibraryItemState; kind 3 takes anything and just posts it to a
 * MutableLiveData. Kind 0 turns a campaign load failure into one of two dialogs whose buttons go
 * to listeners in this package and elsewhere. Kind 1 ignores the value and refreshes a library
 * presenter, and the default kind reacts to download state changes for an ItemTracker.
 */
package app.callbacks;

import app.di.AppContainer;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.events.LibraryItemState;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import app.access.NetworkUtils;

import app.books.open.MyLibraryPresenter;

import dialogs.DialogButtonListener;

import errors.ErrorDialogCloseListener;
import errors.ErrorDialogContactListener;

import tracking.ItemTracker;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;
    public ErrorConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object object) {
        switch(kind) {
            case 0: {
                GiftedIssueCampaignFragment thiz = (GiftedIssueCampaignFragment) target;
                Throwable error = (Throwable) object;
                // The progress view is hidden before the attached check, so it is hidden even when
                // the fragment is detached and no dialog is shown.
                thiz.progressView.setVisibility(View.GONE);
                if (thiz.getActivity() != null && thiz.isAdded()) {
                    // Without a connection, the dialog's close button finishes the fragment
                    // through ActionDialogClickListener kind 0, and a second button leads to
                    // settings. Any error while connected gets close and contact-us buttons
                    // instead.
                    if (!NetworkUtils.isConnected()) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(thiz.getActivity());
                        dialogBuilder.setTitle(R.string.error_no_internet_connection);
                        dialogBuilder.setMessage(R.string.error_no_internet_connection_description);
                        dialogBuilder.setPositiveButton(R.string.close, new ActionDialogClickListener(thiz, 0));
                        dialogBuilder.setNegativeButton(R.string.main_settings, new DialogButtonListener(thiz, 2));
                        dialogBuilder.show();
                    } else {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(thiz.getActivity());
                        dialogBuilder.setTitle(R.string.unexpected_error);
                        dialogBuilder.setMessage(R.string.unexpected_error_description);
                        dialogBuilder.setPositiveButton(R.string.close, new ErrorDialogCloseListener(thiz, 1));
                        dialogBuilder.setNegativeButton(R.string.contact_us, new ErrorDialogContactListener(thiz, 1));
                        dialogBuilder.show();
                    }
                }
                break;
            }
            case 1: {
                MyLibraryPresenter thiz = (MyLibraryPresenter) target;
                try {
                    thiz.onDataChanged();
                } catch (Throwable t) {
                    // A failure while refreshing is only logged, so it does not propagate out of
                    // accept.
                    timber.log.Timber.e(t);
                }
                break;
            }
            case 2: {
                BaseRenderView.RedrawObserver thiz = (BaseRenderView.RedrawObserver) target;
                boolean flag = (boolean) object;
                if (flag) {
                    thiz.renderView.postInvalidate();
                }
                break;
            }
            case 3: {
                ((androidx.lifecycle.MutableLiveData) target).postValue(object);
                break;
            }
            case 4: {
                BaseCommentsThreadView thiz = (BaseCommentsThreadView) target;
                Throwable exception = (Throwable) object;
                thiz.dismissProgressDialog();
                String errorMessage = exception.getMessage();
                // Only this exact message is replaced by a localized text; any other message is
                // shown in the toast unchanged.
                if ("BookmarkLimitPerIssueExceeded".equals(errorMessage)) {
                    errorMessage = AppContainer.getExistingInstance().appContext.getResources().getString(R.string.error_bookmark_limit_per_issue_exceeded);
                }
                Toast.makeText(AppContainer.getExistingInstance().appContext.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                ItemTracker thiz = (ItemTracker) target;
                LibraryItemState item = (LibraryItemState) object;
                // A matching state with index 128 and no progress calls update(true) only when the
                // tracked item is complete. Either way handling ends here, so the re-queue check
                // below is skipped.
                if (item.issue.equals(thiz.trackedItem) && item.index == 128 && item.progress == null) {
                    if (thiz.trackedItem.isComplete()) {
                        thiz.update(true);
                        break;
                    }
                    break;
                }
                // Index -1 for the tracked item re-queues it only when no task is running, the
                // item is not complete and the queue is empty. Holding the queue's monitor makes
                // that check and the enqueue one step for any code that also locks the queue.
                if (item.issue.equals(thiz.trackedItem) && item.index == -1) {
                    Object object2 = thiz.queue;
                    synchronized(object2) {
                        if (thiz.currentTask == null && !thiz.trackedItem.isComplete() && thiz.queue.isEmpty()) {
                            thiz.enqueue(thiz.trackedItem);
                            break;
                        }
                        break;
                    }
                }
            }
        }
    }
}
