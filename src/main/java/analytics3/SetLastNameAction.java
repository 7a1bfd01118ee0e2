/*
 * A deferred action that copies the last name from the captured UserInfo onto the captured Braze
 * user when invoked. The name is read at invoke time.
 */
package analytics3;

import com.braze.BrazeUser;
import com.evsanor.dravino.android.view.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetLastNameAction extends Lambda<Unit> implements Function0<Unit> {
    public final UserInfo $info;
    public final BrazeUser $user;

    public SetLastNameAction(BrazeUser brazeUser, UserInfo userInfo) {
        super(0);
        this.$user = brazeUser;
        this.$info = userInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // lastName is passed on as it is, including null or empty.
        this.$user.setLastName(this.$info.lastName);
        return Unit.INSTANCE;
    }
}
