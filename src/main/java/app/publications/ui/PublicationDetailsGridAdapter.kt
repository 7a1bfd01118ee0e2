/*
 * A RecyclerView list adapter that shows publication thumbnails, two header rows (service
 * selection and auto-download) and a trailing loading cell. getItemCount adds one position past
 * the submitted list while hasMore is true and the list is non-empty, and getItemViewType maps
 * that position to type 16, which onCreateViewHolder inflates as the loading cell. Every view is
 * wrapped in a HeaderViewHolder. Binding a row near the end asks the view model's repository to
 * load all issues, and recycling either unbinds a header or recycles a thumbnail.
 */
package app.publications.ui

import accessibility.ThumbnailViewAccessibilityHelper
import android.graphics.Point
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.publications.adapter.HeaderViewHolder
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView
import app.di.ServiceLocator
import androidx.lifecycle.LifecycleOwner
import app.thumbnails.OpenableThumbnail
import app.screens.getLayoutInflater
import app.publications3.PublicationViewModel

class PublicationDetailsGridAdapter(
    private val thumbnailSize: Point,
    private val subscription: io.reactivex.disposables.CompositeDisposable,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PublicationViewModel,
    private val showDates: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Starts true, so the loading cell appears as soon as the first non-empty list is submitted.
     */
    private var hasMore = true
    /**
     * Fixed to false, so onCreateViewHolder always gives thumbnails WRAP_CONTENT height.
     */
    val fillHeight = false
    /**
     * Read into each OpenableThumbnail at bind time, so a change only affects rows bound
     * afterwards.
     */
    var showDivider = false

    /**
     * The notified position is the submitted list size, which is exactly the index the loading
     * cell occupies; nothing is notified when the flag does not change.
     */
    fun setHasMore(more: Boolean) {
        if (hasMore != more) {
            hasMore = more
            if (hasMore) {
                notifyItemInserted(super.getItemCount())
            } else {
                notifyItemRemoved(super.getItemCount())
            }
        }
    }

    /**
     * With 10 items and hasMore the count is 11, without hasMore it is 10, and an empty list gives
     * 0 whatever the flag.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
            .let { if (it > 0) it + if (hasMore) 1 else 0 else 0 }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or past the submitted size have no item, resolve to null and get type 16,
        // the loading cell; the cast throws if the list holds anything other than HubItemView.
        val item = (if (position < super.getItemCount()) getItem(position) else null) as HubItemView<*>?
        return item?.type ?: 16
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder wraps every view in a HeaderViewHolder.
        holder as HeaderViewHolder
        val item = (if (position < super.getItemCount()) getItem(position) else null) as HubItemView<*>?

        when (item) {
            is HubItemView.ServiceSelectionHeader -> {
                holder.bindServiceSelection(viewModel, lifecycleOwner)
            }

            is HubItemView.AutoDownloadHeader -> {
                holder.bindAutoDownload(viewModel, lifecycleOwner)
            }

            is HubItemView.Publication -> {
                (holder.itemView as ThumbnailView).run {
                    val publication = item.firstItem()
                    ThumbnailViewAccessibilityHelper.setPublicationDescription(this, publication)
                    bind(
                        OpenableThumbnail(
                            showDates,
                            viewModel,
                            publication.newspaper,
                            subscription,
                            viewModel.searchText,
                            thumbnailSize.x,
                            thumbnailSize.y,
                            showDivider,
                            ServiceLocator.getInstance().getAppConfiguration().publications.showPrice,
                            false
                        )
                    )
                }
            }

            else -> Unit
        }

        // Uses the overriding count, which includes the loading cell: with 20 items plus that cell
        // (21), binding positions 17 to 20 calls loadAllIssues, once per bind, and only when both
        // resolveService and cid are non-null.
        if (position > itemCount - 5) {
            viewModel.run {
                resolveService()?.let {
                    cid?.let { cid: String ->
                        repository.loadAllIssues(Pair(it, cid))
                    }
                }
            }
        }
    }

    /**
     * View types handled: 4 thumbnail, 16 loading cell, 15 service selection, 14 auto-download;
     * any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                ThumbnailView(parent.context, null).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.WRAP_CONTENT,
                        if (fillHeight) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    setReplaceTitleWithDate(true)
                }
            }
            16 -> {
                parent.getLayoutInflater().inflate(
                    R.layout.pr_loading_cell,
                    parent,
                    false
                )
            }
            15 -> {
                parent.getLayoutInflater().inflate(
                    R.layout.publication_details_service_selection,
                    parent,
                    false
                )
            }
            14 -> {
                parent.getLayoutInflater().inflate(
                    R.layout.publication_details_autodownload,
                    parent,
                    false
                )
            }

            else -> throw IllegalArgumentException("PublicationDetailsGridAdapter.createView invalid viewType $viewType")
        }.let { HeaderViewHolder(it) }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as HeaderViewHolder
        super.onViewRecycled(holder)
        // A ThumbnailView is recycled only when unbind reports false; otherwise the holder's own
        // unbind is the only cleanup.
        if (!holder.unbind(viewModel, lifecycleOwner)) {
            val itemView = holder.itemView
            if (itemView is ThumbnailView) {
                itemView.recycle()
            }
        }
    }

    companion object {
        /**
         * Identity uses equalsByIds while contents use equals, so an item that keeps its ids but
         * changes a field is rebound in place instead of being treated as removed and inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as HubItemView<*>) == (newItem as HubItemView<*>)
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as HubItemView<*>).equalsByIds(newItem as HubItemView<*>)
            }
        }
    }
}
