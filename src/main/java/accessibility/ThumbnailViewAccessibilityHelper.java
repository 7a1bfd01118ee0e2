/*
 * Builds the spoken description of one newspaper cell from its publication's title and latest
 * issue date, and sets it on the thumbnail view.
 */
package accessibility;

import android.text.format.DateFormat;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import java.util.Date;

/**
 * Accessibility text of publication thumbnails: screen readers announce the title, and the issue
 * date when the cell shows one.
 */
public final class ThumbnailViewAccessibilityHelper {
    private ThumbnailViewAccessibilityHelper() {
    }

    public static void setPublicationDescription(ThumbnailView view, HubItem.Newspaper item) {
        Publication2 publication = item.getNewspaper();
        StringBuilder description = new StringBuilder();
        String title = publication.getTitle();
        if (title != null) {
            description.append(title);
        }
        Date date = publication.getLatestIssueDate();
        if (item.getShowDate() && date != null) {
            // The comma goes in only after a title, so the title "Daily" with a date reads "Daily,
            // " plus the date, while a missing title leaves the date alone.
            if (description.length() > 0) {
                description.append(", ");
            }
            // Uses the device's long date format for the view's context.
            description.append(DateFormat.getLongDateFormat(view.getContext()).format(date));
        }
        view.setContentDescription(description.toString());
    }
}
