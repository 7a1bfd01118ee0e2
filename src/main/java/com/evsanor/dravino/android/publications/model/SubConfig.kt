package com.evsanor.dravino.android.publications.model

/** Settings a section passes on to its sub-lists (e.g. each category of a Categories section). */
data class SubConfig(val sort: Sort? = null)
