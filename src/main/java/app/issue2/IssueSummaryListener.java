/*
 * Handles an element's end text by kind. Kind 0 sets the Ref's Issue marked flag from "1". Kind 1
 * parses a date into the Ref's IssueDateInfo. Any other kind copies the text into the downloader
 * item's note.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.catalog6.IssueApi;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import logging.Log2;

import java.text.ParseException;

public final class IssueSummaryListener implements EndTextElementListener {
  public final int kind;
  public final Object target;

  @Override
  public final void end(String body) {
    // The target must be a Ref for kinds 0 and 1 and a LibraryItemDownloader otherwise.
    switch (this.kind) {
      case 0:
        Object it = ((Ref) this.target).value;
        if (it != null) {
          ((Issue) it).marked = "1".equals(body);
        }
        break;
      case 1:
        Ref ref = (Ref) this.target;
        try {
          ((IssueDateInfo) ref.value).date = IssueApi.newIssueDateFormat().parse(body);
        } catch (ParseException e) {
          Log2.error(e);
        }
        break;
      default:
        ((LibraryItemDownloader) this.target).item.note = body;
    }
  }

  public IssueSummaryListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
