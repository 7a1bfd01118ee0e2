/*
 * A shared listener that takes clicks and does nothing with them.
 */
package app.home3;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public void onClick(View view) {
        // Intentionally ignores clicks
    }
}
