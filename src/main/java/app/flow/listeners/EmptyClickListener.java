/*
 * Listener whose onClick has no effect; the single INSTANCE can be reused wherever a view needs a
 * listener but no action.
 */
package app.flow.listeners;

import android.view.View;

import com.evsanor.dravino.android.flow.base.FlowFragment;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = FlowFragment.DEFAULT_INT;
    }
}
