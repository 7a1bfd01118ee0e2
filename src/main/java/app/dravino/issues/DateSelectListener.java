/*
 * Connects a CalendarView to an IssueItemViewModel. Picking a date writes it into both the order
 * state and the newspaper, rebuilds the tracked library item, and then announces the new date.
 * Loading asks the view model's calendar repository for all issues of the held service source.
 */
package app.dravino.issues;

import kotlin.Pair;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.view.CalendarView;

import java.util.Date;

public final class DateSelectListener implements CalendarView.OnDateSelectListener {

    public final IssueItemViewModel viewModel;
    public final Pair<Service, String> source;

    public DateSelectListener(IssueItemViewModel owner, Pair<Service, String> source) {
        this.viewModel = owner;
        this.source = source;
    }

    @Override
    public final void onDateSelected(Date date) {
        this.viewModel.getResult().issueDate = new IssueDateInfo(date);
        this.viewModel.getNewspaper().issueDate = date;
        // Must follow both assignments, because refreshState looks up the library item by the new
        // issue date.
        this.viewModel.refreshState();
        IssueItemViewModel viewModel = this.viewModel;
        viewModel.dateSelected.onNext(viewModel.getResult().issueDate);
    }

    @Override
    public final boolean loadIssues() {
        return this.viewModel.calendarDates.loadAllIssues(this.source);
    }
}
