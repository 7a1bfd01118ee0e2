/*
 * Dialog button handler for the auto-download prompt. It closes the dialog, stores true under the
 * prompt's dont-show key in the state preferences, and then opens the issue with the stored
 * context and flag.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;

import app.di.AppContainer;

import prefs.PreferencesUtil;

import kotlin.jvm.internal.Intrinsics;

public final class DontShowAgainListener implements DialogInterface.OnClickListener {

    public final NewspaperDownloadItem host;

    public final Context context;

    public final boolean remember;

    public DontShowAgainListener(final NewspaperDownloadItem paramNewspaperThumbnailImageView,
      final Context paramContext, final boolean paramBoolean) {
        host = paramNewspaperThumbnailImageView;
        context = paramContext;
        remember = paramBoolean;
    }

    @Override
    public final void onClick(final DialogInterface paramDialogInterface,
      final int paramInt) {
        var localNewspaperThumbnailImageView = host;
        Context localContext = context;
        boolean analyticsTracker = remember;
        // A null host or context throws before the dialog is dismissed or the preference is
        // written.
        Intrinsics.checkNotNullParameter(localNewspaperThumbnailImageView,
          "this$0");
        Intrinsics.checkNotNullParameter(localContext, "$context");
        paramDialogInterface.dismiss();
        // Written before openIssue runs, so the preference is already stored even if opening the
        // issue throws.
        PreferencesUtil.putBoolean(
          AppContainer.getExistingInstance().getUserSettings().statePrefs,
          "autodownload_prompt_dont_show", true);
        localNewspaperThumbnailImageView.openIssue(localContext, analyticsTracker);
    }
}
