/*
 * Zero-argument Kotlin lambda that a RadioFragment runs to switch its radio toolbar to text mode.
 * It touches only two toolbar views in the binding and returns Unit, so it fits any
 * Function0<Unit> slot.
 */
package app.player;

import android.widget.ImageView;
import android.widget.TextView;

import ui.ext.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.evsanor.dravino.android.radio.databinding.FragmentRadioBinding;

public final class ToolbarUpdater extends Lambda<Unit> implements Function0<Unit> {
   public final RadioFragment owner;

   public ToolbarUpdater(RadioFragment owner) {
      super(0);
      this.owner = owner;
   }

   /**
    * Shows the title and hides the masthead image. The fragment's binding must already exist and
    * be a FragmentRadioBinding.
    */
   @Override
   public final Unit invoke() {
      RadioFragment fragment = this.owner;
      RadioFragment.Companion companion = RadioFragment.Companion;
      TextView title = fragment.getBinding().radioToolbarTitle;
      ViewExtensionsKt.show(title);
      // The binding is fetched again here rather than reused, and each fetch carries the same rule
      // as the first.
      ImageView masthead = this.owner.getBinding().radioToolbarMasthead;
      ViewExtensionsKt.hide(masthead);
      return Unit.INSTANCE;
   }
}
