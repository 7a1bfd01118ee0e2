/*
 * Holds one menu entry that Gson reads from JSON, where serialized names differ from property
 * names: localizedKey fills title and iconName fills icon.
 */
package com.evsanor.dravino.android.publications.model

import com.google.gson.annotations.SerializedName

/**
 * Entries without isFolded count as unfolded.
 */
data class MenuItem(
        @SerializedName("type")
        var type: MenuItemType? = null,
        @SerializedName("localizedKey")
        var title: String? = null,
        @SerializedName("iconName")
        var icon: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("isFolded")
        var isFolded: Boolean = false
)
