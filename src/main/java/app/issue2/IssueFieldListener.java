/*
 * Handles an element's end text. Kind 0 sets the Ref's Issue readOnly flag to whether the text
 * equals "1", skipping an empty Ref. Any other kind stores the raw text in the Ref.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

public final class IssueFieldListener implements EndTextElementListener {
  public final int kind;
  public final Ref target;

  @Override
  public final void end(String body) {
    switch (this.kind) {
      case 0:
        Object it = this.target.value;
        if (it != null) {
          ((Issue) it).readOnly = "1".equals(body);
        }
        break;
      default:
        this.target.value = body;
    }
  }

  public IssueFieldListener(Ref target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
