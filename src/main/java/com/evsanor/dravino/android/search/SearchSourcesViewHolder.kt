/*
 * A search row for a publication that inflates search_publication into this RelativeLayout and
 * keeps its title and description views for callers to fill.
 */
package com.evsanor.dravino.android.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.evsanor.eldoradonewstimes.android.R

class SearchSourcesViewHolder @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    val txtTitle: TextView
    val txtDescription: TextView

    init {
        // With this view as the root, the inflated views are attached here, so both lookups search
        // this row.
        val view = LayoutInflater.from(context).inflate(R.layout.search_publication, this)
        txtTitle =
            view.findViewById(R.id.title)

        txtDescription =
            view.findViewById(R.id.description)
    }
}
