/*
 * A single click listener serving two uses, chosen by type. With 0 the fields are read as a
 * publication selection binder, an issue and a cell, and any other value reads them as a calendar
 * view type, a calendar and a holder; the casts throw if the arguments do not fit the branch.
 */
package wj

import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import com.evsanor.dravino.android.onboarding.PublicationCell
import com.evsanor.dravino.android.view.CalendarView
import app.press.PublicationSelectionBinder
import app.access.IssueInfo2

internal class ViewClickListener(private val first: Any, private val second: Any, private val layout: LinearLayout, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                run {
                    val adapter = first as PublicationSelectionBinder
                    val issue = second as IssueInfo2
                    val cell = layout as PublicationCell
                    // The binder's listener, when set, hears of the click before the cell's
                    // selection is updated.
                    val listener: PublicationSelectionBinder.Listener? = adapter.listener
                    if (listener != null) {
                        listener.onPublicationClick(issue)
                    }
                    adapter.updateSelection(cell, issue)

                }
            }
            else -> run {
                val viewType = first as CalendarView.ViewType
                val calendarView = second as CalendarView
                val holder = layout as CalendarView.Holder

                // DAY copies the selected date into the displayed one and YEAR copies the
                // displayed date back; other types leave both, then the calendar refreshes and
                // moves to the next view type.
                if (viewType === CalendarView.ViewType.DAY) {
                    calendarView.state.displayedDate = calendarView.state.selectedDate
                }
                if (viewType === CalendarView.ViewType.YEAR) {
                    calendarView.state.selectedDate = calendarView.state.displayedDate
                }
                calendarView.refresh()
                calendarView.showView(holder.switcher.currentView as TableLayout, viewType.nextViewType)
            }
        }
    }

}
