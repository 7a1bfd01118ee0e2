/*
 * Displays the onboarding list of header rows and publication cells in a RecyclerView. Each item
 * supplies its own view type, onCreateViewHolder builds a header view for type 2 and a publication
 * cell for anything else, and onBindViewHolder styles headers from their header type and hands
 * newspaper items to the binder. onViewRecycled resets a cell's state before it is reused, and
 * DIFF_CALLBACK lets list updates match and compare items.
 */
package wj

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.HubItemsAdapter
import app.util.DeviceUtils
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.oem.onboarding.view.PublicationsHeaderView
import com.evsanor.dravino.android.onboarding.PublicationCell
import app.press.PublicationSelectionBinder
import app.mode.OemOnboardingItem

class OnboardingAdapter(private val binder: PublicationSelectionBinder) : HubItemsAdapter<OemOnboardingItem<*>, OnboardingAdapter.ViewHolder>(DIFF_CALLBACK) {

    /** The binder that marks publication cells as selected; callers update one cell through it. */
    @JvmField
    val selectionBinder: PublicationSelectionBinder = binder

    /** The item at the adapter position. */
    fun getItemAt(position: Int): OemOnboardingItem<*> = getItem(position)

    override fun getItemViewType(position: Int): Int {
        // The value returned here is what onCreateViewHolder receives, so an item reporting 2 gets
        // a header view.
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: OemOnboardingItem<*> = getItem(position)

        if (item is OemOnboardingItem.TextHeaderItem) {
            val itemView: PublicationsHeaderView = holder.itemView as PublicationsHeaderView
            val text: String = item.text
            val subtitle: String = item.subtitle
            val isBigHeader: Boolean = item.headerType === OemOnboardingItem.HeaderType.Big
            val isTopHeader: Boolean = item.headerType === OemOnboardingItem.HeaderType.Top
            // Only Top headers get vertical padding of 4 dp in pixels: at density 2.0 that is 8 px
            // above and below, and 0 for other headers.
            val verticalPadding: Int = if (isTopHeader) (4 * DeviceUtils.density).toInt() else 0
            val headerTextView: TextView = itemView.findViewById(R.id.oem_onboarding_header)
            // Top headers allow two lines at 32 sp, while other headers are limited to one line at
            // 22 sp.
            headerTextView.setMaxLines(if (isTopHeader) 2 else 1)
            headerTextView.setTextSize(if (isTopHeader) 32.0f else 22.0f)
            headerTextView.setText(text)
            headerTextView.setPadding(headerTextView.getPaddingLeft(), verticalPadding, headerTextView.getPaddingRight(), verticalPadding)
            val descriptionView: TextView = itemView.findViewById(R.id.oem_onboarding_header_description)
            // The description is hidden when the subtitle is empty, so it takes no space.
            descriptionView.setVisibility(if (subtitle.length > 0) View.VISIBLE else View.GONE)
            descriptionView.setText(subtitle)
            val divider: View = itemView.findViewById(R.id.oem_onboarding_divider)
            // The divider shows only under Big headers.
            divider.setVisibility(if (isBigHeader) View.VISIBLE else View.GONE)
        } else if (item is OemOnboardingItem.NewspaperItem) {
            val cell: PublicationCell = holder.itemView as PublicationCell
            // Cell content and selection state are set entirely by the binder.
            binder.bind(cell, item.getItem())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        // view type 2 is the header
        if (viewType == 2) {
            view = PublicationsHeaderView(parent.getContext(), null)
            val horizontalPadding: Int = view.getResources().getDimensionPixelOffset(R.dimen.oem_onboarding_grid_horizontal_padding)
            val layoutParams: RecyclerView.LayoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setTextHorizontalMargin(horizontalPadding)
            // Negative margins equal to the grid padding widen the header by that amount on each
            // side, e.g. 16 px gives 32 px more than the parent's content width, while the text
            // margin set above uses the same value.
            layoutParams.leftMargin = -horizontalPadding
            layoutParams.rightMargin = -horizontalPadding
            view.setLayoutParams(layoutParams)
        } else {
            val res: Resources = parent.getContext().getResources()
            val publicationCell: PublicationCell = PublicationCell(parent.getContext())
            val horizontalPadding: Int = res.getDimensionPixelOffset(R.dimen.oem_onboarding_grid_cell_horizontal_padding)
            val verticalPadding: Int = res.getDimensionPixelOffset(R.dimen.oem_onboarding_grid_cell_vertical_padding)
            publicationCell.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // Turning off clipping lets the cell's content draw into its padding.
            publicationCell.setClipToPadding(false)
            publicationCell.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            view = publicationCell
        }
        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val view: View = holder.itemView
        if (view is PublicationCell) {
            // Resets tags, alpha, selection and image so a reused cell shows none of the previous
            // publication's state before it is bound again.
            view.setTag(0)
            val cellImageView: ImageView = view.image
            cellImageView.setTag(0)
            view.setAlpha(1.0f)
            view.setSelected(false)
            view.showPlaceholder()
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<OemOnboardingItem<*>> = object : DiffUtil.ItemCallback<OemOnboardingItem<*>>() {
            // Items match by equality, and isSameAs then decides whether a matched item's content
            // has changed.
            override fun areItemsTheSame(oldItem: OemOnboardingItem<*>, newItem: OemOnboardingItem<*>): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: OemOnboardingItem<*>, newItem: OemOnboardingItem<*>): Boolean {
                return oldItem.isSameAs(newItem)
            }
        }
    }
}
