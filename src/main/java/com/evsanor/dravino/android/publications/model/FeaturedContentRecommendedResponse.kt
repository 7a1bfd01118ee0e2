package com.evsanor.dravino.android.publications.model

/** The server's recommended publications, in their featured order. */
data class FeaturedContentRecommendedResponse(val items: List<FeaturedContent.FeaturedContentPublication>? = null)
