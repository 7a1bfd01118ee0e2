package com.evsanor.dravino.android.publications.model

/**
 * A catalog document (a PDF-like publication that is not an issue), as the server describes it:
 * its formats carry the pages, and the pages the link areas.
 * readingDirection is "LTR" or "RTL".
 */
data class Document(
    val id: String,
    val title: String,
    val ownerId: Int? = null,
    val readingDirection: String? = null,
    val thumbnail: Thumbnail? = null,
    val formats: List<Format?>? = null,
    val publicationDate: String? = null
) {
    /** The cover image: its image id (appended to the server base URL) and size. */
    data class Thumbnail(
        val imageId: String? = null,
        val width: Int? = null,
        val height: Int? = null
    )

    /** One downloadable form of the document, e.g. contentType "application/pdf". */
    data class Format(
        val contentType: String? = null,
        val contentId: String? = null,
        val pages: List<Page?>? = null
    ) {
        data class Page(
            val pageNumber: Int = 0,
            val width: Int = 0,
            val height: Int = 0,
            val elements: List<Element>? = null
        )

        /** A page element; "Hyperlink" elements open url when one of their areas is tapped. */
        data class Element(
            val type: String? = null,
            val url: String? = null,
            val areas: List<Area>? = null
        )

        data class Area(
            val x: Double = 0.0,
            val y: Double = 0.0,
            val width: Double = 0.0,
            val height: Double = 0.0
        )
    }
}
