package app.home3;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.di.AppContainerKt;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

/**
 * Click handler for the sign-out confirmation. It shows a progress dialog, signs the given service
 * out through ServiceRunnable kind 0, and then hands the result to DialogDismissRunnable.
 */
public final class SignOutDialogListener implements DialogInterface.OnClickListener {

    public final Service service;
    public final p1.f_2 activity;
    public final MoreFragment fragment;

    public SignOutDialogListener(MoreFragment moreFragment, p1.f_2 activityRef, Service service) {
        fragment = moreFragment;
        activity = activityRef;
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final MoreFragment fragment = this.fragment;
        final p1.f_2 activity = this.activity;
        final Service service = this.service;
        // Nothing happens while the fragment is finishing, so no progress dialog is opened over a
        // closing screen.
        if (!fragment.isFinishing()) {

            dialogInterface.dismiss();

            ProgressDialog dialog = ProgressDialog.show(activity, "",
                    AppContainerKt.getAppContainer().context.getText(R.string.dlg_processing));
            hq.a_2 compositeDisposable = fragment.disposables;
            // Sign-out runs on a background scheduler; the dialog is dismissed on the main thread
            fq.b_2 completable = new nq.g_2(new ServiceRunnable(service, 0)).u(br.a_2.c).o(gq.a_2.a());
            DialogDismissRunnable dismiss = new DialogDismissRunnable(fragment, dialog);
            mq.f_2 observer = new mq.f_2(dismiss);
            completable.a(observer);
            // The observer is kept in fragment.disposables together with the fragment's other
            // subscriptions.
            compositeDisposable.b(observer);
        }
    }
}
