/*
 * Handles the negative button of the general prompt: it reports a refusal for the locale pair,
 * applies the checkbox through updateConsent, notifies the listener and closes the dialog.
 */
package app.autotranslate;

import app.analytics3.AnalyticsTracker;
import app.di.AppContainerKt;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.dialog.autotranslate.AutoTranslatePromptView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeneralNegativeClick extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public final AutoTranslatePrompt.LocalePair content;
    public final AnalyticsTracker.OpenSource flowType;
    public final AutoTranslatePrompt prompt;
    public final AutoTranslatePromptView view;
    public final AutoTranslatePrompt.PromptListener listener;

    public GeneralNegativeClick(final AutoTranslatePrompt.LocalePair content,
                                final AnalyticsTracker.OpenSource flowType,
                                final AutoTranslatePrompt prompt,
                                final AutoTranslatePromptView view,
                                final AutoTranslatePrompt.PromptListener listener) {
        // Kotlin's Lambda base takes the function's arity, here the two arguments of invoke.
        super(2);
        this.content = content;
        this.flowType = flowType;
        this.prompt = prompt;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Unit invoke(final DialogInterface dialogInterface, final Integer which) {
        final DialogInterface dialog = dialogInterface;
        which.intValue();
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Consent false is tracked with the translation code before the source code, the same
        // argument order GeneralPositiveClick uses.
        AppContainerKt.getExistingInstance().analyticsTracker.trackConsent(false, this.content.translationLocale.name2ISO, this.content.sourceLocale.name2ISO, this.flowType);
        // No pair is added here; a checked box records DENIED and disables auto-translation, an
        // unchecked one enables it.
        AutoTranslatePrompt.updateConsent(this.prompt, this.view.isCheckboxChecked());
        // The listener's onConfirm runs before dismiss, so it sees the dialog still open.
        this.listener.onConfirm();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
