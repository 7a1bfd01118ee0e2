/*
 * Reacts to newspaper list updates for a publication details screen. Once the view exists and
 * loading has begun, it builds a pager adapter from the view model's current state and wires the
 * tabs and a page listener. It then shows either a nothing-found message, or the loading status
 * plus a toolbar or calendar button. All state is read from the fragment's view model at call
 * time, not from the resource handed to invoke.
 */
package app.publications

import android.view.View
import app.access.Resource
import navigation.RouterFragmentProvider
import app.publications.ui.PublicationDetailsPagerAdapter
import app.ui.ResourceStatusBinder
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.publications.model.HubItem
import filterbuttons.FilterButtonClickListener

internal class HubContentObserver(
    private val fragment: PublicationDetailsFragment
) : (Resource<List<Publication2>>) -> Unit {
    override fun invoke(resource: Resource<List<Publication2>>) {
        // Skips all work when the fragment has no view, because every step below touches views.
        if (fragment.view == null) {
            return
        }
        // Idle means nothing was requested yet, so nothing is shown; a null value is not Idle and
        // goes through, where the null checks below make it a no-op for the pager.
        if (fragment.viewModel.newspapersState.value !is Resource.Idle) {
            val publications = fragment.viewModel.newspapersState.value?.data
            val items =
                publications?.map { p -> HubItem.Newspaper(p, false) } ?: emptyList()
            if (!publications.isNullOrEmpty()) {
                val hostFragment = fragment.activity as RouterFragmentProvider
                val hasSuppliments =
                    fragment.viewModel.supplements.value?.isNotEmpty() ?: false
                // True when regional editions are empty or not yet known, so the adapter gets the
                // negation: regional pages only for a known, non-empty list.
                val hasRegionalEditions = fragment.viewModel.regionalEditions.value?.isEmpty() ?: true
                val adapter = PublicationDetailsPagerAdapter(
                    hostFragment,
                    fragment.viewLifecycleOwner,
                    fragment.viewModel,
                    hasSuppliments,
                    !hasRegionalEditions
                )
                fragment.viewPager?.adapter = adapter
                fragment.tabLayout?.run {
                    // Tabs are shown only when the adapter has more than one page, e.g. a count of
                    // 1 hides them.
                    val isTabVisible = adapter.count > 1
                    // Fades in over 300 ms only on a change from gone to shown; every other case
                    // just sets visibility.
                    if (visibility == View.GONE && isTabVisible) {
                        alpha = 0.0f
                        animate().alpha(1.0f).setDuration(300).setListener(null)
                        visibility = View.VISIBLE
                    } else {
                        visibility = if (isTabVisible) View.VISIBLE else View.GONE
                    }
                    setupWithViewPager(fragment.viewPager)
                }
                adapter.setNewspapers(items)
                // When the stored last issue date is earlier than the current newspaper's issue
                // date, selects that earlier date again.
                fragment.viewModel.lastIssueDate?.let { date ->
                    val currentIssueDate =
                        fragment.viewModel.currentNewspaper.value?.issueDate
                    if (currentIssueDate != null && date.before(currentIssueDate)) {
                        fragment.onDateSelected(date)
                    }
                }
                fragment.viewPager?.addOnPageChangeListener(PageChangeListener(fragment))
            }
            val state = fragment.viewModel.newspapersState.value
            // A successful but empty list shows the nothing-found text instead of the generic
            // status binding.
            if (state is Resource.Success && state.data.isEmpty()) {
                val message = fragment.getString(R.string.local_store_nothing_found)
                fragment.loadingStatusView?.showMessage(
                    message,
                    false
                )
            } else {
                fragment.viewModel.newspapersState.value
                    ?.let { resource -> ResourceStatusBinder.bind(resource, fragment.loadingStatusView, null) }
                // With a toolbar, the more button opens filter options; without one, the calendar
                // button opens the date popup.
                if (fragment.hasToolbar) {
                    fragment.moreButton?.run {
                        setOnClickListener(
                            FilterButtonClickListener(
                                fragment,
                                this,
                                1
                            )
                        )
                        visibility = View.VISIBLE
                    }
                } else {
                    fragment.calendarButton?.run {
                        setOnClickListener { view -> fragment.showCalendarPopup(view) }
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
