/*
 * Bound function that turns a playback position into a pair of position and remaining time and
 * sends that pair on the view model's progress channel, inside the view model's coroutine scope.
 */
package app.player;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import po.Sender;

public final class RadioProgressHandler extends FunctionReference implements Function1 {
   public RadioProgressHandler(Object receiver) {
      super(1, receiver, RadioViewModel.class, "handleRadioProgressChanged", "handleRadioProgressChanged(I)V", 0);
   }

   @Override
   public final Object invoke(Object o) {
      int position = ((Number)o).intValue();
      RadioViewModel viewModel = (RadioViewModel)this.receiver;
      int duration = viewModel.durationSeconds;
      // remaining is durationSeconds minus position, floored at 0. Duration 300 and position 120
      // give (120, 180). Position 310 gives (310, 0). An unknown duration of 0 always gives 0.
      int remaining = duration != 0 ? Math.max(0, duration - position) : 0;
      Channel channel = viewModel.progress;
      CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
      Integer positionValue = position;
      Integer remainingValue = remaining;
      Sender.send(channel, scope, new Pair<>(positionValue, remainingValue));
      return Unit.INSTANCE;
   }
}
