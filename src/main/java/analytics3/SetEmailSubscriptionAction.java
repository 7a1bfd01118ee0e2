/*
 * A deferred action that turns the captured UserInfo's email opt-in flag into a Braze email
 * subscription type and sets that type on the captured user when invoked.
 */
package analytics3;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;
import com.evsanor.dravino.android.view.model.UserInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetEmailSubscriptionAction extends Lambda<Unit> implements Function0<Unit> {
    public final UserInfo $info;
    public final BrazeUser $user;

    public SetEmailSubscriptionAction(BrazeUser brazeUser, UserInfo userInfo) {
        super(0);
        this.$user = brazeUser;
        this.$info = userInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        NotificationSubscriptionType notificationSubscriptionType;
        BrazeUser brazeUser = this.$user;
        // Example: emailOptIn true gives OPTED_IN. emailOptIn false gives UNSUBSCRIBED, not
        // SUBSCRIBED.
        if (this.$info.emailOptIn) {
            notificationSubscriptionType = NotificationSubscriptionType.OPTED_IN;
        } else if (!this.$info.emailOptIn) {
            notificationSubscriptionType = NotificationSubscriptionType.UNSUBSCRIBED;
        } else {
            // The flag is a boolean and one of the two branches above always matches, so this
            // throw cannot be reached.
            throw new NoWhenBranchMatchedException();
        }
        brazeUser.setEmailNotificationSubscriptionType(notificationSubscriptionType);
        return Unit.INSTANCE;
    }
}
