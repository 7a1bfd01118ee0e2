/*
 * A ViewPager adapter with an issue page plus optional supplements and editions pages, chosen once
 * at construction. Each page is a PublicationDetailsView created on its first instantiateItem and
 * cached in a field, so later instantiations reuse the same view and destroyItem only detaches it.
 * The issue page is filled from the list last passed to setNewspapers. The supplements and
 * editions pages read the view model's values once, when their views are created. The provider is
 * cast to Context for resources, so it must also be one.
 */
package app.publications.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.view.PublicationDetailsView
import navigation.RouterFragmentProvider
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import app.publications3.PublicationViewModel
import java.util.ArrayList

class PublicationDetailsPagerAdapter(
    private val context: RouterFragmentProvider,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PublicationViewModel,
    showSupplements: Boolean,
    showEditions: Boolean
) : PagerAdapter() {

    enum class PublicationPage {
        IssueDate,
        SupplementsView,
        EditionsView
    }

    /**
     * List order fixes tab positions with IssueDate always at 0; with only showEditions true the
     * pages are IssueDate and EditionsView, and getCount returns 2.
     */
    @JvmField
    val pages = ArrayList<PublicationPage>().apply {
        add(PublicationPage.IssueDate)
        if (showSupplements) add(PublicationPage.SupplementsView)
        if (showEditions) add(PublicationPage.EditionsView)
    }

    /**
     * Null until page 0 is first instantiated; exposed as a plain field for callers.
     */
    @JvmField
    var issueDateView: PublicationDetailsView? = null
    private var supplementsView: PublicationDetailsView? = null
    private var editionsView: PublicationDetailsView? = null

    /**
     * Last list given to setNewspapers, replayed into the issue view whenever that page is
     * instantiated.
     */
    private var newspapers = listOf<HubItem.Newspaper>()

    override fun getCount(): Int = pages.size

    /**
     * instantiateItem returns the page view itself as the key, so only that same view matches.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getPageTitle(position: Int): CharSequence {
        // Throws ClassCastException if the provider is not a Context.
        val resources = (context as Context).resources
        return resources.run {
            when (pages[position]) {
                PublicationPage.IssueDate ->
                    when (viewModel.currentNewspaper.value?.publicationType) {
                        Publication2.PublicationType.Magazine ->
                            getString(R.string.magazines)
                        Publication2.PublicationType.Book ->
                            getString(R.string.books)
                        else ->
                            getString(R.string.newspapers)
                    }
                PublicationPage.SupplementsView ->
                    getString(R.string.supplements)
                PublicationPage.EditionsView ->
                    getString(R.string.editions)
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        when (pages[position]) {
            PublicationPage.IssueDate -> {
                val view = issueDateView ?: createDetailsView().also { issueDateView = it }
                // Re-applies the stored list so a freshly created issue view shows the same
                // newspapers.
                setNewspapers(newspapers)
                container.addView(view)
                view
            }

            PublicationPage.SupplementsView -> {
                (supplementsView ?: createDetailsView().also { view ->
                    supplementsView = view
                    // Filled only when the view is first created; if supplements has no value yet,
                    // this adapter leaves the page empty.
                    viewModel.supplements.value?.let { newspapers ->
                        supplementsView?.setNewspapers(
                            newspapers,
                            lifecycleOwner,
                            viewModel,
                            false,
                            true
                        )
                    }
                }).apply {
                    container.addView(this)
                }
            }

            PublicationPage.EditionsView -> {
                (editionsView ?: createDetailsView().also { view ->
                    editionsView = view
                    viewModel.regionalEditions.value?.let { newspapers ->
                        editionsView?.setNewspapers(
                            newspapers,
                            lifecycleOwner,
                            viewModel,
                            false,
                            true,
                            false,
                            true
                        )
                    }
                }).apply {
                    container.addView(this)
                }
            }
        }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // Only detaches the view; the cached field keeps it, and the next instantiateItem adds it
        // back.
        container.removeView(view as View)
    }

    fun setNewspapers(newspapers: List<HubItem.Newspaper>) {
        this.newspapers = newspapers
        // Before page 0 exists this only stores the list, which instantiateItem applies later.
        issueDateView?.setNewspapers(newspapers, lifecycleOwner, viewModel, true)
    }

    /**
     * Top, bottom and horizontal paddings all come from dimension resources, so every page shares
     * the same layout.
     */
    private fun createDetailsView(): PublicationDetailsView {
        return PublicationDetailsView(context as Context).apply {
            resources.let {
                setTopOffset(it.getDimensionPixelOffset(R.dimen.publication_details_publications_top_padding))
                setBottomOffset(it.getDimensionPixelOffset(R.dimen.footer_button_container_height))
                setRecyclerHorizontalPaddings(
                    it.getDimension(R.dimen.publication_details_publications_edge_padding).toInt(),
                    it.getDimension(R.dimen.publication_details_publication_cell_spacing).toInt()
                )
            }
        }
    }

}
