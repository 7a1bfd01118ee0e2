/*
 * Receives the zipped trial eligibility results built by TrialEligibilityMapper and decides which
 * dialog, if any, to show. When some subscription carries a promo campaign and the response is
 * eligible, it fills the confirmation text with price, duration and start date and offers confirm
 * or cancel, unless showError is set. Otherwise it refreshes the user state, shows either the
 * unlimited-access dialog or the generic ineligibility dialog, and posts a TrialEligibilityEvent.
 * Every dialog listener built here holds the same presenter.
 */
package app.activity;

import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;

import app.di.AppContainer;
import app.events.TrialEligibilityEvent;
import app.handlers2.ConfirmClickListener;
import app.registration.CancelListener;
import app.registration.PositiveClickListener;
import app.events.EventBus;
import app.util.Quadruple;
import util.TemplateUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import com.evsanor.dravino.android.registration.PromoCampaign;
import com.evsanor.dravino.android.registration.Subscription;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TrialEligibilityConsumer implements Consumer {
    public final LibraryServicePresenter owner;
    public final boolean showError;

    @Override
    public final void accept(Object t) {
        LibraryServicePresenter owner = this.owner;
        boolean showError = this.showError;
        // The four fields follow the order TrialEligibilityMapper zips them in: first profiles,
        // second the response, third the subscriptions, fourth the unlimited flag.
        Quadruple data = (Quadruple) t;
        SparseArray profiles = (SparseArray) data.first;
        TrialEligibilityResponse response = (TrialEligibilityResponse) data.second;
        List subscriptions = (List) data.third;
        // First subscription that carries a promo campaign, or null.
        Iterator iterator = subscriptions.iterator();
        Subscription subscription;
        // An empty list, or one where no element has a campaign, leaves subscription null. A null
        // element throws NullPointerException on the field read.
        do {
            if (!iterator.hasNext()) {
                subscription = null;
                break;
            }
            subscription = (Subscription) iterator.next();
        } while (subscription.promoCampaign == null);
        // Both conditions are needed. An eligible response with no campaign subscription still
        // goes to the ineligibility branch.
        if (subscription != null && response.eligible) {
            // With showError true, an eligible user gets no dialog, and none of the else-branch
            // work runs either.
            if (!showError) {
                TrialEligibilityResponse confirmedResponse = (TrialEligibilityResponse) data.second;
                String template = owner.activity.getString(R.string.dravino_7day_trial_2018_ConfirmationBody);
                PromoCampaign campaign = subscription.promoCampaign;
                // The keys are placeholder names written with their braces, each mapped to the
                // text that replaces it.
                HashMap<String, String> values = new HashMap<>();
                values.put("{price}", subscription.price);
                if (campaign != null) {
                    Calendar startDate = Calendar.getInstance();
                    // Field 5 is Calendar.DAY_OF_MONTH, so the date is today plus durationDays.
                    // With 7 it is one week from now, printed as day, short month name and
                    // four-digit year in the device locale.
                    startDate.add(5, campaign.durationDays);
                    values.put("{duration}", String.valueOf(campaign.durationDays));
                    values.put("{start_date}",
                            new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(startDate.getTime()));
                } else {
                    values.put("{duration}", "");
                    values.put("{start_date}", "");
                }
                String message = TemplateUtils.apply(template, values);
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity(),
                        R.style.Theme_Dravino_Info_Dialog_Alert);
                builder.setTitle(R.string.dravino_7day_trial_2018_ConfirmationTitle);
                builder.setMessage(message);
                // Confirm gets the chosen subscription and the response. Cancel
                // (FinishClickListener kind 0) closes the presenter and then dismisses, and a
                // back-press cancel goes to CancelListener kind 1.
                builder.setPositiveButton(R.string.dravino_7day_trial_2018_ConfirmationOK, new TrialConfirmClickListener(owner, subscription, confirmedResponse));
                builder.setNegativeButton(R.string.dravino_7day_trial_2018_ConfirmationCancel, new FinishClickListener(owner, 0));
                CancelListener cancelListener = new CancelListener(owner, 1);
                builder.setOnCancelListener(cancelListener);
                builder.show();
            }
        } else {
            // Unboxing at the if below throws NullPointerException if the fourth value is null.
            Boolean unlimited = (Boolean) data.fourth;
            if (subscription == null) {
                Iterator trialIterator = subscriptions.iterator();
                while (trialIterator.hasNext() && !((Subscription) trialIterator.next()).isTrial) {}
            }
            // User state is refreshed on every ineligible path, before either dialog is built.
            AppContainer.getExistingInstance().getUserState().refresh();
            if (unlimited) {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
                builder.setTitle(R.string.trial_error_eligibility_title);
                builder.setMessage(R.string.trial_error_eligibility_unlimited);
                // Kind 0 only dismisses. The dismiss listener then closes the presenter.
                builder.setNegativeButton(R.string.trial_error_eligibility_unlimited_start_exploring, new ActionClickListener(owner, 0));
                CloseOnDismissListener dismissListener = new CloseOnDismissListener(owner);
                builder.setOnDismissListener(dismissListener);
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
                builder.setTitle(R.string.trial_error_eligibility_title);
                builder.setMessage(R.string.trial_error_eligibility);
                builder.setPositiveButton(R.string.btn_yes, new PositiveClickListener(owner, 1));
                builder.setNegativeButton(R.string.btn_no, new ConfirmClickListener(owner, 1));
                // Whichever button is pressed, the dismissal then reaches this listener, which
                // closes the presenter.
                ReloadOnDismissListener dismissListener = new ReloadOnDismissListener(owner);
                builder.setOnDismissListener(dismissListener);
                builder.show();
            }
            // Posted right after show returns, whichever of the two dialogs was shown.
            EventBus.INSTANCE.post(new TrialEligibilityEvent());
        }
    }

    public TrialEligibilityConsumer(LibraryServicePresenter owner, boolean showError) {
        this.owner = owner;
        this.showError = showError;
    }
}
