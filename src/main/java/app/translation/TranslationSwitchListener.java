/*
 * Reacts to the auto-translate switch in TranslationPopup. Turning it on either saves the
 * source-to-target pair through AutoTranslationManager or, when the pair limit is reached for a
 * new source, shows an AutoTranslatePrompt and flips the switch back. Turning it off records the
 * origin in the composite analytics tracker and removes the pair from settings. The popup, both
 * languages, view type, flow type and callbacks are captured when bind creates the listener.
 */
package app.translation;

import app.analytics3.AnalyticsTracker;
import app.analytics3.CompositeAnalyticsTracker;

import android.content.Context;
import android.widget.CompoundButton;

import app.autotranslate.AutoTranslatePrompt;

import app.di.AppContainer;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import languages.LanguageCatalog;

public final class TranslationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final TranslationPopup popup;
    public final LanguageCatalog.Language source;
    public final LanguageCatalog.Language translation;
    public final ViewType type;
    public final AnalyticsTracker.OpenSource flowType;
    public final TranslationPopup.PopupCallbacks listener;

    public TranslationSwitchListener(TranslationPopup translationPopup, LanguageCatalog.Language sourceLanguage, LanguageCatalog.Language translationLanguage, ViewType viewType, AnalyticsTracker.OpenSource openSource, TranslationPopup.PopupCallbacks popupCallbacks) {
        this.popup = translationPopup;
        this.source = sourceLanguage;
        this.translation = translationLanguage;
        this.type = viewType;
        this.flowType = openSource;
        this.listener = popupCallbacks;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        TranslationPopup popup = this.popup;
        LanguageCatalog.Language source = this.source;
        LanguageCatalog.Language translation = this.translation;
        ViewType type = this.type;
        AnalyticsTracker.OpenSource flowType = this.flowType;
        TranslationPopup.PopupCallbacks listener = this.listener;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Intrinsics.checkNotNullParameter(source, "$source");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(flowType, "$flowType");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // The limit check only applies when switching on; a source that already has a pair can
        // still replace its target.
        if (z && AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository.isPairLimitReached(source)) {
            AutoTranslatePrompt autoTranslatePrompt = new AutoTranslatePrompt();
            Context context = popup.getContentView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AutoTranslatePrompt.LocalePair localePair = new AutoTranslatePrompt.LocalePair(source, translation);
            AnalyticsTracker.OpenSource openSource;
            // The prompt's analytics source comes from the view type: TEXT_VIEW reports
            // DOWNLOADED_ISSUE and ARTICLE_DETAILS reports DOWNLOADED_ARTICLE.
            switch (type) {
                case TEXT_VIEW:
                    openSource = AnalyticsTracker.OpenSource.DOWNLOADED_ISSUE;
                    break;
                case ARTICLE_DETAILS:
                    openSource = AnalyticsTracker.OpenSource.DOWNLOADED_ARTICLE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            autoTranslatePrompt.showPrompt(context, localePair, openSource, new AutoTranslatePrompt.PromptListener() {
                @Override
                public final void onDecline() {
                    // Declining the prompt reports onAccepted to the popup's callbacks and closes
                    // the popup; confirming does nothing here.
                    listener.onAccepted();
                    popup.dismiss();
                }

                @Override
                public final void onConfirm() {
                }
            });
            // Unchecks the switch because no pair was saved. Since the state changes, this
            // listener runs again with false and takes the removal path below.
            popup.autoTranslateSwitch.setChecked(!z);
            return;
        }
        AutoTranslationManager autoTranslationManager = AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository;
        CompositeAnalyticsTracker compositeAnalyticsTracker = AppContainer.getExistingInstance().cacheHelper;
        if (z) {
            // Saving stops here, so no analytics call is made when a pair is added.
            autoTranslationManager.addTranslationPair(source, translation);
            return;
        }
        String str = translation.name2ISO;
        Intrinsics.checkNotNullExpressionValue(str, "name2ISO");
        String str2 = source.name2ISO;
        Intrinsics.checkNotNullExpressionValue(str2, "name2ISO");
        // The target code is passed before the source code.
        compositeAnalyticsTracker.trackOrigin(str, str2, flowType);
        String str3 = source.name2ISO;
        Intrinsics.checkNotNullExpressionValue(str3, "name2ISO");
        String str4 = translation.name2ISO;
        Intrinsics.checkNotNullExpressionValue(str4, "name2ISO");
        // Builds a pair equal to the saved one, so set removal matches on both codes.
        LanguagePair languagePair = new LanguagePair(str3, str4);
        Objects.requireNonNull(autoTranslationManager);
        autoTranslationManager.userSettings.removeAutoTranslationPair(languagePair);
    }
}
