/*
 * Dialog button handler that closes the dialog and restarts the download with the themed context.
 * It passes false as the third argument and a RetryOpenAction built from the plain context and the
 * stored flag.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;

import com.evsanor.dravino.android.core.Service;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedCancelListener implements DialogInterface.OnClickListener {

    public final NewspaperDownloadItem host;

    /**
     * Used for downloadIssue itself, while context goes only into the follow-up action.
     */
    public final ContextThemeWrapper wrappedContext;

    public final Service service;

    public final Context context;

    /**
     * Not given to downloadIssue; it reaches only RetryOpenAction.
     */
    public final boolean autoDownload;

    public WrappedCancelListener(final NewspaperDownloadItem paramNewspaperThumbnailImageView,
      final ContextThemeWrapper paramWrappedContext, final Service paramService,
      final Context paramContext, final boolean paramBoolean) {
        host = paramNewspaperThumbnailImageView;
        wrappedContext = paramWrappedContext;
        service = paramService;
        context = paramContext;
        autoDownload = paramBoolean;
    }

    @Override
    public final void onClick(final DialogInterface paramDialogInterface,
      final int paramInt) {
        var newspaperThumbnailImageView = host;
        var wrappedContext = this.wrappedContext;
        var service = this.service;
        var localContext = context;
        boolean autoDownload = this.autoDownload;
        // The host, themed context and plain context are checked; service is passed on without a
        // check here.
        Intrinsics.checkNotNullParameter(newspaperThumbnailImageView, "this$0");
        Intrinsics.checkNotNullParameter(wrappedContext, "$wrappedContext");
        Intrinsics.checkNotNullParameter(localContext, "$context");
        paramDialogInterface.dismiss();
        // Unlike WrappedConfirmListener, the third argument here is false whatever autoDownload
        // holds.
        newspaperThumbnailImageView.downloadIssue(wrappedContext, service,
          false, new NewspaperDownloadItem.RetryOpenAction(newspaperThumbnailImageView, localContext, autoDownload));
    }
}
