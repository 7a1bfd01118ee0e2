/*
 * Handles an element's end text. Kind 0 sets the Ref's Issue autoDownload flag when the text is
 * "1". Other kinds set the downloader item's archived flag, which needs the text "true" instead.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

public final class ItemAdvancedFlagListener implements EndTextElementListener {
  public final int kind;
  public final Object target;

  @Override
  public final void end(String body) {
    switch (this.kind) {
      case 0:
        Object it = ((Ref) this.target).value;
        if (it != null) {
          ((Issue) it).autoDownload = "1".equals(body);
        }
        break;
      default:
        ((LibraryItemDownloader) this.target).item.archived = "true".equals(body);
    }
  }

  public ItemAdvancedFlagListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
