/*
 * Dismisses the dialog and hands the GetIssuesResponse captured at construction to
 * OrderHelper.openWithDefaults.
 */
package app.access;

import android.content.DialogInterface;

import com.evsanor.dravino.android.core.GetIssuesResponse;

import java.util.Objects;

public final class IssueSelectListener implements DialogInterface.OnClickListener {
    public final GetIssuesResponse response;
    public final OrderHelper orderHelper;

    public IssueSelectListener(OrderHelper orderHelper, GetIssuesResponse getIssuesResponse) {
        this.orderHelper = orderHelper;
        this.response = getIssuesResponse;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OrderHelper orderHelper = this.orderHelper;
        GetIssuesResponse getIssuesResponse = this.response;
        Objects.requireNonNull(orderHelper);
        // No flag or isFinishing check guards this, so each click dismisses the dialog and calls
        // openWithDefaults again.
        dialogInterface.dismiss();
        orderHelper.openWithDefaults(getIssuesResponse);
    }
}
