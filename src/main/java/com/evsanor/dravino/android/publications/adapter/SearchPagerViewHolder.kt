package com.evsanor.dravino.android.publications.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds one page of the search pager; the page view itself does the binding. */
class SearchPagerViewHolder(view: View) : RecyclerView.ViewHolder(view)
