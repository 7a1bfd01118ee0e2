/*
 * Runs when an IssueDateInfo arrives and refreshes an account fragment's issue display. It
 * refreshes the calendar, rebinds the thumbnail with a request built from the fragment's
 * subscription, and sets the issue date text from the view model. Every view lookup is skipped
 * when the fragment has no view or the view is missing from it, so a late call after the view is
 * gone only builds the request.
 */
package app.mylibrary;

import android.widget.TextView;

import app.catalog.all.AllNewspapersCatalogPage;
import app.dravino.issues.IssueItemViewModel;
import eldavel.AccountFragment;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.oem.publications.thumbnail.view.OrderThumbnailView;
import com.evsanor.dravino.android.view.CalendarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IssueDateUpdater extends Lambda implements Function1 {
    public final AccountFragment fragment;
    public final IssueItemViewModel issueSource;

    public IssueDateUpdater(AccountFragment accountFragment, IssueItemViewModel issueViewHolder) {
        super(1);
        this.fragment = accountFragment;
        this.issueSource = issueViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IssueDateInfo issueDateInfo = (IssueDateInfo) obj;
        OrderThumbnailView orderThumbnailView;
        CalendarView calendarView;
        TextView textView2 = null;
        // The view is checked before each lookup because getView returns null once the fragment's
        // view has been destroyed.
        if (!(this.fragment.getView() == null || (calendarView = (CalendarView) this.fragment.getView().findViewById(R.id.calendar_view)) == null)) {
            calendarView.refresh();
        }
        // The request is built whether or not a view exists; only the binding below depends on the
        // thumbnail being present.
        AllNewspapersCatalogPage createRequest = this.issueSource.createRequest(this.fragment.getSubscription());
        if (!(this.fragment.getView() == null || (orderThumbnailView = (OrderThumbnailView) this.fragment.getView().findViewById(R.id.thumbnailView)) == null)) {
            orderThumbnailView.bindModel(createRequest);
        }
        if (this.fragment.getView() != null) {
            textView2 = (TextView) this.fragment.getView().findViewById(R.id.issue_date);
        }
        if (textView2 != null) {
            // The date text comes from the view model's formatDate and not from the received
            // IssueDateInfo.
            textView2.setText(this.issueSource.formatDate());
        }
        return Unit.INSTANCE;
    }
}
