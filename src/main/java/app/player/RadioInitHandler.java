/*
 * One-argument callback that, when given true, starts the radio provider on the media connection
 * with the fragment's arguments and marks playback as started; given false, it does nothing.
 */
package app.player;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RadioInitHandler extends Lambda implements Function1 {
   public final RadioViewModel viewModel;
   public final Bundle args;

   public RadioInitHandler(RadioViewModel viewModel, Bundle args) {
      super(1);
      this.viewModel = viewModel;
      this.args = args;
   }

   @Override
   public final Object invoke(Object o) {
      // A null Boolean would throw NullPointerException when it is unboxed in the test below.
      Boolean ready = (Boolean)o;
      if (ready) {
         RadioViewModel viewModel = this.viewModel;
         Bundle args = this.args;
         Objects.requireNonNull(viewModel);
         String issueCid = args.getString("issue_cid");
         String issueDate = args.getString("issue_date");
         if (viewModel.serviceManager.get(args.getString("issue_service_name")) != null) {
            String.format("%s%s", Arrays.copyOf(new Object[]{issueCid, issueDate}, 2));
         }

         // The whole argument bundle is sent with COMMAND_INIT_RADIO_PROVIDER. playing is set here
         // ahead of time, and PlaybackStateHandler sets it again from the session's actual states.
         viewModel.connection.sendCommand("COMMAND_INIT_RADIO_PROVIDER", args);
         viewModel.emitState(new PlayerState.PlaybackState2(true));
         viewModel.playing = true;
      }

      return Unit.INSTANCE;
   }
}
