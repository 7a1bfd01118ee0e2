/*
 * Reacts to a trial-eligibility reply for the hub's pending action: only the try action, matched
 * without regard to letter case, replaces the fragment's service presenter with a newly connected
 * one.
 */
package app.publications;

import kotlin.text.StringsKt;
import app.activity.LibraryServicePresenter;
import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrialEligibilityLambda extends Lambda implements Function1 {
    public final PublicationsHubFragment fragment;
    public final String action;

    @Override
    public final Object invoke(Object p0) {
        TrialEligibilityResponse response = (TrialEligibilityResponse) p0;

        boolean trialDetails = StringsKt.equals("premiumtrial-details", action, true);
        boolean trialTry = StringsKt.equals("premiumtrial-try", action, true);

        // Both matches cannot hold at once, so this branch runs exactly when the action is
        // premiumtrial-try in any letter case; the details action and any other value do nothing.
        if (!trialDetails && trialTry) {
            // Any earlier presenter is disposed and cleared first, so at most one stays live in
            // subscription.
            LibraryServicePresenter presenter = fragment.subscription;
            if (presenter != null) {
                presenter.dispose();
                fragment.subscription = null;
            }

            PublicationsHubFragment hub = fragment;
            LibraryServicePresenter presenter2 = new LibraryServicePresenter(hub.getActivity());
            if (fragment.viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }
            presenter2.ensureServiceConnected();
            hub.subscription = presenter2;
        }
        return Unit.INSTANCE;
    }

    public TrialEligibilityLambda(String str, PublicationsHubFragment publicationsHubFragment) {
        super(1);
        this.action = str;
        this.fragment = publicationsHubFragment;
    }
}
