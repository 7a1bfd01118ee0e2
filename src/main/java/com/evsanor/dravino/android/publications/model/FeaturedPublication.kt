package com.evsanor.dravino.android.publications.model

import java.util.Date

/** A publication the server features, with its latest issue and that issue's first page size. */
data class FeaturedPublication(
    val cid: String? = null,
    val displayName: String? = null,
    val latestIssue: LatestIssue? = null
) {
    data class LatestIssue(
        val issueDate: Date? = null,
        val firstPage: FirstPage? = null
    )

    data class FirstPage(
        val width: Int = 0,
        val height: Int = 0
    )
}
