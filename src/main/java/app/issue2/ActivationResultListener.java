/*
 * Handles an element's end text by kind. Kind 0 sets the Ref's Issue favorite flag when the text
 * is "1". Other kinds reset the downloader item's state on "ActivationFailed" or "ServerError".
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

public final class ActivationResultListener implements EndTextElementListener {
  public final int kind;
  public final Object target;

  @Override
  public final void end(String body) {
    // The target's type follows kind, so a wrong pairing throws ClassCastException here.
    switch (this.kind) {
      case 0:
        // An empty Ref drops the text.
        Object it = ((Ref) this.target).value;
        if (it != null) {
          ((Issue) it).favorite = "1".equals(body);
        }
        break;
      default:
        LibraryItemDownloader downloader = (LibraryItemDownloader) this.target;
        if ("ActivationFailed".equals(body) || "ServerError".equals(body)) {
          downloader.item.resetState();
        }
    }
  }

  public ActivationResultListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
