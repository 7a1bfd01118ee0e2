/*
 * Error callback for the presenter's issue stream: it rebuilds the view model's section list from
 * the current presenter and then emits the RadioIdle effect.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SectionsErrorHandler extends Lambda implements Function1 {
   public final RadioViewModel viewModel;

   public SectionsErrorHandler(RadioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      Throwable error = (Throwable)o;
      this.viewModel.buildSections();
      this.viewModel.emitEffect(ReaderEvent.RadioIdle.instance);
      return Unit.INSTANCE;
   }
}
