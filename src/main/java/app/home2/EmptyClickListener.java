package app.home2;

import android.view.View;

/**
 * Stateless, so one shared instance serves every view that uses it.
 */
public final class EmptyClickListener implements View.OnClickListener {
   public static final EmptyClickListener INSTANCE = new EmptyClickListener();

   @Override
   public final void onClick(View var1) {
      // Clicks are consumed without any action.
   }
}
