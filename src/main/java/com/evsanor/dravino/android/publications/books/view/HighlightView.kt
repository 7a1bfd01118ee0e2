/*
 * Inflates the highlight row layout into this constraint layout and looks up its title, subtitle
 * and page text views.
 */
package com.evsanor.dravino.android.publications.books.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evsanor.eldoradonewstimes.android.R

class HighlightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // The layout is attached to this view during inflation, which is why the lookups can call
        // findViewById on this view directly.
        LayoutInflater.from(context).inflate(R.layout.view_highlight, this)
        val highlightTitleTextView = findViewById<TextView>(R.id.highlight_title_text_view)
        val highlightSubtitleTextView = findViewById<TextView>(R.id.highlight_subtitle_text_view)
        val highlightPageTextView = findViewById<TextView>(R.id.highlight_page_text_view)
    }
}
