/*
 * Bound function that takes a playback duration in milliseconds, stores it on the view model in
 * whole seconds and emits a DurationState with that value.
 */
package app.player;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class DurationChangedHandler extends FunctionReference implements Function1 {
   public DurationChangedHandler(Object receiver) {
      super(1, receiver, RadioViewModel.class, "handlePlaybackDurationChanged", "handlePlaybackDurationChanged(I)V", 0);
   }

   @Override
   public final Object invoke(Object o) {
      int durationMillis = ((Number)o).intValue();
      RadioViewModel viewModel = (RadioViewModel)this.receiver;
      Objects.requireNonNull(viewModel);
      // Integer division truncates, so 125999 ms becomes 125 s; RadioProgressHandler reads this
      // field to work out the remaining time.
      int seconds = viewModel.durationSeconds = durationMillis / 1000;
      viewModel.emitState(new PlayerState.DurationState(seconds));
      return Unit.INSTANCE;
   }
}
