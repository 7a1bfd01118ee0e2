/*
 * Acts as the click listener for two unrelated buttons, chosen by the variant passed to the
 * constructor. Variant 0 is the Cancel button of the connection error alert: it claims the shared
 * flag, dismisses the alert and runs the dialog's action listener. Any other variant gathers logs:
 * it shows a toast, builds and uploads the log archive off the main thread, and reports the
 * outcome on the main thread through feedback callbacks.
 */
package app.access;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;

import logging.LogArchiver;
import app.feedback.FeedbackHelper;

/**
 * Variant 0 expects a Ref and a ConnectionErrorDialog. Any other variant expects a Context and an
 * io.reactivex.disposables.CompositeDisposable, which may be null. A mismatch fails on the casts.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object first;
    public final Object second;

    public DialogClickHandler(Object obj, Object obj2, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                Ref flag = (Ref) this.first;
                ConnectionErrorDialog connectionErrorDialog = (ConnectionErrorDialog) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flag, "$flag");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionErrorDialog, "this$0");
                // If the Retry or cancel handler has already set the shared flag, this returns
                // without effect, so the action listener runs at most once per alert from these
                // handlers.
                if (!((Boolean) flag.value).booleanValue()) {
                    flag.value = Boolean.valueOf(true);
                    dialogInterface.dismiss();
                    DialogBase.ActionListener listener = connectionErrorDialog.actionListener;
                    if (listener != null) {
                        listener.onAction();
                        return;
                    }
                    return;
                }
                return;
            default:
                Context context = (Context) this.first;
                io.reactivex.disposables.CompositeDisposable disposables = (io.reactivex.disposables.CompositeDisposable) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                // The toast appears before the background work starts, and duration 1 is
                // Toast.LENGTH_LONG.
                Toast.makeText(context, context.getResources().getString(R.string.gathering_logs), 1).show();
                // The archive is built through a single that runs on io.reactivex.schedulers.Schedulers.io() and delivers on
                // io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). Results go to the success and error handlers.
                io.reactivex.Single single = io.reactivex.Single.fromCallable(LogArchiver.instance).flatMap(file -> (io.reactivex.SingleSource) FeedbackHelper.LogUploader.instance.invoke(file)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // A successful upload result goes to SendFeedbackCallback, and an error from
                // archiving or uploading goes to SendErrorCallback; both are built with the
                // captured context.
                io.reactivex.functions.Consumer onSuccess = source -> new FeedbackHelper.SendFeedbackCallback(context).invoke(source);
                io.reactivex.functions.Consumer<Throwable> onError = error -> new FeedbackHelper.SendErrorCallback(context).invoke(error);
                io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribe(observer);
                // Adding the observer lets the owner of the CompositeDisposable dispose the
                // pending work along with its other subscriptions; when disposables is null,
                // nothing here keeps a handle to dispose it.
                if (disposables != null) {
                    disposables.add(observer);
                }
                // The dialog is dismissed at once, without waiting for the archive or upload to
                // finish.
                dialogInterface.dismiss();
                return;
        }
    }
}
