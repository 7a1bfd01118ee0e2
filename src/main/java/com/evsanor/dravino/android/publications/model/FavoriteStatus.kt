package com.evsanor.dravino.android.publications.model

/**
 * Whether the publication is followed, its title for the message, and whether the change should
 * be announced to the user (true after the user toggled it).
 */
data class FavoriteStatus(
    val isFavorite: Boolean,
    val newspaperTitle: String,
    val showNotification: Boolean
)
