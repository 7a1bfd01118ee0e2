package app.home3;

/**
 * Shared instance for the setBackstack call. It casts its argument and leaves it unchanged.
 */
public final class BackstackResetFunction extends tr.l implements sr.l {
        public static final BackstackResetFunction instance = new BackstackResetFunction();

        public BackstackResetFunction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            tr.j_2.f((androidx.fragment.app.q_2) o, "$this$setBackstack");
            return fr.n_2.a;
        }
    }
