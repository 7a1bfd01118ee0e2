/*
 * Handles an element's end text, with a different target for each kind. Kind 0 sets the Ref's
 * Issue bookmarked flag from "1". Kind 1 stores the raw text in a Ref. Any other kind writes it
 * into a MediaContentBuilder's content text.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.catalog6.ImageUrlRepository;
import app.issue.MediaContent;

public final class ItemAvailabilityListener implements EndTextElementListener {
  public final int kind;
  public final Object target;

  @Override
  public final void end(String body) {
    switch (this.kind) {
      case 0:
        // Kind 0 ignores the text when the Ref is empty.
        Object it = ((Ref) this.target).value;
        if (it != null) {
          ((Issue) it).bookmarked = "1".equals(body);
        }
        break;
      case 1:
        Ref result = (Ref) this.target;
        ImageUrlRepository repository = ImageUrlRepository.NONE;
        result.value = body;
        break;
      default:
        ((MediaContent.MediaContentBuilder) this.target).content.text = body;
    }
  }

  public ItemAvailabilityListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
