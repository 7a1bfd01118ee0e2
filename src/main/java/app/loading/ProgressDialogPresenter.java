package app.loading;

import android.app.ProgressDialog;
import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

import app.auth.ResultConsumer;

import app.catalog4.CatalogCallbacks;

import app.comments.CommentsCallback;

import app.feed.ErrorConsumer;

import app.home3.ServiceRunnable;

import app.hub2.DelayedRunnable;

import fq.a0_2;
import fq.f_2;
import fq.g_2;
import fq.v;
import fq.z_2;

import logging.Log2;

import mappers.ItemMapper;

import sq.h_2;

public final class ProgressDialogPresenter<U> implements g_2, a0_2<U, U> {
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
    public final z_2 a(v upstream) {
        return new h_2<>(upstream.u(gq.a_2.a()).l(new ItemMapper(this, 1)), new ServiceRunnable(this, 2)).m(new ResultConsumer(this, 4)).k(new ErrorConsumer(this, 1));
    }

    public final f_2 b(fq.b_2 upstream) {
        return upstream.o(gq.a_2.a()).k(new CommentsCallback(this, 2), kq.a_2.d, kq.a_2.c, kq.a_2.c).k(kq.a_2.d, kq.a_2.d, kq.a_2.c, this::dispose).i(new DelayedRunnable(this, 1)).j(new CatalogCallbacks(this, 3));
    }

    /**
     * Neither constructor assigns progressDialog, so calling this before it is set throws. Any
     * failure, including a null dialog or a dismiss that throws, is logged instead of propagated.
     */
    public final void dispose() {
        try {
            this.progressDialog.dismiss();
        } catch (Throwable e) {
            Log2.error(e);
        }
    }
}
