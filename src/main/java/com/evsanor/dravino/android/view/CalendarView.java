package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ui.CalendarColumnClickListener;
import app.ui.CalendarRowClickListener;

/**
 * An issue-date picker. It shows one of three tables: the days of a month, the months of a year or
 * a block of twelve years. Only days that have an issue (see {@link #setData}) can be picked; a
 * pick goes to the listener. The picker content ({@link #popupContent}) is shown inline, or in a
 * popup anchored to {@link #anchor} (see app.ui.CalendarPopupClickListener).
 */
public class CalendarView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    public static final int $r8$clinit = 0;

    private static final int YEARS_PER_TABLE = 12;
    private static final int COLUMNS = 3;

    /** The three tables, from the finest to the coarsest. */
    public enum ViewType {
        DAY, MONTH, YEAR;

        /** The finer table a pick in this one leads to; DAY stays DAY. */
        public ViewType getPreviousViewType() {
            return this == YEAR ? MONTH : DAY;
        }

        /** The coarser table the header leads to; YEAR stays YEAR. */
        public ViewType getNextViewType() {
            return this == DAY ? MONTH : YEAR;
        }
    }

    /** Told of picks; hasIssues makes sure the issue dates are (being) loaded. */
    public interface Listener {
        void onDateSelected(Date date);

        boolean hasIssues();

        /** Whether the issue at the selected date is already downloaded; listeners that track no downloads say no. */
        default boolean isSelectedIssueDownloaded() {
            return false;
        }
    }

    /** The same contract under the names some callers use. */
    public interface OnDateSelectListener {
        void onDateSelected(Date date);

        boolean loadIssues();
    }

    /** The picker's position: the month or year on show, the picked date and the last cell picked. */
    public static final class State {
        public Date displayedDate = new Date();
        public Date selectedDate;
        public int rowIndex;
        public int columnIndex;
    }

    /** The views of the picker content. */
    public static final class Holder {
        public TextView title;
        public ViewSwitcher switcher;
    }

    public final State state = new State();
    public final Holder holder = new Holder();
    /** The picker content: header and tables. */
    public View popupContent;
    /** The label the popup is anchored to, when the picker is shown in a popup. */
    public TextView anchor;
    /** The popup showing the picker, if any. */
    public PopupWindow popup;
    /** The list of issue dates a layout shows beside the picker, if any (hidden on tablets). */
    public View listView;

    private Listener listener;
    /**
     * The day cell picked last through a cell click handler (app.home3.ActionClickListener); its
     * tag is the cell's Date. Null until a cell is picked that way.
     */
    public TextView selected;
    /** Whether a picked day is written into headerView. */
    public boolean updateHeader;
    /** The label that shows the picked day, if any. */
    public TextView headerView;
    /** How the picked day is written into headerView. */
    public java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG);
    private ViewType viewType = ViewType.DAY;
    private final Set<Long> issueDays = new HashSet<>();
    private String title = "";
    private boolean allDatesEnabled;

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        prepareContent();
        addView(popupContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /** Builds the picker content: a header with arrows and title, and the switcher of tables. */
    public void prepareContent() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton(context, "\u2039");
        previous.setOnClickListener(v -> setViewType(viewType, -1));
        TextView next = headerButton(context, "\u203A");
        next.setOnClickListener(v -> setViewType(viewType, 1));
        TextView titleView = headerButton(context, "");
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // The title zooms out: days to months to years.
        titleView.setOnClickListener(v -> {
            if (viewType == ViewType.DAY && state.selectedDate != null) {
                state.displayedDate = state.selectedDate;
            }
            showView((TableLayout) holder.switcher.getCurrentView(), viewType.getNextViewType());
        });
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 4));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        content.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ViewSwitcher switcher = new ViewSwitcher(context);
        switcher.addView(newTable(context));
        switcher.addView(newTable(context));
        content.addView(switcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        holder.title = titleView;
        holder.switcher = switcher;
        popupContent = content;
    }

    private static TextView headerButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static TableLayout newTable(Context context) {
        TableLayout table = new TableLayout(context);
        table.setStretchAllColumns(true);
        return table;
    }

    /** The listener told of picked dates, or null. */
    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListener(final OnDateSelectListener listener) {
        setListener(listener == null ? null : new Listener() {
            @Override
            public void onDateSelected(Date date) {
                listener.onDateSelected(date);
            }

            @Override
            public boolean hasIssues() {
                return listener.loadIssues();
            }
        });
    }

    /**
     * Sets the picked date and the issues that can be picked. Each issue is a Date, or an object
     * with a Date field or getter named date (the issue date infos of the catalog). A non-empty
     * title replaces the month or year in the header; allDatesEnabled lets every day be picked.
     */
    public void setData(Date selectedDate, List<?> issues, String title, boolean allDatesEnabled) {
        state.selectedDate = selectedDate;
        if (selectedDate != null) {
            state.displayedDate = selectedDate;
        }
        issueDays.clear();
        if (issues != null) {
            for (Object issue : issues) {
                Date date = dateOf(issue);
                if (date != null) {
                    issueDays.add(dayKey(date));
                }
            }
        }
        this.title = title != null ? title : "";
        this.allDatesEnabled = allDatesEnabled;
    }

    private static Date dateOf(Object issue) {
        if (issue == null) {
            return null;
        }
        if (issue instanceof Date) {
            return (Date) issue;
        }
        if (issue instanceof Calendar) {
            return ((Calendar) issue).getTime();
        }
        try {
            Field field = issue.getClass().getField("date");
            Object value = field.get(issue);
            if (value instanceof Date) {
                return (Date) value;
            }
        } catch (ReflectiveOperationException ignored) {
            // No public date field: try the getter.
        }
        try {
            Method getter = issue.getClass().getMethod("getDate");
            Object value = getter.invoke(issue);
            if (value instanceof Date) {
                return (Date) value;
            }
        } catch (ReflectiveOperationException ignored) {
            // Not an issue date.
        }
        return null;
    }

    private static long dayKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000L + calendar.get(Calendar.MONTH) * 100L + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the given table type and moves the displayed period by step units of it: a month for
     * days, a year for months, twelve years for years. A step of 0 only switches.
     */
    public void setViewType(ViewType type, int step) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(state.displayedDate);
        if (type == ViewType.DAY) {
            calendar.add(Calendar.MONTH, step);
        } else if (type == ViewType.MONTH) {
            calendar.add(Calendar.YEAR, step);
        } else {
            calendar.add(Calendar.YEAR, step * YEARS_PER_TABLE);
        }
        state.displayedDate = calendar.getTime();
        viewType = type;
        refresh();
    }

    /**
     * Switches from the given (current) table to a table of the given type. Coming from years,
     * the picked row (state.rowIndex) is the year; coming from months, the picked column
     * (state.columnIndex) is the month.
     */
    public void showTable(TableLayout table, ViewType type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(state.displayedDate);
        if (viewType == ViewType.YEAR && type == ViewType.MONTH) {
            calendar.set(Calendar.YEAR, firstYear(calendar.get(Calendar.YEAR)) + state.rowIndex);
        } else if (viewType == ViewType.MONTH && type == ViewType.DAY) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, state.columnIndex);
        }
        state.displayedDate = calendar.getTime();
        viewType = type;
        ViewSwitcher switcher = holder.switcher;
        TableLayout target = (TableLayout) (switcher.getCurrentView() == table ? switcher.getNextView() : switcher.getCurrentView());
        fill(target);
        if (switcher.getCurrentView() != target) {
            switcher.showNext();
        }
    }

    /** Same as showTable. */
    public void showView(TableLayout table, ViewType type) {
        showTable(table, type);
    }

    /** Redraws the table on show; with no issue dates known, asks the listener to load them. */
    public void refresh() {
        if (issueDays.isEmpty() && !allDatesEnabled && listener != null) {
            listener.hasIssues();
        }
        fill((TableLayout) holder.switcher.getCurrentView());
    }

    private static int firstYear(int year) {
        return year - Math.floorMod(year, YEARS_PER_TABLE);
    }

    private void fill(TableLayout table) {
        table.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(state.displayedDate);
        String[] months = new DateFormatSymbols(Locale.getDefault()).getShortMonths();
        if (viewType == ViewType.YEAR) {
            int first = firstYear(calendar.get(Calendar.YEAR));
            holder.title.setText(title.isEmpty() ? first + " \u2013 " + (first + YEARS_PER_TABLE - 1) : title);
            for (int row = 0; row < YEARS_PER_TABLE / COLUMNS; row++) {
                TableRow tableRow = new TableRow(getContext());
                for (int column = 0; column < COLUMNS; column++) {
                    int index = row * COLUMNS + column;
                    TextView cell = cell(String.valueOf(first + index), true);
                    cell.setOnClickListener(new CalendarRowClickListener(this, index, table, ViewType.YEAR));
                    tableRow.addView(cell);
                }
                table.addView(tableRow);
            }
        } else if (viewType == ViewType.MONTH) {
            holder.title.setText(title.isEmpty() ? String.valueOf(calendar.get(Calendar.YEAR)) : title);
            for (int row = 0; row < 12 / COLUMNS; row++) {
                TableRow tableRow = new TableRow(getContext());
                for (int column = 0; column < COLUMNS; column++) {
                    int month = row * COLUMNS + column;
                    TextView cell = cell(months[month], true);
                    cell.setOnClickListener(new CalendarColumnClickListener(this, month, table, ViewType.MONTH));
                    tableRow.addView(cell);
                }
                table.addView(tableRow);
            }
        } else {
            fillDays(table, calendar, months);
        }
    }

    private void fillDays(TableLayout table, Calendar calendar, String[] months) {
        holder.title.setText(title.isEmpty() ? months[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR) : title);
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        int firstDay = calendar.getFirstDayOfWeek();
        TableRow names = new TableRow(getContext());
        for (int i = 0; i < 7; i++) {
            TextView name = cell(weekdays[(firstDay - 1 + i) % 7 + 1], false);
            name.setEnabled(true);
            names.addView(name);
        }
        table.addView(names);

        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int offset = Math.floorMod(day.get(Calendar.DAY_OF_WEEK) - firstDay, 7);
        int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        Long selected = state.selectedDate != null ? dayKey(state.selectedDate) : null;
        TableRow row = new TableRow(getContext());
        for (int i = 0; i < offset; i++) {
            row.addView(cell("", false));
        }
        for (int dayOfMonth = 1; dayOfMonth <= daysInMonth; dayOfMonth++) {
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            final Date date = day.getTime();
            long key = dayKey(date);
            boolean available = allDatesEnabled || issueDays.contains(key);
            TextView cell = cell(String.valueOf(dayOfMonth), available);
            if (selected != null && selected == key) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
                cell.setSelected(true);
            }
            if (available) {
                cell.setOnClickListener(v -> pick(date));
            }
            row.addView(cell);
            if (row.getChildCount() == 7) {
                table.addView(row);
                row = new TableRow(getContext());
            }
        }
        if (row.getChildCount() > 0) {
            table.addView(row);
        }
    }

    private TextView cell(String text, boolean enabled) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setEnabled(enabled);
        cell.setAlpha(enabled ? 1.0f : 0.35f);
        cell.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private void pick(Date date) {
        state.selectedDate = date;
        if (popup != null) {
            popup.dismiss();
        }
        if (listener != null) {
            listener.onDateSelected(date);
        }
        refresh();
    }
}
