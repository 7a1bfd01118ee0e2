/*
 * Turns one-shot actions from the publications hub into navigation and dialogs on a
 * PublicationsHubFragment. collect suspends and reads the flow only while the owner is resumed. It
 * passes each item to handle, which logs the action's class name and then branches on its type.
 * The branches act through the fragment's routers, navigators and dialog helpers, the app
 * container's navigation controller, or an external intent.
 */
package app.publications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.books.open.OpenNewspaperHelper
import app.di.AppContainer
import app.handlers.LogBuilder
import app.publications3.PublicationsHubViewModel.PublicationsHubAction
import app.auth.DialogClickListener
import app.authorization.collect.DialogButtonListener
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.eldoradonewstimes.android.R
import kotlinx.coroutines.flow.Flow
import logging.Log2
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.core.os.bundleOf

class ViewEffectCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<*>,
    private val fragment: PublicationsHubFragment,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect {
                // Every emitted item must be a PublicationsHubAction, or the cast throws
                // ClassCastException and collection stops.
                handle(it as PublicationsHubAction)
            }
        }
    }

    private fun handle(action: PublicationsHubAction) {
        // Logging happens before branching, so every action is recorded, NoAction included.
        val logger = Log2.logger
        logger.log(
            LogBuilder.begin(logger, "PublicationsHubFragment", "processViewEffect ")
                .append(action::class.java.canonicalName).toString(),
        )

        when (action) {
            is PublicationsHubAction.OnFilterClicked -> {
                fragment.openFilter(action.filter, null)
            }
            is PublicationsHubAction.OnSearchClicked -> {
                val filter = action.filter
                val parentFragment = fragment.parentFragment
                // A parent that listens for newspaper filters takes the filter itself. Otherwise
                // the fragment's page controller shows the publications.
                if (parentFragment is ArticleOpener.NewspaperFilterListener) {
                    parentFragment.onFilterSelected(filter)
                } else {
                    // The flag is true only when the filter has neither a category nor any
                    // publication ids.
                    fragment.pageController.showPublications(fragment.mainRouter, filter, filter.category == null && filter.ids.isNullOrEmpty(), "")
                }
            }
            is PublicationsHubAction.OpenOrder -> {
                val filter = action.filter
                val title = action.cid
                val date = action.date

                // A service name is passed only when the filter lists exactly one service. Zero or
                // two services, or no filter, leave it null.
                val service = if (filter != null && filter.services.size == 1) filter.services[0] else null

                val serviceName = service?.name

                // The issue date is sent only in Recently mode, formatted as year-month-day with
                // US digits. Any other mode, or a missing date or filter, gives null.
                val paperDate = when {
                    date == null || filter == null -> null
                    NewspaperFilter.FilterMode.Recently == filter.mode -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
                    else -> null
                }

                fragment.dialogNavigator.showIssues(fragment.dialogRouter, title, serviceName, paperDate, -1)
            }
            is PublicationsHubAction.OpenDocument -> {
                OpenNewspaperHelper.openDocument(fragment.activityAsBase, action.document)
            }
            is PublicationsHubAction.OpenDeepLink -> {
                val url = action.url
                val deepLink = action.link
                // A deep link takes priority and opens inside the app. Only when it is null is the
                // raw url handed to an ACTION_VIEW intent.
                if (deepLink != null) {
                    AppContainer.getExistingInstance().navigationController.openDeepLink(fragment.routerFragment, fragment.dialogRouter, deepLink)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    fragment.startActivity(intent)
                }
            }
            is PublicationsHubAction.OpenProduct -> {
                val productId = action.productId
                val failed = action.failed

                // A failed check shows the eligibility error alert instead of the product dialog.
                if (failed) {
                    fragment.showAlertDialog(
                        fragment.getString(R.string.trial_error_eligibility_title),
                        fragment.getString(R.string.trial_error_eligibility_product),
                    )
                } else {
                    // The dialog arguments always set is_long to true and carry the action's
                    // product id.
                    fragment.dialogNavigator.openDialog(
                        fragment.dialogRouter,
                        bundleOf(
                            "is_long" to true,
                            "product_id" to productId,
                        ),
                    )
                }
            }
            is PublicationsHubAction.OpenFreeTrial -> {
                val isLong = action.isLong
                val isUnlimited = action.isUnlimited

                val title = fragment.getString(R.string.trial_error_eligibility_title)
                // isUnlimited wins over isLong. An unlimited user always gets the unlimited alert
                // with the start-exploring suggestion.
                if (isUnlimited) {
                    val text = fragment.getString(R.string.trial_error_eligibility_unlimited)
                    val suggestion = fragment.getString(R.string.trial_error_eligibility_unlimited_start_exploring)
                    fragment.showAlertDialog(title, text, suggestion)
                } else {
                    if (isLong) {
                        fragment.showLongDialog()
                    } else {
                        // The yes/no dialog is built only while the fragment has an activity;
                        // otherwise nothing is shown. Yes goes to DialogClickListener with the
                        // fragment, and No to DialogButtonListener.DISMISS.
                        fragment.activity?.let {
                            val builder = AlertDialog.Builder(it)
                            builder.setTitle(title)
                            builder.setMessage(fragment.getString(R.string.trial_error_eligibility))
                            builder.setPositiveButton(R.string.btn_yes, DialogClickListener(fragment, 1))
                            builder.setNegativeButton(R.string.btn_no, DialogButtonListener.DISMISS)
                            builder.show()
                        }
                    }
                }
            }
            is PublicationsHubAction.NoAction -> {
                // NoAction still acts: it dismisses the dialog on the fragment's dialog router.
                AppContainer.getExistingInstance().navigationController.dismissDialog(fragment.dialogRouter)
            }
        }
    }
}
