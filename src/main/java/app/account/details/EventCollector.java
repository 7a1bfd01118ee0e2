package app.account.details;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that takes the account details view model's one-shot effects for the
 * lifetime of the view: an error is shown in an alert, a deauthorized account closes the screen,
 * a linked social account offers its unlink menu, the password row opens the change-password form,
 * and an auth url (manage subscription) opens as the app opens links.
 */
public final class EventCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LifecycleOwner owner;
    public final LiveData<?> events;
    public final AccountDetailsFragment fragment;

    public EventCollector(LifecycleOwner owner, LiveData<?> events, Continuation<?> completion, AccountDetailsFragment fragment) {
        this.owner = owner;
        this.events = events;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ((LiveData<Object>) this.events).observe(this.owner, new Observer<Object>() {
            @Override
            public void onChanged(Object effect) {
                handle(effect);
            }
        });
        return Unit.INSTANCE;
    }

    public final void handle(Object effect) {
        if (effect instanceof ProfileEffect.ErrorEffect) {
            String error = ((ProfileEffect.ErrorEffect) effect).error;
            if (error != null) {
                this.fragment.showErrorAlertDialog(error);
            }
        } else if (effect == ProfileEffect.DeauthorizedEffect.INSTANCE) {
            this.fragment.finish();
        } else if (effect instanceof ProfileEffect.ShowUnlinkSocialPopUpEffect) {
            ProfileEffect.ShowUnlinkSocialPopUpEffect unlink = (ProfileEffect.ShowUnlinkSocialPopUpEffect) effect;
            this.fragment.showUnlinkMenu(unlink.provider, null, null);
        } else if (effect == ProfileEffect.OpenChangePasswordEffect.INSTANCE) {
            openChangePassword();
        } else if (effect instanceof ProfileEffect.OpenAuthEffect) {
            app.di.AppContainer.getExistingInstance().getNavigationController().openUrl(this.fragment.getActivity(), ((ProfileEffect.OpenAuthEffect) effect).uri);
        }
    }

    /** The change-password form, over the details in the dialog router as the personal info editor opens. */
    private void openChangePassword() {
        ProfileState state = (ProfileState) this.fragment.getViewModel().state.getValue();
        com.evsanor.dravino.android.core.RouterFragment dialogRouter = this.fragment.getDialogRouter();
        if (state == null || state.service == null || dialogRouter == null) {
            return;
        }
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("preferred_service", state.service.id);
        args.putParcelable("user_info", state.userInfo);
        com.evsanor.dravino.android.accounts.settings.view.ChangePasswordFragment form = new com.evsanor.dravino.android.accounts.settings.view.ChangePasswordFragment();
        form.setArguments(args);
        com.evsanor.dravino.android.core.RouterFragment.openDialogDefault(dialogRouter, form, null, null, 6, null);
    }
}
