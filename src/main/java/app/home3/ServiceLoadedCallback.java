package app.home3;

import android.view.View;

/**
 * Success handler for the logout reload. It ignores the result. In LogoutClickListener, headerView
 * is the message text and contentView the progress bar.
 */
public final class ServiceLoadedCallback extends tr.l implements sr.l {
        public final MoreFragment owner;
        public final View headerView;
        public final View contentView;

        public ServiceLoadedCallback(MoreFragment owner, View headerView, View contentView) {
            super(1);
            this.owner = owner;
            this.headerView = headerView;
            this.contentView = contentView;
        }

        @Override
        public Object invoke(Object o) {
            MoreFragment.swapVisibility(owner, headerView, contentView);
            return fr.n_2.a;
        }
    }
