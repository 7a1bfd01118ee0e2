package feed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.Date;

import app.issue.Issue;

/**
 * Status and time lines of a story card: where the story comes from and when it was published.
 */
public final class SearchSeeAllListener {
    public static final SearchSeeAllListener instance = new SearchSeeAllListener();

    private SearchSeeAllListener() {
    }

    /**
     * Shows the title of the issue the story comes from in the status line; with withDate its
     * date follows, after a comma.
     */
    public void bindStatus(Issue issue, TextView view, boolean withDate) {
        String title = issue.getTitle();
        if (withDate && issue.getDate() != null) {
            String date = formatIssueDate(view.getContext(), issue);
            title = title == null || title.isEmpty() ? date : title + ", " + date;
        }
        view.setText(title);
    }

    /** The issue's date in the device's medium format; empty when the issue has none. */
    public String formatIssueDate(Context context, Issue issue) {
        Date date = issue.getDate();
        return date == null ? "" : DateFormat.getMediumDateFormat(context).format(date);
    }

    /**
     * When a story was created, relative to now ("5 minutes ago", "yesterday"); empty when
     * unknown.
     */
    public CharSequence formatCreatedDate(Context context, Date created) {
        if (created == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(created.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
}
