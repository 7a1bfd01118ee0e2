/*
 * Supplies the shared two-argument callback that BannerHost.Defaults puts in place of setHostSize
 * when bit 0x04 is set.
 */
package app.banner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// No-op default size callback.
public final class DefaultPairAction extends Lambda implements Function2 {
      public final static DefaultPairAction INSTANCE = new DefaultPairAction();

      public DefaultPairAction() {
            super(2);
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            // A non-Number argument throws ClassCastException and a null one throws
            // NullPointerException, before Unit.INSTANCE is returned.
            int arg1 = ((Number) p1).intValue();
            int arg2 = ((Number) p2).intValue();
            return Unit.INSTANCE;
      }
}
