/*
 * Inflates the highlights layout into this frame and looks up its highlights list and empty-state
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

class BookHighlightsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        // When inflate is given a root it returns that root, so view here is this frame and the
        // lookups search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_book_highlights, this)
        val highlightsRecyclerView = view.findViewById<RecyclerView>(R.id.highlights_recycler_view)
        val emptyHighlightsTextView = view.findViewById<AppCompatTextView>(R.id.empty_highlights_text_view)
    }
}
