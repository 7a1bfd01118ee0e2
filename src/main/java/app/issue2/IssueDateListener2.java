/*
 * Handles an element's end text by kind. Kind 0 sets the Ref's Issue shown flag when the text is
 * "1". Any other kind parses the text as a date into the IssueDateInfo held by the Ref.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.catalog6.IssueApi;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import logging.Log2;

import java.text.ParseException;

public final class IssueDateListener2 implements EndTextElementListener {
  public final int kind;
  public final Ref target;

  @Override
  public final void end(String body) {
    switch (this.kind) {
      case 0:
        Object it = this.target.value;
        if (it != null) {
          ((Issue) it).shown = "1".equals(body);
        }
        break;
      default:
        Ref ref = this.target;
        try {
          ((IssueDateInfo) ref.value).date = IssueApi.newIssueDateFormat().parse(body);
        } catch (ParseException e) {
          Log2.error(e);
        }
    }
  }

  public IssueDateListener2(Ref target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
