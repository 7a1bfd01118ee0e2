/*
 * Carries out purchase actions that end in opening an issue. The two newspaper actions both go
 * through openNewspaper, which copies the response's cid, issue date and service name into a new
 * NewspaperInfo for OpenNewspaperHelper and passes a different final flag for each. StartOrder
 * instead fills an IssueOpenController from its response and purchase, then calls openIssue.
 */
package app.premium;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.handlers2.IdleTimeoutActivity;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import kotlin.jvm.internal.Intrinsics;

public final class IssueMappingsKt {
    /**
     * Passes false as the final flag; applyOpenAvailable passes true for the same response type.
     * The "<this>" label names the Kotlin receiver in the null-check message.
     */
    public static final void applyDownloadAvailable(PurchaseAction.DownloadAvailableNewspaper downloadAvailableNewspaper, IdleTimeoutActivity idleTimeoutActivity) {
        Intrinsics.checkNotNullParameter(downloadAvailableNewspaper, "<this>");
        openNewspaper(idleTimeoutActivity, downloadAvailableNewspaper.issuesResponse, false);
    }

    public static final void applyOpenAvailable(PurchaseAction.OpenAvailableNewspaper openAvailableNewspaper, IdleTimeoutActivity idleTimeoutActivity) {
        Intrinsics.checkNotNullParameter(openAvailableNewspaper, "<this>");
        openNewspaper(idleTimeoutActivity, openAvailableNewspaper.issuesResponse, true);
    }

    public static final void openNewspaper(IdleTimeoutActivity idleTimeoutActivity, GetIssuesResponse getIssuesResponse, boolean z) {
        NewspaperInfo newspaperInfo = new NewspaperInfo();
        newspaperInfo.cid = getIssuesResponse.getCid();
        newspaperInfo.issueDate = getIssuesResponse.getIssueDate();
        Service service = getIssuesResponse.service;
        // A response without a service gives a null serviceName instead of failing.
        newspaperInfo.serviceName = service != null ? service.getName() : null;
        OpenNewspaperHelper.openNewspaper(idleTimeoutActivity, newspaperInfo, getIssuesResponse.purchased, z);
    }

    /**
     * Copies the cid, issue date, service and the purchased, downloadOnly and autoDownload flags
     * from the order's response, plus its purchase, which may be null as StartOrder's hashCode
     * allows. openIssue is called only after every field is set.
     */
    public static final void applyOrderDetails(PurchaseAction.StartOrder startOrder, IssueOpenController issueOpenController) {
        Intrinsics.checkNotNullParameter(startOrder, "<this>");
        issueOpenController.cid = startOrder.issuesResponse.getCid();
        issueOpenController.issueDate = startOrder.issuesResponse.getIssueDate();
        issueOpenController.service = startOrder.issuesResponse.service;
        issueOpenController.purchase = startOrder.item;
        issueOpenController.purchased = startOrder.issuesResponse.purchased;
        issueOpenController.downloadOnly = startOrder.issuesResponse.downloadOnly;
        issueOpenController.autoDownload = startOrder.issuesResponse.autoDownload;
        issueOpenController.openIssue();
    }
}
