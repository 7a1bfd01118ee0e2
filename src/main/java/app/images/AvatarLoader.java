package app.images;

import android.content.Context;

/**
 * Loads the user's avatar pictures for a screen; made with the application context.
 */
public final class AvatarLoader {
    public final Context context;

    public AvatarLoader(Context context) {
        this.context = context;
    }
}
