/*
 * Turns a loaded list of publications into calendar entries. On a Resource.Success it wraps each
 * Publication2 as an IssueDateInfo, hands the list to the CalendarView with the view model's
 * current issue date as the selected date, and redraws the view. Any other Resource state is
 * ignored.
 */
package app.dravino.issues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.access.Resource;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.view.CalendarView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class CalendarDataFunction extends Lambda implements Function1 {
    public final CalendarView view;
    public final IssueItemViewModel viewModel;

    public CalendarDataFunction(CalendarView calendarView, IssueItemViewModel issueItemViewModel) {
        super(1);
        this.view = calendarView;
        this.viewModel = issueItemViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Resource resource = (Resource) o;
        if (resource instanceof Resource.Success) {
            Iterable iterable = (Iterable) ((Resource.Success) resource).data;
            // Presizes the list to the iterable's size when it is a collection, and to 10
            // otherwise.
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Publication2 publication : (Iterable<Publication2>) iterable) {
                arrayList.add(new IssueDateInfo(publication));
            }
            // getResult throws if the order state was never set on the view model.
            this.view.setData(this.viewModel.getResult().issueDate.date, arrayList, "", false);
            this.view.refresh();
        }
        return Unit.INSTANCE;
    }
}
