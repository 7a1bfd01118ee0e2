package com.evsanor.dravino.android.publications.adapter

import android.graphics.Point
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.books.open.OpenBookHelper
import books.BooksRepository
import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter.SearchSection
import io.reactivex.disposables.CompositeDisposable

/**
 * The books results grid of the search screen: a BooksAdapter whose cells take the measured
 * thumbnail size. The helper, repository and disposables belong to the hosting view, which opens
 * the books and disposes the requests when it is detached.
 */
class PublicationsAdapter(
    private val thumbnailSize: Point,
    callback: Callback,
    val disposables: CompositeDisposable,
    val openBookHelper: OpenBookHelper,
    val booksRepository: BooksRepository?
) : BooksAdapter(callback) {

    /** The search tabs this adapter's results can stand in; values are the pager's sections. */
    object ContentType {
        @JvmField
        val Articles: SearchSection = SearchSection.Articles

        @JvmField
        val Books: SearchSection = SearchSection.Books
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.layoutParams = RecyclerView.LayoutParams(thumbnailSize.x, thumbnailSize.y)
        return holder
    }
}
