/*
 * Turns a two-argument Kotlin function into a Java Comparator.
 */
package app.home2;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
   public final Function2 function;

   public ComparatorAdapter(Function2 var1) {
      this.function = var1;
   }

   @Override
   public final int compare(Object var1, Object var2) {
      Function2 var3 = this.function;
      // intValue truncates a non-integer result, so 1.7 becomes 1.
      return ((Number)var3.invoke(var1, var2)).intValue();
   }
}
