/*
 * Wraps hub model items in view classes for display. Newspapers become publication views one for
 * one. Each featured item is routed by its hot-spot type to a newspaper cell, a document item or
 * an empty placeholder, and a featured publication is first turned into a Publication2 through
 * toNewspaper.
 */
@file:JvmName("HubItemViewKt")

package com.evsanor.dravino.android.publications.model

import com.evsanor.dravino.android.core.catalog.Publication2

fun List<HubItem.Newspaper>.toHubItemViewPublications(): List<HubItemView.Publication> {
    return this.map { HubItemView.Publication(it) }
}

fun List<HubItem.FeaturedContent>.featuredContentToHubItemView(): List<HubItemView.FeaturedContent<out HubItem>> {
    return this.map {
        return@map when (it.content.type) {
            FeaturedContent.FeaturedContentHotSpotType.PUBLICATION -> HubItemView.FeaturedContentNewspaper(
                HubItem.Newspaper(
                    (it.content as FeaturedContent.FeaturedContentPublication).data.toNewspaper(),
                    expandIssuesList = true,
                    isSimpleCell = true,
                    isFeaturedPublication = true
                )
            )
            FeaturedContent.FeaturedContentHotSpotType.DOCUMENT -> HubItemView.FeaturedContentDocument(
                HubItem.FeaturedDocumentItem(
                    (it.content as FeaturedContent.FeaturedContentDocument).data.toFeaturedDocument()
                )
            )
            // An EMPTY type yields a placeholder and reads nothing from the content.
            FeaturedContent.FeaturedContentHotSpotType.EMPTY -> HubItemView.FeaturedContentPlaceholder()
        }

    }
}

fun FeaturedPublication.toNewspaper(): Publication2 {
    return Publication2().apply {
        cid = this@toNewspaper.cid
        title = displayName
        // issueDate stays null when there is no latest issue.
        issueDate = latestIssue?.issueDate
        position = latestIssue?.firstPage?.height ?: 0
        unreadCount = latestIssue?.firstPage?.width ?: 0
    }
}


fun Document.toFeaturedDocument(): FeaturedDocument {
    return FeaturedDocument(this)
}
