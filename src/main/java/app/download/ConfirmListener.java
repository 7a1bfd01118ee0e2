/*
 * Dialog button handler that closes the dialog and then asks the captured NewspaperDownloadItem to
 * open its issue with the stored context and flag.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmListener implements DialogInterface.OnClickListener {

    public final NewspaperDownloadItem host;

    public final Context context;

    /**
     * Passed unchanged as the second argument of openIssue.
     */
    public final boolean remember;

    public ConfirmListener(final NewspaperDownloadItem paramNewspaperThumbnailImageView,
      final Context paramContext, final boolean paramBoolean) {
        host = paramNewspaperThumbnailImageView;
        context = paramContext;
        remember = paramBoolean;
    }

    @Override
    public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
        var newspaperThumbnailImageView = host;
        Context localContext = context;
        boolean analyticsTracker = remember;
        // A null host or context throws before the dialog is dismissed, so a failed check leaves
        // the dialog open.
        Intrinsics.checkNotNullParameter(newspaperThumbnailImageView, "this$0");
        Intrinsics.checkNotNullParameter(localContext, "$context");
        paramDialogInterface.dismiss();
        newspaperThumbnailImageView.openIssue(localContext, analyticsTracker);
    }
}
