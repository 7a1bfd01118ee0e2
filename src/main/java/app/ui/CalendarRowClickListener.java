/*
 * Click handler for a row cell of a calendar table. It records the chosen row in the
 * CalendarView's shared state, then redraws the given table at the view type returned by
 * getPreviousViewType.
 */
package app.ui;

import android.view.View;
import android.widget.TableLayout;

import com.evsanor.dravino.android.view.CalendarView;

public final class CalendarRowClickListener implements View.OnClickListener {
    public final CalendarView calendarView;
    public final int rowIndex;
    public final TableLayout table;
    public final CalendarView.ViewType viewType;

    public CalendarRowClickListener(CalendarView calendarView, int rowIndex, TableLayout table, CalendarView.ViewType viewType) {
        this.calendarView = calendarView;
        this.rowIndex = rowIndex;
        this.table = table;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View v) {
        CalendarView calendarView = this.calendarView;
        int i = this.rowIndex;
        TableLayout tableLayout = this.table;
        CalendarView.ViewType viewType = this.viewType;
        // Set first, so state already holds the chosen row when showTable is called.
        calendarView.state.rowIndex = i;
        calendarView.showTable(tableLayout, viewType.getPreviousViewType());
    }
}
