/*
 * Provides a shared two-argument Kotlin callback that converts both arguments with Number.intValue
 * and returns Unit.INSTANCE, just as DefaultPairAction does.
 */
package app.banner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NoOpPairAction extends Lambda implements Function2 {
      public final static NoOpPairAction INSTANCE = new NoOpPairAction();

      public NoOpPairAction() {
            super(2);
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            // A null argument throws NullPointerException and a non-Number throws
            // ClassCastException.
            int arg1 = ((Number) p1).intValue();
            int arg2 = ((Number) p2).intValue();
            return Unit.INSTANCE;
      }
}
