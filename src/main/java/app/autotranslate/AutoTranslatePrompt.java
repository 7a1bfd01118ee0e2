/*
 * Builds and shows an alert dialog asking the user whether to auto-translate content from one
 * language into another, picking one of two prompt variants from the shared auto-translation
 * repository. showPrompt checks whether the source language has reached its pair limit, then uses
 * that single PromptType to choose the title, message, button labels and the handler objects, each
 * of which receives this prompt, the dialog's view and the caller's listener. The handlers later
 * call updateConsent, which turns the view's checkbox into an enabled flag and, when checked, a
 * DENIED event.
 */
package app.autotranslate;

import app.analytics3.AnalyticsTracker;
import app.callbacks.PermissionDialogClickListener;
import app.di.AppContainerKt;
import core.ContextKt;
import languages.LanguageCatalog;
import app.auth.DialogActionListener;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.dialog.autotranslate.AutoTranslatePromptView;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A helper class that shows a prompt to the user to enable auto-translation
 * and handles its logic.
 */
public final class AutoTranslatePrompt {
    public AutoTranslatePrompt() {
    }

    /**
     * The pair of locales that define the content, which includes the
     * source locale, and what to show it in if translation occurs.
     */
    public static final class LocalePair {
        /**
         * Both locales must be non-null: equals and hashCode call methods on them without null
         * checks.
         */
        @NonNull public final LanguageCatalog.Language sourceLocale;
        @NonNull public final LanguageCatalog.Language translationLocale;

        public LocalePair(@NonNull final LanguageCatalog.Language sourceLocale,
                          @NonNull final LanguageCatalog.Language translationLocale) {
            this.sourceLocale = sourceLocale;
            this.translationLocale = translationLocale;
        }

        @NonNull
        @Override
        public String toString() {
            return "Content(" +
                    "sourceLocale=" + sourceLocale +
                    ", translationLocale=" + translationLocale +
                    ')';
        }

        /**
         * Two pairs are equal only when both the source and the translation languages match, so a
         * pair with the two swapped is a different value.
         */
        @Override
        public boolean equals(@Nullable final Object o) {
            if (this == o) { return true; }
            if (!(o instanceof LocalePair)) { return false; }
            LocalePair content = (LocalePair) o;
            if (!sourceLocale.equals(content.sourceLocale)) { return false; }
            if (!translationLocale.equals(content.translationLocale)) { return false; }
            return true;
        }

        @Override
        public int hashCode() {
            // With a source hash of 5 and a translation hash of 7 the result is 31*5+7 = 162,
            // while the swapped pair gives 31*7+5 = 222, so order counts in hashing too.
            int result = sourceLocale.hashCode();
            result = 31 * result + translationLocale.hashCode();
            return result;
        }
    }

    /**
     * In GENERAL both buttons end with onConfirm; in LIMIT_REACHED the positive button ends with
     * onDecline and the negative button with onConfirm.
     */
    public interface PromptListener {
        void onConfirm();
        void onDecline();
    }

    public enum PromptType {
        GENERAL,
        LIMIT_REACHED,
    }

    /**
     * Shows the auto-translation prompt dialog for the given pair of locales.
     */
    public void showPrompt(@NonNull final Context context,
                           @NonNull final LocalePair content,
                           @NonNull final AnalyticsTracker.OpenSource flowType,
                           @NonNull final PromptListener listener) {
        final LanguageCatalog.Language sourceLocale = content.sourceLocale;

        // Decided once and reused by all four switches below, so the title, message and both
        // buttons always belong to the same variant; the check looks only at the source language.
        final PromptType promptType = AppContainerKt.getExistingInstance()
                .sessionHelper.autoTranslationRepository
                .isPairLimitReached(sourceLocale)
                ? PromptType.LIMIT_REACHED
                : PromptType.GENERAL;

        String titleText;
        switch (promptType) {
            case GENERAL:
                // Only the general variant formats language names in, source first and translation
                // second; Locale(code).getDisplayName() renders them in the device's default
                // locale, so "de" shows as "German" on an English device.
                titleText = String.format(context.getString(R.string.auto_translate_prompt_title_general),
                        new Locale(content.sourceLocale.name2ISO).getDisplayName(),
                        new Locale(content.translationLocale.name2ISO).getDisplayName());
                break;

            case LIMIT_REACHED:
                titleText = context.getString(R.string.auto_translate_prompt_title_limit_reached);
                break;

            default:
                // Unreachable with the two current constants; it throws if a new PromptType is
                // added without a matching case here and in the three switches below.
                throw new NoWhenBranchMatchedException();
        }

        final CharSequence dialogTitle = ContextKt.getColoredText(context, titleText, R.color.colorOnSecondary);

        // The same view instance goes to the dialog and to both handlers, because the handlers
        // read its checkbox when a button is pressed.
        final AutoTranslatePromptView view = new AutoTranslatePromptView(context);

        String messageText;
        switch (promptType) {
            case GENERAL:
                messageText = String.format(context.getString(R.string.auto_translate_prompt_message_general),
                        new Locale(content.sourceLocale.name2ISO).getDisplayName(),
                        new Locale(content.translationLocale.name2ISO).getDisplayName());
                break;

            case LIMIT_REACHED:
                messageText = context.getString(R.string.auto_translate_prompt_message_limit_reached);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        final CharSequence message = ContextKt.getColoredText(context, messageText, R.color.colorOnSecondary);
        view.messageView.setText(message);

        Pair<String, Function2<DialogInterface, Integer, Unit>> pair1;
        switch (promptType) {
            case GENERAL:
                pair1 = new Pair<>(
                        context.getString(R.string.auto_translate_prompt_button_general_positive),
                        new GeneralPositiveClick(content, flowType, this, view, listener));
                break;

            case LIMIT_REACHED:
                pair1 = new Pair<>(
                        context.getString(R.string.auto_translate_prompt_button_limit_reached_positive),
                        new LimitPositiveClick(this, view, listener));
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        final String positiveBtnLabel = pair1.component1();
        final Function2<DialogInterface, Integer, Unit> positiveBtnClickListener = pair1.component2();

        Pair<String, Function2<DialogInterface, Integer, Unit>> pair2;
        switch (promptType) {
            case GENERAL:
                pair2 = new Pair<>(
                        context.getString(R.string.auto_translate_prompt_button_general_negative),
                        new GeneralNegativeClick(content, flowType, this, view, listener));
                break;

            case LIMIT_REACHED:
                pair2 = new Pair<>(
                        context.getString(R.string.auto_translate_prompt_button_limit_reached_negative),
                        new LimitNegativeClick(this, view, listener));
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        final String negativeBtnLabel = pair2.component1();
        final Function2<DialogInterface, Integer, Unit> negativeBtnClickListener = pair2.component2();

        // Recorded before the dialog is built, so the presentation counts even when the dialog is
        // closed without a button press, a case in which none of the handlers run.
        AppContainerKt.getExistingInstance().analyticsTracker
                .registerTrackersProvider(AnalyticsTracker.PermissionState.PRESENTED);

        // The two Kotlin functions are wrapped in listener objects that the builder attaches to
        // the positive and negative buttons.
        new AlertDialog.Builder(context, R.style.Theme_Dravino_Info_Dialog_Alert)
                .setTitle(dialogTitle)
                .setView(view).setPositiveButton(
                        positiveBtnLabel,
                        new PermissionDialogClickListener(positiveBtnClickListener, 3))
                .setNegativeButton(
                        negativeBtnLabel,
                        new DialogActionListener(negativeBtnClickListener, 4))
                .create().show();
    }

    /**
     * Records a denial when the user opted out and switches auto-translation accordingly.
     */
    public static final void updateConsent(final AutoTranslatePrompt prompt,
                                           final boolean userNoAutoTranslateConsent) {
        // A true flag means the checkbox asked for no auto-translation; only then is DENIED
        // recorded.
        if (userNoAutoTranslateConsent) {
            AppContainerKt.getExistingInstance().analyticsTracker
                    .registerTrackersProvider(AnalyticsTracker.PermissionState.DENIED);
        }
        // Runs for either flag: an unchecked box enables auto-translation and a checked box
        // disables it.
        AppContainerKt.getExistingInstance().sessionHelper.autoTranslationRepository
                .setAutoTranslationEnabled(!userNoAutoTranslateConsent);
    }
}
