package app.home3;

import android.view.View;

/**
 * Same behavior as ServiceReadyCallback. The value is discarded and the stored view's profile
 * header is refreshed.
 */
public final class ServiceReadyCallback2 extends tr.l implements sr.l {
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
            return fr.n_2.a;
        }
    }
