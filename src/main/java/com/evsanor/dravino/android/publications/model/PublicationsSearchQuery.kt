package com.evsanor.dravino.android.publications.model

import app.catalog6.SortOrder

/** A publications search request: the text typed and the sorting asked for. */
data class PublicationsSearchQuery(val text: String, val sorting: SortOrder)
