/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, handing each changed value
 * straight to that function.
 */
package app.player;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer, FunctionAdapter {
   public final Function1 function;

   public ObserverAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final boolean equals(Object other) {
      // Two adapters are equal when they wrap equal functions. hashCode comes from the same
      // function, so that equal adapters also hash alike.
      return other instanceof Observer && other instanceof FunctionAdapter
            ? Intrinsics.areEqual(this.function, ((FunctionAdapter)other).getFunctionDelegate()) : false;
   }

   @Override
   public final int hashCode() {
      return this.function.hashCode();
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
}
