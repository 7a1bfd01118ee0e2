/*
 * Handles an element's end text. Kind 0 sets the Ref's Issue shared flag from "1". Other kinds
 * parse the text as an integer into the downloader item's downloadState.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

public final class PageCountListener implements EndTextElementListener {
  public final int kind;
  public final Object target;

  @Override
  public final void end(String body) {
    switch (this.kind) {
      case 0:
        Object it = ((Ref) this.target).value;
        if (it != null) {
          ((Issue) it).shared = "1".equals(body);
        }
        break;
      // Non-numeric text throws NumberFormatException out of end.
      default:
        ((LibraryItemDownloader) this.target).item.downloadState = Integer.parseInt(body);
    }
  }

  public PageCountListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
