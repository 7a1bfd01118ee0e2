/*
 * Dialog button handler that closes the dialog and starts the download with the themed context. It
 * passes true as the third argument and an OpenIssueAction built from the plain context and the
 * stored flag.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;

import com.evsanor.dravino.android.core.Service;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedConfirmListener implements DialogInterface.OnClickListener {

    public final NewspaperDownloadItem host;

    public final ContextThemeWrapper wrappedContext;

    public final Service service;

    public final Context context;

    /**
     * Reaches only OpenIssueAction; downloadIssue's own flag is fixed at true.
     */
    public final boolean autoDownload;

    public WrappedConfirmListener(final NewspaperDownloadItem paramNewspaperThumbnailImageView,
      final ContextThemeWrapper paramWrappedContext, final Service paramService,
      final Context paramContext, final boolean paramBoolean) {
        host = paramNewspaperThumbnailImageView;
        wrappedContext = paramWrappedContext;
        service = paramService;
        context = paramContext;
        autoDownload = paramBoolean;
    }

    @Override
    public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
        NewspaperDownloadItem newspaperThumbnailImageView = host;
        ContextThemeWrapper wrappedContext = this.wrappedContext;
        Service service = this.service;
        Context localContext = context;
        boolean autoDownload = this.autoDownload;
        // A null host, themed context or plain context throws before dismissal; service is not
        // checked here.
        Intrinsics.checkNotNullParameter(newspaperThumbnailImageView, "this$0");
        Intrinsics.checkNotNullParameter(wrappedContext, "$wrappedContext");
        Intrinsics.checkNotNullParameter(localContext, "$context");
        paramDialogInterface.dismiss();
        // WrappedCancelListener and WrappedRetryListener make the same call, but with false and a
        // different follow-up action.
        newspaperThumbnailImageView.downloadIssue(wrappedContext, service,
          true, new NewspaperDownloadItem.OpenIssueAction(newspaperThumbnailImageView,
            localContext, autoDownload));
    }
}
