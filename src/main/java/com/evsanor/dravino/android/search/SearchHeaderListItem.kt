/*
 * A header row for search lists that cannot be tapped: it inflates search_header into itself,
 * exposes the title view, and is built disabled and unclickable.
 */
package com.evsanor.dravino.android.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.evsanor.eldoradonewstimes.android.R

class SearchHeaderListItem @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {
    val txtTitle: TextView = LayoutInflater.from(context)
        .inflate(R.layout.search_header, this)
        .findViewById(R.id.title)

    init {
        isEnabled = false
        isClickable = false
    }
}
