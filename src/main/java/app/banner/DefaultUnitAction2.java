/*
 * Supplies the shared no-argument callback that BannerHost.Defaults uses for the dismiss callback
 * when bit 0x10 is set.
 */
package app.banner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// No-op default callback.
public final class DefaultUnitAction2 extends Lambda implements Function0 {
      public final static DefaultUnitAction2 INSTANCE = new DefaultUnitAction2();

      public DefaultUnitAction2() {
            // Arity zero for the Kotlin Lambda base, matching Function0.
            super(0);
      }

      @Override
      public final Object invoke() {
            return Unit.INSTANCE;
      }
}
