package com.evsanor.dravino.android.publications.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.publications.model.HubItem

/**
 * Grid of book search results: one cell per HubItem.SingleBook, showing the book's title. A tap
 * opens the book through the callback, and binding near the end asks the callback for more.
 */
open class BooksAdapter(private val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The screen hosting the list: opens a book and pages further results in. */
    interface Callback {
        fun openBook(book: Book)

        fun loadMoreIfNeeded(position: Int, totalCount: Int)
    }

    /** Listens to taps on books and to the range of books on screen. */
    interface Listener {
        fun onBookClick(book: Book)

        fun onVisibleRangeChanged(startIndex: Int, endIndex: Int)
    }

    private val items = ArrayList<HubItem>()

    /** Replaces the shown items; null empties the list. */
    fun setItems(newItems: List<HubItem>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as TextView
        val item = items[position]
        if (item is HubItem.SingleBook) {
            cell.text = item.book.title
            cell.setOnClickListener { callback.openBook(item.book) }
        } else {
            cell.text = null
            cell.setOnClickListener(null)
        }
        callback.loadMoreIfNeeded(position, itemCount)
    }
}
