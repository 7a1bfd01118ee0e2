package app.account.details;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.databinding.AccountDetailsBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that follows the account details state for the lifetime of the view: each
 * new ProfileState shows or hides the screen's sections by its flags and adds the service row.
 * The observation is tied to the owner, so it ends when the view is destroyed.
 */
public final class StateCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LifecycleOwner owner;
    public final LiveData<?> state;
    public final AccountDetailsFragment fragment;

    public StateCollector(LifecycleOwner owner, LiveData<?> state, Continuation<?> completion, AccountDetailsFragment fragment) {
        this.owner = owner;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ((LiveData<Object>) this.state).observe(this.owner, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                if (value instanceof ProfileState) {
                    render((ProfileState) value);
                }
            }
        });
        return Unit.INSTANCE;
    }

    private static int shown(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public final void render(ProfileState state) {
        AccountDetailsBinding binding = this.fragment.getBinding();
        binding.avatarContainer.setVisibility(shown(state.showsAvatar));
        binding.toolbar.setVisibility(shown(!state.hideToolbar));
        binding.deleteAccountBlock.setVisibility(shown(state.deleteEnabled));
        binding.passwordBlock.setVisibility(shown(state.isPasswordEnabled));
        binding.offlineBlock.setVisibility(shown(state.isOfflineEnabled));
        binding.ixnotorBlock.setVisibility(shown(state.isPremiumAccessEnabled));
        binding.signOutBlock.setVisibility(shown(state.isSignOutSectionVisible));
        binding.infoContainer.setVisibility(shown(state.isInfoSectionVisible));
        if (state.service != null) {
            this.fragment.addServiceRow(state.service);
        }
    }
}
