/*
 * Host contract for a user view: supplies a Context, binds a UserInfo and can be dismissed.
 */
package userview;

import android.content.Context;

import com.evsanor.dravino.android.view.model.UserInfo;

public interface UserViewHost {

    public Context getContext();

    public void bindUser(UserInfo info);

    public void dismiss();

}
