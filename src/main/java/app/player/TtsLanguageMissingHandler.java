/*
 * Callback that shows the fragment's alert dialog saying the text-to-speech language is not
 * installed. The dialog gets download and use-English button labels and three task objects, each
 * built around the fragment.
 */
package app.player;

import com.evsanor.eldoradonewstimes.android.R;

import d.RunnableTask;
import app.category.DelayedTask;
import app.handlers2.DeferredRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TtsLanguageMissingHandler extends Lambda implements Function1 {
   public final RadioFragment owner;

   public TtsLanguageMissingHandler(RadioFragment owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object o) {
      Boolean value = (Boolean)o;
      RadioFragment fragment = this.owner;
      RadioFragment.Companion companion = RadioFragment.Companion;
      // The three strings come from app resources in the order message, first button, second
      // button, followed by the three tasks.
      fragment.showAlertDialog2(fragment.getString(R.string.tts_language_not_installed),
            fragment.getString(R.string.btn_download),
            fragment.getString(R.string.tts_use_english), new DelayedTask(fragment, 2),
            new DeferredRunnable(fragment, 3), new RunnableTask(fragment, 3));
      return Unit.INSTANCE;
   }
}
