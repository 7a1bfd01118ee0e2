/*
 * Command types sent to the radio layer: an action with a data string, a clear, a request to force
 * the English text-to-speech voice, an init carrying a lifecycle owner and arguments, and a no-op.
 * ClearCommand and NoneCommand are shared singletons, reached through INSTANCE.
 */
package app.player;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

public interface RadioCommand {
   final class ActionCommand implements RadioCommand {
      public final String action;
      public final String data;

      public ActionCommand(String action, String data) {
         this.action = action;
         this.data = data;
      }
   }

   final class ClearCommand implements RadioCommand {
      public static final RadioCommand.ClearCommand INSTANCE = new RadioCommand.ClearCommand();
   }

   final class ForceEnglishCommand implements RadioCommand {
      public final String command;

      public ForceEnglishCommand() {
         // Every ForceEnglishCommand carries this same fixed command string.
         this.command = "COMMAND_TTS_FORCE_ENGLISH";
      }
   }

   final class InitCommand implements RadioCommand {
      public final LifecycleOwner lifecycleOwner;
      public final Bundle args;

      public InitCommand(LifecycleOwner lifecycleOwner, Bundle args) {
         this.lifecycleOwner = lifecycleOwner;
         this.args = args;
      }
   }

   final class NoneCommand implements RadioCommand {
      public static final RadioCommand.NoneCommand INSTANCE = new RadioCommand.NoneCommand();
   }
}
