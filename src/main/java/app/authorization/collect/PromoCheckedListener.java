package app.authorization.collect;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records the promotional consent choice. Each checked-state change is forwarded at once to the
 * consent view model as the PROMO consent, whether or not the value differs from before.
 */
public final class PromoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EmailConsentFragment this$0;

    public PromoCheckedListener(EmailConsentFragment emailConsentFragment) {
        this.this$0 = emailConsentFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EmailConsentFragment emailConsentFragment = this.this$0;
        EmailConsentFragment.Companion companion = EmailConsentFragment.companion;
        Intrinsics.checkNotNullParameter(emailConsentFragment, "this$0");
        emailConsentFragment.getViewModel().setConsent(EmailConsentViewModel.ConsentType.PROMO, z);
    }
}
