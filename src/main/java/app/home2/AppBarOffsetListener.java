/*
 * Moves the title view sideways as the app bar scrolls, by the configured offset scaled by how far
 * the bar has collapsed.
 */
package app.home2;

import app.binding.IssueViewHolder;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final IssueViewHolder binding;
   public final float offset;

   public AppBarOffsetListener(IssueViewHolder var1, float var2) {
      this.binding = var1;
      this.offset = var2;
   }

   @Override
   public final void onOffsetChanged(AppBarLayout var1, int var2) {
      IssueViewHolder var3 = this.binding;
      float var4 = this.offset;
      float var5 = (float)var1.getTotalScrollRange();
      boolean var6;
      // A zero total scroll range would make the collapsed fraction a division by zero, so no
      // translation is applied then.
      if (var5 == 0.0F) {
         var6 = true;
      } else {
         var6 = false;
      }

      // Shifts the title in proportion to how far the app bar has collapsed.
      if (!var6 && var3.collapsingHeader.getVisibility() == 0) {
         // Example: an offset of 40, a range of 200 and a vertical offset of -100 give 40 * |-100
         // / 200| = 20 px. The abs turns the negative scroll offset positive.
         var3.titleView.setTranslationX(var4 * Math.abs((float)var2 / var5));
      }

   }
}
