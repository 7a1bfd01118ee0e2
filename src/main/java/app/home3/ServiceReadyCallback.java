/*
 * One-argument callback that ignores its argument and redraws the MoreFragment's profile header
 * into the view captured at construction, without checking whether the fragment still has a view.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ServiceReadyCallback extends Lambda implements Function1 {
        public final MoreFragment owner;
        public final View view;

        public ServiceReadyCallback(MoreFragment owner, View view) {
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
