package com.evsanor.dravino.android.publications.model

/** A document shown in a featured row. */
data class FeaturedDocument(val document: Document)
