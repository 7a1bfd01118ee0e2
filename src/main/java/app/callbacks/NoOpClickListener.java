/*
 * A shared click listener whose onClick ignores every click; the single static instance can be
 * reused for any view.
 */
package app.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();
    @Override
    public void onClick(View v) {
        // no-op
    }
}
