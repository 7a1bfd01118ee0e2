package app.loading;

import android.app.ProgressDialog;
import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import logging.Log2;

public final class ProgressDialogPresenter<U> implements CompletableTransformer, SingleTransformer<U, U> {
    public Context context;
    public final String processingMessage;
    public ProgressDialog progressDialog;

    /**
     * The dialog text is read from resources once, at construction, and never refreshed.
     */
    public ProgressDialogPresenter(Context context) {
        this.context = context;
        this.processingMessage = this.context.getString(R.string.dlg_processing);
    }

    public ProgressDialogPresenter(Context context, int messageResId) {
        this.context = context;
        this.processingMessage = this.context.getString(messageResId);
    }

    @Override
    public final SingleSource<U> apply(Single<U> upstream) {
        return upstream.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::show).doOnDispose(this::dispose).doOnSuccess(result -> dispose()).doOnError(error -> dispose());
    }

    @Override
    public final CompletableSource apply(Completable upstream) {
        return upstream.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::show).doOnDispose(this::dispose).doOnComplete(this::dispose).doOnError(error -> dispose());
    }

    /**
     * Shows the cancelable dialog on subscribe; cancelling it disposes the subscription.
     */
    public final void show(Disposable disposable) {
        this.progressDialog = ProgressDialog.show(this.context, null, this.processingMessage, true, true, new DisposeOnCancelListener(disposable));
    }

    /**
     * progressDialog is set by show(), so calling this before it is set throws. Any
     * failure, including a null dialog or a dismiss that throws, is logged instead of propagated.
     */
    public final void dispose() {
        try {
            this.progressDialog.dismiss();
        } catch (Throwable e) {
            Log2.error(e);
        }
    }

    /** Same as dispose(). */
    public final void dismissDialog() {
        dispose();
    }

    /** Same as dispose(). */
    public final void dismiss() {
        dispose();
    }
}
