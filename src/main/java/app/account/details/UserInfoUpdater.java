/*
 * Success callback for the user info request. It copies the current ProfileState with the loaded
 * UserInfo and the update-account URL from the app configuration's OEM build parameters, then
 * publishes the copy as the new state. It runs on the main thread because loadProfileData observes
 * the request there before subscribing.
 */
package app.account.details;

import app.base.BaseViewModel;
import com.evsanor.dravino.android.view.model.UserInfo;

public final class UserInfoUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProfileViewModel viewModel;

    public UserInfoUpdater(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        UserInfo info = (UserInfo) obj;
        BaseViewModel target = this.viewModel;
        ProfileState newState = ProfileState.copy((ProfileState) target.state.getValue(), false, null, false, false, false, false, false, false, false, false, false, false, false, null, this.viewModel.appConfiguration.oemBuildParams.updateAccountUrl, null, info, null, null, null, 1933311);
        target.mutableState.setValue(newState);
        return kotlin.Unit.INSTANCE;
    }
}
