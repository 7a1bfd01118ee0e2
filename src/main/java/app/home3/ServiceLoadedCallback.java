/*
 * Success handler for the logout Single built in LogoutClickListener. It ignores the emitted
 * value, passes the message and progress views to MoreFragment.swapVisibility, and then redraws
 * the profile header.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ServiceLoadedCallback extends Lambda implements Function1 {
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
            // The signed-out header: the removed service matches no later account update.
            if (owner.getView() != null) {
                // Only reached while the fragment still has a view; getView() is null after the
                // view is destroyed.
                MoreFragment.refreshProfileHeader(owner, owner.getView());
            }
            return Unit.INSTANCE;
        }
    }
