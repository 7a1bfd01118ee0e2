package app.home2

import app.access.IssueAccessInfo
import app.books.open.NullableValue
import app.catalog5.IssueState
import app.issue2.Issue
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress
import viewmodel.ViewModelState
import java.util.Date

/**
 * What the issue screen shows. Every change is published as a copy with the changed fields.
 * The names follow the view model's copy calls: service is the selected publication, issueNumber
 * the list of its issue dates, issueDates the service picker, iapProduct the access info.
 */
data class IssueViewState(
    /** The stored copy of the selected issue; null until looked up, an empty value when not stored. */
    val isAllIssueAvailable: NullableValue<Issue>? = null,
    val service: Publication2? = null,
    val isFavoriteService: Boolean = false,
    val isMultiDateIssue: Boolean = false,
    val title: String = "",
    val mastheadUrl: String = "",
    val date: Date? = null,
    val issueNumber: List<IssueDateInfo>? = null,
    val issueDescription: String? = null,
    val skipReload: Boolean = false,
    val issueDates: ServiceSelection? = null,
    val issueSections: List<IssueState.Section>? = null,
    val actionState: IssueAction = IssueAction.Read,
    val accessibilityLabel: String = "menu_issue_read",
    val showAction: Boolean = false,
    val showSubscriptionOptions: Boolean = false,
    /** True while the purchase state is still unknown. */
    val infoPurchased: Boolean = false,
    val isLoggedIn: Boolean = false,
    val userCountry: Int = 0,
    val hasProduct: Boolean = false,
    val downloadState: NewspaperDownloadProgress.Status = NewspaperDownloadProgress.Status.None,
    val showInstallPrompt: Boolean = false,
    val iapProduct: IssueAccessInfo? = null,
    val showUpdatePrompt: Boolean = false,
    val openPublication: Boolean = false,
    val adHostingPaper: Publication2? = null,
    val isFavorite: Boolean = false,
    val canFavorite: Boolean = false,
    val isRadioSupported: Boolean = false
) : ViewModelState
