/*
 * Bound function that maps media-session playback states onto player states emitted by the view
 * model. Playing sets playing, clears buffering and resumes the reading timer. Paused does the
 * reverse and pauses the timer. Buffering emits a buffering state. Other states emit nothing.
 */
package app.player;

import android.support.v4.media.session.PlaybackStateCompat;

import java.util.Objects;

import app.media.RadioRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

public final class PlaybackStateHandler extends FunctionReference implements Function1 {
   public PlaybackStateHandler(Object receiver) {
      super(1, receiver, RadioViewModel.class, "handlePlaybackStateChanged", "handlePlaybackStateChanged(Landroid/support/v4/media/session/PlaybackStateCompat;)V", 0);
   }

   @Override
   public final Object invoke(Object o) {
      PlaybackStateCompat compat = (PlaybackStateCompat)o;
      RadioViewModel viewModel = (RadioViewModel)this.receiver;
      Objects.requireNonNull(viewModel);
      // The numbers are PlaybackStateCompat constants: 0 STATE_NONE, 2 STATE_PAUSED, 3
      // STATE_PLAYING, 6 STATE_BUFFERING.
      int state = compat.getState();
      if (state != 0) {
         if (state != 6) {
            if (state != 2) {
               if (state == 3) {
                  // Playback-on is emitted before buffering-off, and the reading timer resumes
                  // only after the playing flag is set.
                  viewModel.emitState(new PlayerState.PlaybackState2(true));
                  viewModel.emitState(new PlayerState.BufferingState(false));
                  viewModel.playing = true;
                  if (RadioRegistry.INSTANCE.getRadio() != null) {
                     throw null;
                  }

                  viewModel.readingMapHelper.resume();
               }
            } else {
               viewModel.emitState(new PlayerState.PlaybackState2(false));
               viewModel.emitState(new PlayerState.BufferingState(false));
               viewModel.playing = false;
               // Pausing the timer here keeps reading time from growing while the session is
               // paused.
               viewModel.readingMapHelper.pause();
            }
         } else {
            if (RadioRegistry.INSTANCE.getRadio() != null) {
               throw null;
            }

            viewModel.emitState(new PlayerState.BufferingState(true));
         }
      } else if (RadioRegistry.INSTANCE.getRadio() != null) {
         throw null;
      }

      return Unit.INSTANCE;
   }
}
