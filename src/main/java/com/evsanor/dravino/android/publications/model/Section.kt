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

    /**
     * The default-argument form Java callers write out for the first thirteen parameters: bit i of
     * mask set means argument i takes its default; the last three always take theirs.
     */
    constructor(
        type: Type?, title: String?, sortType: Sort?, showTitle: Boolean, titleResKey: String?, mode: Mode?,
        seeAll: Boolean, cid: String?, expandIssuesList: Boolean, isCompactVariantAvailable: Boolean,
        isCompact: Boolean, combined: Boolean, subConfig: SubConfig?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0 || type == null) Type.All else type,
        if (mask and 2 != 0) null else title,
        if (mask and 4 != 0 || sortType == null) Sort.Rate else sortType,
        if (mask and 8 != 0) true else showTitle,
        if (mask and 16 != 0) null else titleResKey,
        if (mask and 32 != 0 || mode == null) Mode.Carousel else mode,
        if (mask and 64 != 0) true else seeAll,
        if (mask and 128 != 0) null else cid,
        if (mask and 256 != 0) false else expandIssuesList,
        if (mask and 512 != 0) false else isCompactVariantAvailable,
        if (mask and 1024 != 0) false else isCompact,
        if (mask and 2048 != 0) false else combined,
        if (mask and 4096 != 0) null else subConfig
    )

    /** The catalogs this section reads; no value in the configuration means all of them. */
    val cidFilter: CidFilter
        get() = CidFilter.parse(cid)
}
