/*
 * Click handler for a column cell of a calendar table. It records the chosen column in the
 * CalendarView's shared state, then redraws the given table at the view type returned by
 * getPreviousViewType.
 */
package app.ui;

import android.view.View;
import android.widget.TableLayout;

import com.evsanor.dravino.android.view.CalendarView;

public final class CalendarColumnClickListener implements View.OnClickListener {
    public final CalendarView calendarView;
    public final int columnIndex;
    public final TableLayout table;
    public final CalendarView.ViewType viewType;

    public CalendarColumnClickListener(CalendarView calendarView, int columnIndex, TableLayout table, CalendarView.ViewType viewType) {
        this.calendarView = calendarView;
        this.columnIndex = columnIndex;
        this.table = table;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View v) {
        CalendarView calendarView = this.calendarView;
        int i = this.columnIndex;
        TableLayout tableLayout = this.table;
        CalendarView.ViewType viewType = this.viewType;
        // Set first, so state already holds the chosen column when showTable is called.
        calendarView.state.columnIndex = i;
        calendarView.showTable(tableLayout, viewType.getPreviousViewType());
    }
}
