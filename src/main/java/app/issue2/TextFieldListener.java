/*
 * Routes an element's text by kind: kind 0 sets the Issue's free flag, and any other kind adds a
 * URL to the FileLocations in ref and announces it.
 */
package app.issue2;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

import app.access.Ref;

import app.events.EventBus;
import app.events.ResourceUrlUpdated;

import app.paths.FileLocations;

public final class TextFieldListener implements EndTextElementListener {

    public final int kind;
    public final Ref ref;

    public TextFieldListener(final Ref ref, final int kind) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final void end(final String body) {

        switch (this.kind) {
            default: {
                // Empty text adds nothing and posts no event.
                if (!TextUtils.isEmpty(body)) {
                    FileLocations fl = (FileLocations) ref.value;
                    if (fl != null) {
                        if (!TextUtils.isEmpty(body)) {
                            // The URL list is locked while adding, so another holder of the same
                            // lock does not see a half-done change.
                            synchronized (fl.urls) {
                                fl.urls.add(body);
                            }
                        }
                        // Each added URL posts one ResourceUrlUpdated carrying the locations' key.
                        EventBus.INSTANCE.post(new ResourceUrlUpdated(((FileLocations) ref.value).key));
                    }
                }
            }
            break;
            case 0: {
                Issue article = (Issue) ref.value;
                if (article != null) {
                    // Only "1" marks the issue free; any other text clears the flag.
                    article.freeIssue = "1".equals(body);
                }
            }
            break;
        }
    }
}
