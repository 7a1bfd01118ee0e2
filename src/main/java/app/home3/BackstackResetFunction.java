/*
 * A do-nothing one-argument function, shared through one static instance, for places that need a
 * FragmentTransaction callback.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackstackResetFunction extends Lambda implements Function1 {
        public static final BackstackResetFunction instance = new BackstackResetFunction();

        public BackstackResetFunction() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // A non-FragmentTransaction argument throws ClassCastException, and a null one fails
            // the null check; the transaction itself is left unchanged.
            Intrinsics.checkNotNullParameter((androidx.fragment.app.FragmentTransaction) o, "$this$setBackstack");
            return Unit.INSTANCE;
        }
    }
