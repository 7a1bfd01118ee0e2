package com.evsanor.dravino.android.publications.model

import catalog.PublicationSearch

/** A publications search request: the text typed and the sorting asked for. */
data class PublicationsSearchQuery(val text: String, val sorting: PublicationSearch.Sorting)
