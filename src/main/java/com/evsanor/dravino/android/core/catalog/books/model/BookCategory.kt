package com.evsanor.dravino.android.core.catalog.books.model

/**
 * A books category (genre) offered as a filter: its id, display name and how many books it
 * holds (null when the server gives no count).
 */
data class BookCategory(
    val id: String? = null,
    val name: String? = null,
    val count: Int? = null
)
