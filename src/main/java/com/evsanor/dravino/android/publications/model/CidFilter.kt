package com.evsanor.dravino.android.publications.model

/**
 * Which service catalogs a hub section reads: all of them, the main one only, or the catalogs
 * named by a (comma-separated) cid list.
 */
sealed class CidFilter {
    object All : CidFilter()
    object Main : CidFilter()
    data class Cid(val cid: String) : CidFilter()

    fun asCid(): Cid? = this as? Cid

    companion object {
        /** "all" (or no value) gives All, "main" gives Main, anything else is a cid list. */
        @JvmStatic
        fun parse(value: String?): CidFilter = when {
            value.isNullOrEmpty() || value.equals("all", ignoreCase = true) -> All
            value.equals("main", ignoreCase = true) -> Main
            else -> Cid(value)
        }
    }
}
