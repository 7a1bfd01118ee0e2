/*
 * A deferred action that sets the captured Braze user's push subscription to SUBSCRIBED or
 * UNSUBSCRIBED, based on a shared mutable boolean.
 */
package analytics3;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SetPushSubscriptionAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * A mutable holder, so the value used is whatever element holds at invoke time. The creator
     * may still change it after construction.
     */
    public final Ref.BooleanRef $state;
    public final BrazeUser $user;

    public SetPushSubscriptionAction(BrazeUser brazeUser, Ref.BooleanRef pushState) {
        super(0);
        this.$user = brazeUser;
        this.$state = pushState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        BrazeUser brazeUser = this.$user;
        // Starts as UNSUBSCRIBED and becomes SUBSCRIBED only when element is true. Email opt-in
        // uses OPTED_IN instead.
        NotificationSubscriptionType notificationSubscriptionType = NotificationSubscriptionType.UNSUBSCRIBED;
        if (this.$state.element) {
            notificationSubscriptionType = NotificationSubscriptionType.SUBSCRIBED;
        }
        brazeUser.setPushNotificationSubscriptionType(notificationSubscriptionType);
        return Unit.INSTANCE;
    }
}
