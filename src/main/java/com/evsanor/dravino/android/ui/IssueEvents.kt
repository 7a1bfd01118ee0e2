package com.evsanor.dravino.android.ui

import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import viewmodel.ViewModelEvent

/** What the issue screen asks of IssueViewModel. */
sealed class IssueEvent : ViewModelEvent {
    object ToggleFavorite : IssueEvent()
    /** Leave the screen with the given result code. */
    class Close(@JvmField val code: Int) : IssueEvent()
    object PreviousIssue : IssueEvent()
    object NextIssue : IssueEvent()
    class SelectIssue(@JvmField val issue: IssueDateInfo, @JvmField val animate: Boolean) : IssueEvent()
    class SetSupplements(@JvmField val enabled: Boolean) : IssueEvent()
    class SetAutoDownload(@JvmField val enabled: Boolean) : IssueEvent()
    /** A null flag keeps the previous downloading state. */
    class DownloadStateChanged(@JvmField val isDownloading: Boolean?) : IssueEvent()
    /** Load the masthead image at the given width (white or colour variant), or only the title. */
    class LoadMasthead(@JvmField val size: Int, @JvmField val skipImage: Boolean, @JvmField val white: Boolean) : IssueEvent()
    class SelectNewspaper(@JvmField val newspaper: Newspaper) : IssueEvent()
    class SelectService(@JvmField val service: Service) : IssueEvent()
    object Reload : IssueEvent()
    object Resume : IssueEvent()
    object ServicesChanged : IssueEvent()
    /** An event for the newspaper adapter, passed on unchanged. */
    class AdapterEvent(@JvmField val value: Any?) : IssueEvent()
    object LoadNewspapers : IssueEvent()
    /** Read the selected issue; source names the screen element that asked. */
    class Read(@JvmField val source: String?) : IssueEvent()
    /** Confirm the purchase of the selected issue with the server. */
    object ConfirmPurchase : IssueEvent()
}

/** One-shot effects IssueViewModel sends to the issue screen. */
sealed class IssueEffect {
    object SubItemsUpdated : IssueEffect()
    /** The selected issue is not stored locally; stored is false when this is sent after a load. */
    class MissingIssue(@JvmField val stored: Boolean) : IssueEffect()
    class IssueSelected(@JvmField val newspaper: Newspaper, @JvmField val issueDate: IssueDateInfo?) : IssueEffect()
    object ShowMirovik : IssueEffect()
    class Finish(@JvmField val code: Int) : IssueEffect()
    object ShowProgress : IssueEffect()
    class NewspaperChanged(@JvmField val newspaper: Newspaper) : IssueEffect()
    /** Open the purchase options; available tells whether a purchase can be offered. */
    class OpenPurchase(@JvmField val available: Boolean) : IssueEffect()
}
