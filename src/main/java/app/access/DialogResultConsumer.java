/*
 * An RxJava Consumer whose kind, fixed at construction, picks the type it casts target to and how
 * it handles the emitted value. Kind 0 gets whether payment is available and, from the order's
 * subscription state, does one of these: reloads the order, shows a server-error,
 * inactive-subscription or trial-status dialog, opens the access policy link, or shows the
 * subscription dialog. Kind 1 logs a catalog error, schedules a retry and clears the updater's
 * loading flags. Kind 2 emits a bitmap as an image-changed event, and any other kind shows an
 * error in the edit dialog.
 */
package app.access;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import app.player.RadioViewModel;
import app.player.ReaderEvent;
import io.reactivex.functions.Consumer;
import app.mirovik.MiroVik;
import app.collections3.CollectionEditDialog;
import logging.Log2;
import kotlin.jvm.internal.Intrinsics;

public final class DialogResultConsumer implements Consumer {
    /**
     * Picks the branch in accept; target must have the type that branch casts to, or accept throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DialogResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                OrderHelper owner = (OrderHelper) this.target;
                Boolean paymentAvailable = (Boolean) obj;
                SubscriptionState subscriptionState = owner.orderState.subscription;
                MiroVik miroVik = owner.userConfig.currentStatus;
                // One flag is passed to every button listener created below for whichever dialog
                // gets shown.
                final Ref<Boolean> confirmation = new Ref<>(false);

                // With no subscription state or no selected service, nothing more can be checked,
                // so only the server-error dialog with retry and cancel is offered.
                if (subscriptionState == null || owner.orderState.service == null) {
                    // Skipped while the activity is finishing, so no dialog window is attached to
                    // an activity that is going away.
                    if (!owner.activity.isFinishing()) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner.activity);
                        builder.setTitle(R.string.error_dialog_title);
                        builder.setMessage(R.string.error_contacting_server);
                        builder.setPositiveButton(R.string.btn_retry, new ConfirmDismissListener(owner, confirmation));
                        builder.setNegativeButton(R.string.btn_cancel, new RetryClickListener(owner, confirmation));
                        builder.show();
                    }
                } else {
                    if (paymentAvailable) {
                        owner.reloadOrder();
                    } else if (subscriptionState.trialDays <= 0 || !subscriptionState.isPremium || subscriptionState.hasAccess() || miroVik.isSponsored() || !owner.accessPolicy.plan.enabled) {
                        // Paid or premium subscriptions and device accounts just reload the order;
                        // all others are sent to some way to subscribe.
                        if (subscriptionState.isPaidType() || subscriptionState.isPremium || owner.orderState.service.isDeviceAccount()) {
                            owner.reloadOrder();
                        } else if (!owner.activity.isFinishing()) {
                            // Fallbacks in order: the subscription dialog for a known country
                            // code, then the policy link, then a plain inactive-subscription
                            // notice when the link is empty; the link url must not be null.
                            if (!TextUtils.isEmpty(subscriptionState.countryCode)) {
                                owner.showSubscriptionDialog(subscriptionState.countryCode);
                            } else {
                                String url = owner.accessPolicy.link.url;
                                if (!url.isEmpty()) {
                                    AppContainer.getExistingInstance().getNavigationController().openUrl(owner.activity, url);
                                } else {
                                    androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(owner.activity);
                                    builder2.setTitle(owner.activity.getString(R.string.account_status));
                                    builder2.setMessage(owner.activity.getString(R.string.dlg_inactive_subscription));
                                    builder2.setPositiveButton(owner.activity.getString(R.string.btn_ok), new PositiveClickListener(owner, confirmation));
                                    builder2.show();
                                }
                            }
                        }
                    } else {
                        // Builds two label/value rows separated by tabs and a blank line, with the
                        // trial day count formatted into the remaining-credits string.
                        String labelText = owner.activity.getString(R.string.subscription_plan) + "\t\t" + owner.activity.getString(R.string.trial_subscription) + "\n\n" + owner.activity.getString(R.string.remaining_credits) + "\t\t" + owner.activity.getString(R.string.remaining_credits_format, subscriptionState.trialDays);
                        if (!owner.activity.isFinishing()) {
                            androidx.appcompat.app.AlertDialog.Builder builder3 = new androidx.appcompat.app.AlertDialog.Builder(owner.activity);
                            builder3.setTitle(owner.activity.getString(R.string.account_status));
                            builder3.setMessage(labelText);
                            builder3.setCancelable(true);
                            builder3.setPositiveButton(owner.activity.getString(R.string.btn_confirm), new CommentClickListener(owner, confirmation, 0));
                            builder3.setNegativeButton(owner.activity.getString(R.string.btn_cancel), new NegativeClickListener(owner, confirmation));
                            builder3.show();
                        }
                    }
                }
                return;
            case 1:
                CatalogUpdater updater = (CatalogUpdater) this.target;
                Throwable throwable = (Throwable) obj;
                if (updater == null) throw null;
                // The tag is set on the shared logger right before logging, so this error is
                // recorded under "Catalog".
                Log2.Logger logger = Log2.logger;
                logger.setTag("Catalog");
                logger.error(throwable);
                // The retry is scheduled first, then both loading flags are cleared so the updater
                // no longer counts as loading after the failure.
                updater.scheduleRetry();
                updater.catalogLoading = false;
                updater.itemsLoading = false;
                return;
            case 2:
                RadioViewModel vm = (RadioViewModel) this.target;
                Bitmap img = (Bitmap) obj;
                // Throws if the view model is null, before any event is emitted.
                Intrinsics.checkNotNullParameter(vm, "this$0");
                vm.emitEffect(new ReaderEvent.ArticleImageChanged(img));
                return;
            default:
                CollectionEditDialog editDialog = (CollectionEditDialog) this.target;
                Throwable error = (Throwable) obj;
                final int i = CollectionEditDialog.maxWidth;

                // Progress is hidden before the error appears, so the two are never shown
                // together.
                editDialog.hideProgress();
                editDialog.showError(error);
                return;
        }
    }
}
