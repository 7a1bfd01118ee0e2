package com.evsanor.dravino.android.publications.model

/** The server's hot spot row: publications, documents and empty slots in display order. */
data class FeaturedContentHotSpotResponse(val items: List<FeaturedContent>? = null)
