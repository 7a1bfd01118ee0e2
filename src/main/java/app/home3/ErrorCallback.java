/*
 * Error handler for the logout Single built in LogoutClickListener; it passes the message view and
 * progress bar it was given to MoreFragment.swapVisibility.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ErrorCallback extends Lambda implements Function1 {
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
            // The error argument is never read; only the views captured at construction are used.
            MoreFragment.swapVisibility(owner, headerView, contentView);
            return Unit.INSTANCE;
        }
    }
