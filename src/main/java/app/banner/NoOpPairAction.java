package app.banner;

import fr.n_2;

import sr.p_2;

import tr.l;

/**
 * No-op size callback, and both arguments must be Numbers or the casts throw.
 */
public final class NoOpPairAction extends l implements p_2 {
      public final static NoOpPairAction INSTANCE = new NoOpPairAction();

      public NoOpPairAction() {
            super(2);
      }

      @Override
      public final Object invoke(Object p1, Object p2) {
            int arg1 = ((Number) p1).intValue();
            int arg2 = ((Number) p2).intValue();
            return n_2.a;
      }
}
