/*
 * Dialog button handler that closes the dialog and then starts a download of the host's issue. It
 * passes the captured context, service, auto-download flag and completion callback.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceConfirmListener implements DialogInterface.OnClickListener {

    public final NewspaperDownloadItem host;

    public final Context context;

    public final Service service;

    /**
     * Passed straight through as downloadIssue's third argument.
     */
    public final boolean autoDownload;

    /**
     * Zero-argument callback handed to downloadIssue; this class never calls it itself.
     */
    public final Function0 completion;

    public ServiceConfirmListener(final NewspaperDownloadItem paramNewspaperThumbnailImageView,
      final Context paramContext, final Service paramService,
      final boolean paramBoolean, final Function0 paramCompletion) {
        host = paramNewspaperThumbnailImageView;
        context = paramContext;
        service = paramService;
        autoDownload = paramBoolean;
        completion = paramCompletion;
    }

    @Override
    public final void onClick(final DialogInterface paramDialogInterface,
      final int paramInt) {
        var newspaperThumbnailImageView = host;
        var localContext = context;
        var service = this.service;
        boolean autoDownload = this.autoDownload;
        var completion = this.completion;
        // All four captured values are checked first, so a null one throws before the dialog is
        // dismissed or any download begins.
        Intrinsics.checkNotNullParameter(newspaperThumbnailImageView, "this$0");
        Intrinsics.checkNotNullParameter(localContext, "$context");
        Intrinsics.checkNotNullParameter(service, "$service");
        Intrinsics.checkNotNullParameter(completion, "$completion");
        // Dismissal comes before the download call, so the dialog is already closed even if
        // downloadIssue throws.
        paramDialogInterface.dismiss();
        newspaperThumbnailImageView.downloadIssue(localContext,
          service, autoDownload, completion);
    }
}
