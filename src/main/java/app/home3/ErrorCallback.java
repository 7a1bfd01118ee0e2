package app.home3;

import android.view.View;

/**
 * Error handler paired with ServiceLoadedCallback. The error value is ignored and swapVisibility
 * is called with the same views.
 */
public final class ErrorCallback extends tr.l implements sr.l {
        public final MoreFragment owner;
        public final View headerView;
        public final View contentView;

        public ErrorCallback(MoreFragment owner, View headerView, View contentView) {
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
