/*
 * Shows an alert on the fragment's activity for an ErrorEvent, but only when
 * getContentIfNotHandled returns a value, so an event already handled shows nothing.
 */
package app.onboarding2;

import app.access.AlertDialogsKt;
import app.access.ErrorEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShowMessageHandler extends Lambda implements Function1 {

    public final OemOnboardingFragment fragment;

    public ShowMessageHandler(OemOnboardingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        ErrorEvent errorEvent = (ErrorEvent) obj;
        if (errorEvent.getContentIfNotHandled() != null) {
            AlertDialogsKt.showAlert(errorEvent, this.fragment.getActivity());
        }
        return Unit.INSTANCE;
    }
}
