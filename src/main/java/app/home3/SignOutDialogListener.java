/*
 * Click handler for a sign-out confirmation dialog. Unless the fragment is finishing, it closes
 * the dialog, shows a progress dialog and signs the chosen service out through ServiceRunnable
 * kind 0. On completion, DialogDismissRunnable hides the progress dialog, refreshes the header and
 * sends the child router back. The subscription goes into the fragment's disposables, so it is
 * disposed along with them.
 */
package app.home3;

import androidx.fragment.app.FragmentActivity;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.di.AppContainerKt;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

public final class SignOutDialogListener implements DialogInterface.OnClickListener {

    public final Service service;
    public final FragmentActivity activity;
    public final MoreFragment fragment;

    public SignOutDialogListener(MoreFragment moreFragment, FragmentActivity activityRef, Service service) {
        fragment = moreFragment;
        activity = activityRef;
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final MoreFragment fragment = this.fragment;
        final FragmentActivity activity = this.activity;
        final Service service = this.service;
        // When the fragment is finishing nothing happens, not even dismissing the confirmation
        // dialog.
        if (!fragment.isFinishing()) {

            dialogInterface.dismiss();

            // The progress dialog has an empty title and is shown before the work is subscribed,
            // so it appears at once.
            ProgressDialog dialog = ProgressDialog.show(activity, "",
                    AppContainerKt.getAppContainer().appContext.getText(R.string.dlg_processing));
            CompositeDisposable compositeDisposable = fragment.disposables;
            // Sign-out runs on a background scheduler; the dialog is dismissed on the main thread
            Completable completable = new CompletableFromAction(new ServiceRunnable(service, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DialogDismissRunnable dismiss = new DialogDismissRunnable(fragment, dialog);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(dismiss);
            completable.subscribe(observer);
            compositeDisposable.add(observer);
        }
    }
}
