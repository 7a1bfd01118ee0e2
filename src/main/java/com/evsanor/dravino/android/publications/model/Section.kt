package com.evsanor.dravino.android.publications.model

import com.google.gson.annotations.SerializedName

/**
 * One section of the publications hub, read from the hub configuration (JSON keys are the
 * property names) or built by the default configuration. Every value has a default, so Gson keeps
 * them for absent keys.
 */
class Section(
    type: Type = Type.All,
    title: String? = null,
    sortType: Sort = Sort.Rate,
    showTitle: Boolean = true,
    titleResKey: String? = null,
    mode: Mode = Mode.Carousel,
    seeAll: Boolean = true,
    cid: String? = null,
    expandIssuesList: Boolean = false,
    isCompactVariantAvailable: Boolean = false,
    isCompact: Boolean = false,
    combined: Boolean = false,
    subConfig: SubConfig? = null,
    new: Boolean = false,
    standout: Boolean = false,
    promoteLocals: Boolean? = null
) {
    val type: Type = type
    val title: String? = title
    val sort: Sort = sortType
    val show_title: Boolean = showTitle
    val title_res_key: String? = titleResKey
    val mode: Mode = mode
    val seeAll: Boolean = seeAll
    @SerializedName("cidFilter")
    private val cid: String? = cid
    val expandIssuesList: Boolean = expandIssuesList
    val isCompactVariantAvailable: Boolean = isCompactVariantAvailable
    val isCompact: Boolean = isCompact
    @SerializedName("combined")
    val isCombined: Boolean = combined
    val subConfig: SubConfig? = subConfig
    val new: Boolean = new
    val standout: Boolean = standout
    val promoteLocals: Boolean? = promoteLocals

    /** The catalogs this section reads; no value in the configuration means all of them. */
    val cidFilter: CidFilter
        get() = CidFilter.parse(cid)
}
