package app.home3;

import android.view.View;

/**
 * Ignores the emitted value and refreshes the profile header of the stored view on every emission.
 */
public final class ServiceReadyCallback extends tr.l implements sr.l {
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
            return fr.n_2.a;
        }
    }
