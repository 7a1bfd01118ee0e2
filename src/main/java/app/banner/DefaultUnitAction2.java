package app.banner;

import fr.n_2;

import sr.a_2;

import tr.l;

// No-op default callback.
public final class DefaultUnitAction2 extends l implements a_2 {
      /**
       * Shared instance used by BannerHost.Defaults when flag 0x10 is set.
       */
      public final static DefaultUnitAction2 INSTANCE = new DefaultUnitAction2();

      public DefaultUnitAction2() {
            super(0);
      }

      @Override
      public final Object invoke() {
            return n_2.a;
      }
}
