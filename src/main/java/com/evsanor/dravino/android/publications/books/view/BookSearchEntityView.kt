/*
 * A constraint layout that inflates the search result layout and looks up its title, subtitle and
 * page text views.
 */
package com.evsanor.dravino.android.publications.books.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsanor.eldoradonewstimes.android.R

class BookSearchEntityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Because a root is given, inflate attaches the layout and returns this view, so
        // view.findViewById searches the same children that findViewById would.
        val view = LayoutInflater.from(context).inflate(R.layout.view_book_search_result, this)
        val searchResultTitleTextView = view.findViewById<TextView>(R.id.search_result_title_text_view)
        val searchResultSubtitleTextView = view.findViewById<TextView>(R.id.search_result_subtitle_text_view)
        val searchResultPageTextView = view.findViewById<TextView>(R.id.search_result_page_text_view)
    }
}
