package com.evsanor.dravino.android.publications.adapter

import android.graphics.Point
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.books.open.OpenBookHelper
import books.BooksRepository
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.publications.model.HubItem
import io.reactivex.disposables.CompositeDisposable

/**
 * Horizontal row of found books: one cell of cellSize per book, showing its title. A tap opens
 * the book through the listener; a long press asks for the book's actions. subscriptions holds
 * the cells' pending work, so the owner cancels it with the row.
 */
class BooksCarouselAdapter(
    private val cellSize: Point,
    private val listener: Listener,
    val subscriptions: CompositeDisposable,
    val openBookHelper: OpenBookHelper,
    val booksRepository: BooksRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onBookClick(book: Book)

        fun onBookAction(viewId: Int, position: Int)
    }

    private val items = ArrayList<HubItem.SingleBook>()

    /** Replaces the shown books. */
    fun submitList(list: List<HubItem.SingleBook>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(cellSize.x, cellSize.y)
        }
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as TextView
        val book = items[position].book
        cell.text = book.title
        cell.setOnClickListener { listener.onBookClick(book) }
        cell.setOnLongClickListener {
            listener.onBookAction(it.id, holder.bindingAdapterPosition)
            true
        }
    }
}
