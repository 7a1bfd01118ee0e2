package app.account.details;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.bundle.UserBundleProduct;
import app.databinding.AccountDetailsBinding;
import com.evsanor.dravino.android.accounts.payment.view.SettingsPropertyView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that follows the account details state for the lifetime of the view: each
 * new ProfileState shows or hides the screen's sections by its flags, adds the service row and
 * lists the user's name and e-mail and the account's bundles with their states.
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
        // The user's row comes first in the info block, so the service row after it is added once.
        SettingsPropertyView user = (SettingsPropertyView) binding.infoContainer.findViewWithTag("user");
        if (user == null) {
            user = row(binding, "", "");
            user.setTag("user");
            user.setVisibility(View.GONE);
            binding.infoContainer.addView(user, 0);
        }
        if (state.userInfo != null) {
            String first = state.userInfo.firstName != null ? state.userInfo.firstName : "";
            user.getName().setText((first + " " + (state.userInfo.lastName != null ? state.userInfo.lastName : "")).trim());
            user.getValue().setText(state.userInfo.email);
            user.setVisibility(View.VISIBLE);
            // The user's row opens the editor of the name and e-mail.
            user.setOnClickListener(new DialogClickListener(state, this.fragment, 0));
        }
        if (state.service != null) {
            this.fragment.addServiceRow(state.service);
        }
        if (state.bundles != null) {
            binding.productsContainer.removeAllViews();
            for (Object item : state.bundles) {
                UserBundleProduct bundle = (UserBundleProduct) item;
                binding.productsContainer.addView(row(binding, bundle.bundleProduct.title, String.valueOf(bundle.status)));
            }
        }
    }

    private static SettingsPropertyView row(AccountDetailsBinding binding, String name, String value) {
        SettingsPropertyView row = new SettingsPropertyView(binding.getRoot().getContext());
        row.getName().setText(name);
        row.getValue().setText(value);
        return row;
    }
}
