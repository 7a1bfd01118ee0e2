/*
 * Inflates the bookmarks layout into this frame and looks up its bookmark list and empty-state
 * text.
 */
package com.evsanor.dravino.android.publications.books.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.eldoradonewstimes.android.R

class BookBookmarksView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Passing this as the root attaches the inflated children directly, so findViewById on this
     * view finds them. The looked-up views stay local to init.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_book_bookmarks, this)
        val bookmarksRecyclerView = findViewById<RecyclerView>(R.id.bookmarks_recycler_view)
        val emptyBookmarksTextView = findViewById<AppCompatTextView>(R.id.empty_bookmarks_text_view)
    }
}
