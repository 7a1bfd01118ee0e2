/*
 * Handles the positive button of the general prompt: after reporting consent it stores the
 * source-to-translation pair in the repository that showPrompt queries for its limit check, sets
 * the enabled flag from the checkbox, notifies the listener and closes the dialog.
 */
package app.autotranslate;

import app.analytics3.AnalyticsTracker;
import app.di.AppContainerKt;
import app.translation.AutoTranslationManager;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.dialog.autotranslate.AutoTranslatePromptView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeneralPositiveClick extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public final AutoTranslatePrompt.LocalePair content;
    public final AnalyticsTracker.OpenSource flowType;
    public final AutoTranslatePrompt prompt;
    public final AutoTranslatePromptView view;
    public final AutoTranslatePrompt.PromptListener listener;

    public GeneralPositiveClick(final AutoTranslatePrompt.LocalePair content,
                                final AnalyticsTracker.OpenSource flowType,
                                final AutoTranslatePrompt prompt,
                                final AutoTranslatePromptView view,
                                final AutoTranslatePrompt.PromptListener listener) {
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
        // Throws if the button callback passes a null dialog, before anything is tracked or
        // stored.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Consent true is reported before any repository change, so it is sent even if the later
        // calls throw.
        AppContainerKt.getExistingInstance().analyticsTracker.trackConsent(true, this.content.translationLocale.name2ISO, this.content.sourceLocale.name2ISO, this.flowType);
        final AutoTranslatePrompt.LocalePair pair = this.content;
        final boolean checked = this.view.isCheckboxChecked();
        final AutoTranslationManager manager = AppContainerKt.getExistingInstance().sessionHelper.autoTranslationRepository;
        // The pair is added whatever the checkbox state; the flag is then set directly rather than
        // through updateConsent, so a checked box disables auto-translation without a DENIED
        // event.
        manager.addTranslationPair(pair.sourceLocale, pair.translationLocale);
        manager.setAutoTranslationEnabled(!checked);
        this.listener.onConfirm();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
