package app.banner;

import fr.n_2;

import sr.a_2;

import tr.l;

// No-op default callback.
public final class DefaultUnitAction extends l implements a_2 {
      /**
       * Shared instance used by BannerHost.Defaults when flag 0x08 is set.
       */
      public final static DefaultUnitAction INSTANCE = new DefaultUnitAction();

      public DefaultUnitAction() {
            super(0);
      }

      @Override
      public final Object invoke() {
            return n_2.a;
      }
}
