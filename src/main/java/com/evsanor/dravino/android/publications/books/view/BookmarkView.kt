/*
 * Inflates the bookmark row layout into this constraint layout and looks up its title, subtitle
 * and page text views.
 */
package com.evsanor.dravino.android.publications.books.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsanor.eldoradonewstimes.android.R

class BookmarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // inflate returns this view as the root, so the three lookups search the children just
        // attached to it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_bookmark, this)
        val bookmarkTitleTextView = view.findViewById<TextView>(R.id.bookmark_title_text_view)
        val bookmarkSubtitleTextView = view.findViewById<TextView>(R.id.bookmark_subtitle_text_view)
        val bookmarkPageTextView = view.findViewById<TextView>(R.id.bookmark_page_text_view)
    }
}
