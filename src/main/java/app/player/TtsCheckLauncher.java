/*
 * Callback that starts the platform's text-to-speech data-check activity from the fragment, with
 * request code 10002 for the result.
 */
package app.player;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import logging.Log2;

public final class TtsCheckLauncher extends Lambda implements Function1 {
   public final RadioFragment owner;

   public TtsCheckLauncher(RadioFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object o) {
      Boolean value = (Boolean)o;
      Fragment fragment = this.owner;
      RadioFragment.Companion companion = RadioFragment.Companion;
      Objects.requireNonNull(fragment);

      try {
         fragment.startActivityForResult(new Intent("android.speech.tts.engine.CHECK_TTS_DATA"), 10002);
      } catch (Throwable e) {
         Log2.INSTANCE.d(e);
      }

      return Unit.INSTANCE;
   }
}
