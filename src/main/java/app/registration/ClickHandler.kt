/*
 * Turns one click into one action chosen by an integer code. The code and a target object are
 * fixed when the listener is built. onClick branches on the code, casts the target to the type
 * that branch needs, and calls that type's members. A code and target that don't match throw
 * ClassCastException only when the view is clicked, not when the listener is built. Any code not
 * listed in the companion object falls through to the BaseController branch.
 */
package app.registration

import android.os.Bundle
import android.view.View
import ui.feed.AccountBannerDelegate
import app.analytics3.AnalyticsTracker
import app.category.RalraRoTextViewFragment
import app.di.AppContainer
import app.events.ToolbarItem
import app.fragments.BaseController
import app.access.AppUpdateManager
import app.premium.PurchaseAction
import app.reader.actions.ReadingMode
import app.translation.TranslationPopup
import app.translation.ViewType
import languages.LanguageCatalog
import app.ui.dialogs.PaymentOptionsFragment
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.newspaperview.PageViewToolbar
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsCallbacks
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.dravino.android.reading.nativeflow.TranslationBadgeView
import androidx.appcompat.view.ContextThemeWrapper
import java.util.Locale

/**
 * Click listener that runs the action selected by [executeFun] on [target].
 */
class ClickHandler(
    private val target: Any,
    private val executeFun: Int
) : View.OnClickListener {
    /**
     * The clicked view is only used by the TOOLBAR_PAGE_SLIDER branch, which passes it on with the
     * toolbar event. Every other branch ignores it.
     */
    override fun onClick(v: View) {
        when (executeFun) {
            LOGIN -> {
                with(target as AllResultsObserver) {
                    // The keyboard call runs before dismiss, while the observer is still open.
                    showKeyboard(false, null)
                    dismiss()
                }
            }
            ACCOUNT_LOGIN -> {
                with(target as AccountBannerDelegate) {
                    // The safe call means that when no listener is set, the click does nothing.
                    listener?.onRefresh()
                }
            }
            CONFIRM_GDPR -> {
                // The "restart" action of the update-downloaded snackbar: installs the update.
                with(target as AppUpdateManager) {
                    appUpdateManager.completeUpdate()
                }
            }
            TRANSLATION_DISCLAIMER -> {
                with(target as TranslationPopup) {
                    val di = AppContainer.get()
                    // The context is read from the popup's content view before dismiss runs, so
                    // the alert is built on a context the popup still holds.
                    val context = contentView.context
                    val dialog = di.coreService.buildAlert(
                        context,
                        R.style.Theme_Dravino_Info_Dialog_Alert,
                        context.getString(R.string.translation_disclaimer_title),
                        context.getString(R.string.translation_disclaimer)
                    )
                    dialog.show()
                    // The popup is dismissed only after the alert is shown, so the alert replaces
                    // the popup rather than the click closing everything.
                    dismiss()
                }
            }
            TRANSLATION_DISCLAIMER_NOTIFICATION -> {
                with(target as RalraRoTextViewFragment) {
                    openVisibleArticle()
                }
            }
            TOOLBAR_PAGE_SLIDER -> {
                with(target as PageViewToolbar) {
                    postActionEvent(ToolbarItem.ReaderToolbarButton.PageSlider, v)
                }
            }
            NONE_TO_PROCEED -> {
                with(target as PaymentOptionsFragment) {
                    // The bundle's return_to_payment flag and the literal 2002 are passed to
                    // OpenScreen unchanged, together with the AuthorizeAccount step.
                    viewModel.sendAction(
                        PurchaseAction.OpenScreen(
                            PurchaseAction.RegistrationStep.AuthorizeAccount,
                            Bundle().apply {
                                putBoolean("return_to_payment", true)
                            },
                            2002
                        )
                    )
                }
            }
            TRANSLATE_ARTICLE_LANG -> {
                with(target as ArticleDetailsView) {
                    // Copying the property into a local means the mode check and the popup anchor
                    // use the same badge instance.
                    val translationBadgeProgressView = translationBadgeProgressView
                    // When translation is disabled in the presenter config, the click has no
                    // effect.
                    if (articleDetailsPresenter.config.translationEnabled) {
                        // The popup is built on a themed wrapper of the view's context, not on the
                        // view's own context.
                        val context = ContextThemeWrapper(
                            context,
                            R.style.Theme_Dravino_Base_DayNight
                        )
                        val languagePopup = TranslationPopup(context)
                        // The display name comes from Locale(code).displayName, which uses the
                        // default locale; for example, "de" gives "German" on an English device.
                        val label = LanguageCatalog.Language(article.language, Locale(article.language).displayName, null)
                        // Either condition alone is enough: an AUTO_TRANSLATION badge, or TextView
                        // reading mode.
                        val isAutoTranslationLanguage =
                            translationBadgeProgressView.mode == TranslationBadgeView.Mode.AUTO_TRANSLATION || readingMode == ReadingMode.TextView
                        languagePopup.bind(
                            label,
                            translationLanguage,
                            ViewType.ARTICLE_DETAILS,
                            AnalyticsTracker.OpenSource.DOWNLOADED_ARTICLE,
                            isAutoTranslationLanguage,
                            ArticleDetailsCallbacks(this)
                        )
                        languagePopup.showAtBadge(translationBadgeProgressView)
                    }
                }
            }
            else -> {
                // Reached for any code outside 0 to 7, for example 8 or -1.
                with(target as BaseController) {
                    showAlertDialog(
                        getString(R.string.translation_disclaimer_title),
                        getString(R.string.translation_disclaimer)
                    )
                }
            }
        }
    }

    /**
     * Each value from 0 to 7 appears once, so each code selects exactly one branch in onClick.
     */
    companion object {
        const val CONFIRM_GDPR = 2
        const val ACCOUNT_LOGIN = 1
        const val LOGIN = 0
        const val TRANSLATION_DISCLAIMER_NOTIFICATION = 4
        const val TRANSLATE_ARTICLE_LANG = 7
        const val TRANSLATION_DISCLAIMER = 3
        const val TOOLBAR_PAGE_SLIDER = 5
        const val NONE_TO_PROCEED = 6
    }
}
