/*
 * Handles the negative button of the limit-reached prompt: it applies the checkbox through
 * updateConsent, calls the listener's onConfirm and closes the dialog, without tracking consent or
 * adding a pair.
 */
package app.autotranslate;

import android.content.DialogInterface;

import com.evsanor.dravino.android.reading.nativeflow.dialog.autotranslate.AutoTranslatePromptView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LimitNegativeClick extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public final AutoTranslatePrompt prompt;
    public final AutoTranslatePromptView view;
    public final AutoTranslatePrompt.PromptListener listener;

    public LimitNegativeClick(final AutoTranslatePrompt prompt,
                              final AutoTranslatePromptView view,
                              final AutoTranslatePrompt.PromptListener listener) {
        super(2);
        this.prompt = prompt;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final Unit invoke(final DialogInterface dialogInterface, final Integer which) {
        final DialogInterface dialog = dialogInterface;
        which.intValue();
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The checkbox decides both whether DENIED is recorded and whether auto-translation stays
        // on, as in the other handlers.
        AutoTranslatePrompt.updateConsent(this.prompt, this.view.isCheckboxChecked());
        this.listener.onConfirm();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
