/*
 * Behaves exactly like ServiceReadyCallback: it ignores its argument and redraws the
 * MoreFragment's profile header in the view held since construction, without a getView() check.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ServiceReadyCallback2 extends Lambda implements Function1 {
        public final MoreFragment owner;
        public final View view;

        public ServiceReadyCallback2(MoreFragment owner, View view) {
            super(1);
            this.owner = owner;
            this.view = view;
        }

        @Override
        public Object invoke(Object o) {
            MoreFragment.refreshProfileHeader(owner, view);
            return Unit.INSTANCE;
        }
    }
