/*
 * Callback for user-info updates that ignores the UserInfo value itself. Only while the fragment
 * still has a view, it has MoreFragment redraw the profile name from that view.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.evsanor.dravino.android.view.model.UserInfo;

public final class UserInfoCallback extends Lambda implements Function1 {
        public final MoreFragment owner;

        public UserInfoCallback(MoreFragment owner) {
            super(1);
            this.owner = owner;
        }

        @Override
        public Object invoke(Object o) {
            UserInfo it = (UserInfo)o;
            View view = owner.getView();
            if (view != null) {
                owner.updateProfileName(view);
            }
            return Unit.INSTANCE;
        }
    }
