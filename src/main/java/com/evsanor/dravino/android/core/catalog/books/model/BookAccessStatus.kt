package com.evsanor.dravino.android.core.catalog.books.model

import java.util.Date

/**
 * The user's access to one book, as the license service answers for the book's effective
 * licenses (v1/books/{id}/licenses/effective), read by Gson: whether the user may open it and the
 * licence that gives that access. A missing status counts as no access.
 */
data class BookAccessStatus(
    var hasAccess: Boolean = false,
    val licenseId: String? = null,
    val licenseType: String? = null,
    val startDate: Date? = null,
    val expirationDate: Date? = null
) {
    /**
     * Makes the parsed answer agree with its licence dates: a licence not yet started or already
     * expired gives no access, whatever the flag said. Never grants access.
     */
    fun normalize() {
        val now = Date()
        if (startDate?.after(now) == true || expirationDate?.before(now) == true) {
            hasAccess = false
        }
    }
}
