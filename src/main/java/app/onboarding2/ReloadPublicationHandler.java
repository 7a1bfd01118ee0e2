/*
 * Refreshes a changed publication's cell in OemOnboardingFragment by calling updatePublicationCell
 * with the flag false and then true, so both variants are updated. A null publication is ignored.
 */
package app.onboarding2;

import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ReloadPublicationHandler extends Lambda implements Function1 {

    public final OemOnboardingFragment fragment;

    public ReloadPublicationHandler(OemOnboardingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        Publication2 publication2 = (Publication2) obj;
        if (publication2 != null) {
            OemOnboardingFragment.updatePublicationCell(this.fragment, publication2, false);
            OemOnboardingFragment.updatePublicationCell(this.fragment, publication2, true);
        }
        return Unit.INSTANCE;
    }
}
