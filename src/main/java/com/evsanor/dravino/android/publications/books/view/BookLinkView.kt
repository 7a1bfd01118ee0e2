/*
 * A constraint layout that inflates the link layout and looks up its title and page text views.
 */
package com.evsanor.dravino.android.publications.books.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsanor.eldoradonewstimes.android.R

class BookLinkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // The layout is attached to this view as it is inflated, so both lookups find children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_book_link, this)
        val linkTitleTextView = findViewById<TextView>(R.id.link_title_text_view)
        val linkPageTextView = findViewById<TextView>(R.id.link_page_text_view)
    }
}
