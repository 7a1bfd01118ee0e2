/*
 * Dialog click handler with two modes chosen by type. Type 0 closes an order dialog once, guarded
 * by a Ref flag, and reports failure through notifyCallback(false). It then passes the loaded
 * issues response to the order listener. Any other type, used from MoreFragment, sends a DELETE to
 * "v1/accounts/current" and then runs a SessionRunnable step, with a progress dialog shown while
 * the chain runs.
 */
package app.access;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import java.util.Objects;

import androidx.fragment.app.FragmentActivity;
import app.di.AppContainer;
import app.home3.DialogDismissRunnable2;
import app.home3.MoreFragment;
import app.home3.SessionRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class IssuesDialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object response;
    public final Object state;
    public final int type;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                OrderHelper orderHelper = (OrderHelper) this.owner;
                Ref isCancelled = (Ref) this.state;
                GetIssuesResponse getIssuesResponse = (GetIssuesResponse) this.response;

                Objects.requireNonNull(orderHelper);
                if (!((Boolean) isCancelled.value).booleanValue()) {
                    isCancelled.value = Boolean.TRUE;
                    dialogInterface.dismiss();
                    // notifyCallback(false) runs before the listener receives the issues, so the
                    // order has already been reported when onIssuesLoaded runs.
                    orderHelper.notifyCallback(false);
                    OrderHelper.OrderListener orderListener = orderHelper.listener;
                    if (orderListener != null) {
                        orderListener.onIssuesLoaded(getIssuesResponse);
                        return;
                    }
                    return;
                }
                return;
            default:
                MoreFragment moreFragment = (MoreFragment) this.owner;
                FragmentActivity activity = (FragmentActivity) this.state;
                Service service = (Service) this.response;
                int requestNone = MoreFragment.REQUEST_NONE;

                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // A click that arrives while the fragment is finishing does nothing, not even
                // dismissing the dialog.
                if (!moreFragment.isFinishing()) {
                    dialogInterface.dismiss();
                    ProgressDialog show = ProgressDialog.show(activity, "", AppContainer.getExistingInstance().appContext.getText(R.string.dlg_processing));
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = moreFragment.disposables;
                    // ignoreElement drops the DELETE response, and andThen runs SessionRunnable
                    // only after the DELETE completes. The work runs on the io scheduler, and
                    // results come back on the main thread.
                    io.reactivex.Completable u = new LocaleFormatter(service, "v1/accounts/current").delete().ignoreElement().andThen(io.reactivex.Completable.fromAction(new SessionRunnable(service, 0))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // The error path only closes the progress dialog. The success path hands both
                    // the fragment and the dialog to DialogDismissRunnable2.
                    io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            show.dismiss();
                        }
                    }, new DialogDismissRunnable2(moreFragment, show));
                    u.subscribe(observer);
                    // The observer is tracked in the fragment's disposables, so disposing them
                    // stops the chain.
                    compositeDisposable.add(observer);
                    return;
                }
                return;
        }
    }

    /**
     * The arguments come in the order owner, state, response, and each is stored in the field of
     * that name.
     */
    public IssuesDialogClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.owner = obj;
        this.state = obj2;
        this.response = obj3;
    }
}
