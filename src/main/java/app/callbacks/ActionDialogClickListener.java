/*
 * Handles a dialog button press in one of three ways, picked by the kind given at construction.
 * The target must be the type that kind casts to, or onClick throws ClassCastException. Kind 0
 * cancels the dialog and finishes a GiftedIssueCampaignFragment; ErrorConsumer kind 0 wires its
 * close button to this. Kind 1 opens the full-version install link for an OrderHelper. Every other
 * kind dismisses the dialog and navigates away from a PublicationsListFragment's router fragment.
 */
package app.callbacks;

import app.di.AppContainer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evsanor.eldoradonewstimes.android.R;

import app.publications.PublicationsListFragment;

import app.access.OrderHelper;

import navigation.PageController;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;
    public ActionDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                GiftedIssueCampaignFragment thiz = (GiftedIssueCampaignFragment) target;
                dialog.cancel();
                thiz.finish();
                break;
            }
            case 1: {
                OrderHelper thiz = (OrderHelper) target;
                // Once the helper's activity is finishing, nothing happens, not even a dismiss, so
                // no activity is started from a closing screen.
                if (!thiz.activity.isFinishing()) {
                    dialog.dismiss();
                    PageController navigationController = thiz.navigator;
                    Activity activity = thiz.activity;
                    try {
                        // The link comes from a string resource read through the navigator's
                        // context, while the launch goes through the helper's activity.
                        Intent launchIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse(navigationController.context.getString(R.string.install_fullversion_link)));
                        // When no activity resolves the link, a chooser is started instead. A
                        // failure to start either one is caught and passed to Timber.Forest.e.
                        if (launchIntent.resolveActivity(navigationController.context.getPackageManager()) == null) {
                            Intent chooser = Intent.createChooser(launchIntent, navigationController.context.getString(R.string.install_fullversion));
                            launchIntent = chooser;
                        }
                        activity.startActivity(launchIntent);
                    } catch (Throwable e) {
                        timber.log.Timber.Forest.e(e);
                    }
                }
                break;
            }
            default:
            // default shares this body, so any kind other than 0 or 1 also expects a
            // PublicationsListFragment target.
            case 2: {
                PublicationsListFragment thiz = (PublicationsListFragment) target;

                dialog.dismiss();
                AppContainer.getExistingInstance().getNavigationController().navigateFrom(thiz.getRouterFragment());
            }
        }
    }
}
