package app.banner;

import fr.n_2;

import sr.p_2;

import tr.l;

// No-op default size callback.
public final class DefaultPairAction extends l implements p_2 {
      public final static DefaultPairAction INSTANCE = new DefaultPairAction();

      public DefaultPairAction() {
            super(2);
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            // Both arguments must be Numbers or the cast throws, and their values are then
            // ignored.
            int arg1 = ((Number) p1).intValue();
            int arg2 = ((Number) p2).intValue();
            return n_2.a;
      }
}
