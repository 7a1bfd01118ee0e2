package app.banner;

import fr.n_2;

import sr.a_2;

import tr.l;

// No-op default callback.
public final class DefaultUnitAction3 extends l implements a_2 {
      /**
       * Shared instance used by BannerHost.Defaults when flag 0x20 is set.
       */
      public final static DefaultUnitAction3 INSTANCE = new DefaultUnitAction3();

      public DefaultUnitAction3() {
            super(0);
      }

      @Override
      public final Object invoke() {
            return n_2.a;
      }
}
