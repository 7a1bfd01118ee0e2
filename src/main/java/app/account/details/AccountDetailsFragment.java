/*
 * Drives the account details screen for one service. It reads its start arguments and fills the
 * ProfileViewModel state with flags that decide which sections appear. It then starts profile
 * loading, wires click handlers onto the bound views, and collects the model's state and events
 * while its view lives. User input leaves through sendEvent into handleAction, and avatar results
 * come back through onActivityResult. Dependencies are injected in onAttach, which has to run
 * before the view model is first requested, because the model factory is read from a field at that
 * moment.
 */
package app.account.details;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.access.NetworkUtils;
import app.account.UserProfileRepository;
import app.accounts.actions.ActionClickListener;
import app.accounts.actions.PageClickListener;
import app.accounts.actions.RowClickListener;
import app.authorization.collect.NavigateUpListener;
import app.avatar.AvatarHost;
import androidx.lifecycle.LifecycleOwnerKt;
import app.config.AppConfig;
import app.databinding.AccountDetailsBinding;
import app.databinding.DetailRowBinding;
import app.di4.AppComponent;
import app.di4.AppComponentImpl;
import app.externalauth.AuthProvider;
import app.fragments.BaseBindingFragment;
import app.host.HostScreen;
import app.images.AvatarLoader;
import kotlinx.coroutines.BuildersKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.profile.AvatarPicker;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.payment.view.SettingsPropertyView;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.BezelImageView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import navigation.NavigationBarController;

import java.util.Objects;

public final class AccountDetailsFragment extends BaseBindingFragment<AccountDetailsBinding> implements AvatarHost {
    /**
     * Shared factory; newInstance is how the arguments read in onBindingCreated are put in place.
     */
    public static final Factory factory = new Factory();
    public AvatarLoader avatarLoader;
    public UserProfileRepository settingsStore;
    public AvatarPicker resultHandler;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Resolves the view model only on the first getValue, against this fragment's own store (see
     * the constructor).
     */
    public final ViewModelLazy viewModel$delegate;

    public static final class Factory {
        /**
         * Packs the three values under the keys read back in onBindingCreated. A null serviceId is
         * stored as a null entry, which Bundle.getLong later reads as 0.
         */
        public final AccountDetailsFragment newInstance(Long serviceId, boolean showAvatar, boolean hideToolbar) {
            AccountDetailsFragment fragment = new AccountDetailsFragment();
            Pair[] pairs = new Pair[]{
                    new Pair("service_id", serviceId),
                    new Pair("need_show_avatar", showAvatar),
                    new Pair("hide_toolbar", hideToolbar)
            };
            android.os.Bundle bundle = BundleKt.bundleOf(pairs);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public interface Callbacks {
        boolean canNavigateBack();
        void onDetailsDismissed();
    }

    public AccountDetailsFragment() {
        super();
        // The factory is read from the field when the model is created, not now, so
        // viewModelFactory may still be null while the constructor runs.
        Function0 viewModelFactoryProvider = new Function0() {
            @Override public Object invoke() {
                ViewModelProvider.Factory factory = viewModelFactory;
                return factory;
            }
        };
        Function0 fragmentProvider = new FragmentProvider(this);
        // The store owner is this fragment itself, wrapped in a lazy with
        // LazyThreadSafetyMode.NONE, which does no locking, so the first read must come from one
        // thread at a time.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));

        // The store provider and the creation-extras provider share the same lazy owner, so the
        // model and its extras come from one ViewModelStoreOwner.
        this.viewModel$delegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                new ViewModelStoreProvider(lazy), new CreationExtrasProvider(lazy), viewModelFactoryProvider);
    }

    /**
     * Must not be called before onAttach has set viewModelFactory, because the first call reads
     * the factory to create the model.
     */
    public final ProfileViewModel getViewModel() { return (ProfileViewModel) viewModel$delegate.getValue(); }

    public final void sendEvent(ProfileAction event) {
        getViewModel().handleAction(event);
    }

    /** Toolbar actions: the navigation arrow closes the screen, the switch shows the service options. */
    public final void onAction(AccountAction action) {
        // Actions are compared by identity with their singleton instances; any other action is
        // ignored.
        if (action == AccountAction.NavigationClicked.INSTANCE) {
            finish();
        } else if (action == AccountAction.SwitchClicked.INSTANCE) {
            sendEvent(ProfileAction.ShowServiceOptionsAction.INSTANCE);
        }
    }

    @Override public void onBindingCreated(AccountDetailsBinding binding) {
        android.os.Bundle args = getArguments();
        // Whenever arguments exist this is non-null: a missing or null service_id reads as 0 and
        // is passed on as 0.
        Long serviceId = args != null ? Long.valueOf(args.getLong("service_id")) : null;
        boolean showsAvatar = false;
        android.os.Bundle args2 = getArguments();
        if (args2 != null) {
            showsAvatar = args2.getBoolean("need_show_avatar");
        }
        boolean hideToolbar = false;
        android.os.Bundle args3 = getArguments();
        if (args3 != null) {
            hideToolbar = args3.getBoolean("hide_toolbar");
        }
        ProfileViewModel vm = getViewModel();
        // The service is resolved before any flag below, since each flag reads vm.currentService.
        vm.currentService = vm.serviceManager.findService(serviceId);
        ProfileState s = (ProfileState) vm.state.getValue();
        Service service = vm.currentService;
        // True for any found service that is not a device account; false when findService returns
        // null.
        boolean isEschoolService = service != null && !service.isDeviceAccount();
        boolean deleteEnabled;
        AppConfig.FeatureFlags featureFlags = vm.appConfiguration.featureFlags;
        Service publisherService;
        // Deleting is offered only when the delete flag is on, the three other sign-in and
        // registration flags are off, the service exists, is authorized and is not a device
        // account, and the device is online; e.g. an authorized device account gives false.
        if (featureFlags.isDeleteAccountAvailable && !featureFlags.isPianoSigninEnabled && !featureFlags.isGigyaEnabled &&
            !featureFlags.isHideRegister && (publisherService = vm.currentService) != null && publisherService.isAuthorized() &&
            !publisherService.isDeviceAccount() && NetworkUtils.isOnline()) {
            deleteEnabled = true;
        } else {
            deleteEnabled = false;
        }
        Service offlineService = vm.currentService;
        // Offline needs the service's offline flag plus either auto-login or reachability. With
        // offline true and auto-login false, the result comes from
        // serviceReachability.isReachable; with auto-login true that call is skipped.
        boolean isOfflineEnabled = (offlineService != null && offlineService.offline) &&
        ((offlineService != null && offlineService.isAutoLoginEnabled) ||
         vm.serviceReachability.isReachable(offlineService));

	    Service autoLoginService = vm.currentService;
	    boolean isAutoLoginEnabled = autoLoginService != null && autoLoginService.isAutoLoginEnabled;

        boolean isPremiumAccessEnabled = vm.isPremiumAccessEnabled();

	    boolean isPasswordEnabled = vm.appConfiguration.oemBuildParams.isChangePasswordEnabled;
        boolean useTitleManagement = vm.appConfiguration.oemBuildParams.singleTitleMode;

        // The sign-out and info sections are both shown exactly when app mode is off.
        boolean isSignOutSectionVisible = !vm.appConfiguration.appMode.isEnabled;
        boolean isInfoSectionVisible = isSignOutSectionVisible;

        // The state is published before loadProfileData runs, so loading starts with
        // currentService and these flags already set.
        vm.mutableState.setValue(ProfileState.copy(s, showsAvatar, service, hideToolbar, isEschoolService, deleteEnabled,
                isPasswordEnabled, useTitleManagement, isOfflineEnabled, isAutoLoginEnabled, isPremiumAccessEnabled,
                isSignOutSectionVisible, isInfoSectionVisible, isSignOutSectionVisible, null, null, null, null, null, null,
                null, 2088960));
        vm.loadProfileData();

        AccountDetailsBinding detailsBinding = getBinding();
        detailsBinding.toolbar.setNavigationOnClickListener(new NavigateUpListener(this, 2));
        detailsBinding.toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 0));
        detailsBinding.deleteAccountBlock.setOnClickListener(new DeleteAccountClickListener(this, 0));
        detailsBinding.avatar.setOnClickListener(new AvatarClickListener(this, 0));
        detailsBinding.btnTakePhoto.setOnClickListener(new TakePhotoClickListener(this, 0));
        detailsBinding.signOutBlock.setOnClickListener(new ActionClickListener(this, 1));
        detailsBinding.ixnotorActionView.setOnClickListener(new PageClickListener(this, 1));
        detailsBinding.deviceManagementActionView.setOnClickListener(new RowClickListener(this, 1));
        detailsBinding.offlineBlock.setOnClickListener(new OfflineClickListener(this, 0));
        detailsBinding.passwordActionView.setOnClickListener(new app.account.details.ActionClickListener(this, 0));

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // The state collector runs in the view lifecycle scope, so it is cancelled when this view
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new StateCollector(viewLifecycleOwner, vm.state, null, this));

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EventCollector(lifecycleOwner, vm.events, null, this));
        // Marks the accounts button as active in the navigation bar while this screen is shown.
        getNavController().setNavigationButtonActive(this, NavigationBarController.ButtonName.ACCOUNTS);
        com.evsanor.dravino.android.core.RouterFragment dialogRouter = getDialogRouter();
        // Updates under account_update_key are received only when a dialog router exists;
        // otherwise no listener is registered.
        if (dialogRouter != null) {
            androidx.fragment.app.FragmentKt.setFragmentResultListener(dialogRouter, "account_update_key", new AccountUpdateReceiver(this));
        }

    }

    public final void addServiceRow(Service service) {
        AccountDetailsBinding binding = getBinding();
        // Stops once infoContainer holds two or more children; e.g. with one child a row is added,
        // and later calls return early.
        if (binding.infoContainer.getChildCount() > 1) {
            return;
        }
        Context requireContext = requireContext();

        final SettingsPropertyView view = new SettingsPropertyView(requireContext);
        view.getName().setText(getString(R.string.account_service_name));
        TextView value = view.getValue();

        // A null service leaves the value text empty instead of failing.
        String displayName = service != null ? service.getDisplayName() : null;
        value.setText(displayName);
        binding.infoContainer.addView(view);
    }

    public final void showUnlinkMenu(final AuthProvider type, String title, final String trustedDomain) {
        FragmentActivity activity = getActivity();
        PopupMenu popup = new PopupMenu(activity, getBinding().socialAccountsContainer);
        // The item with id 2 and the given title appears only when trustedDomain is non-null. The
        // unlink item with id 1 is always added, and MenuItemClickListener receives the provider
        // type to act on.
        if (trustedDomain != null) {
            popup.getMenu().add(0, 2, 0, title);
        }
        popup.getMenu().add(0, 1, 0, R.string.unlink);
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, type));
        popup.show();
    }

    public final HostScreen.HostFragment findHostFragment() {
        RouterFragment mainRouter = getMainRouter();
        if (mainRouter != null) {
            // Returns the first HostFragment among the main router's fragments, or null when there
            // is no router or none matches.
            for (Fragment fragment : mainRouter.getFragments()) {
                if (fragment instanceof HostScreen.HostFragment) {
                    return (HostScreen.HostFragment) fragment;
                }
            }
        }
        return null;
    }

    public final View addDetailRow(ViewGroup layout, String title, String description) {
        // The row is inflated without a parent and then added to layout, so it lands after any
        // existing children.
        DetailRowBinding detail = DetailRowBinding.inflate(LayoutInflater.from(getContext()));

        detail.titleText.setText(title);
        detail.descriptionText.setText(description);
        TextView detailRowDescriptionView = detail.descriptionText;

        // 0 is View.VISIBLE and 8 is View.GONE, so an empty description hides its text view and
        // takes no space; a null description throws NullPointerException here.
        detailRowDescriptionView.setVisibility(description.length() > 0 ? 0 : 8);
        layout.addView(detail.rootView);
        LinearLayout linearLayout = detail.rootView;
        return linearLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
        if (resultCode != -1) {
            return;
        }

        AvatarPicker resultHandler = this.resultHandler;
	    // The avatar picker gets the first chance at the result; if it reports the result as
	    // handled, nothing else runs.
	    if (resultHandler != null && resultHandler.onActivityResult(requestCode, data)) {
            return;
        }

		// Results the picker did not handle, with request code 2000 or 20002, still signal an
		// avatar change to the view model.
		if (requestCode == 2000 || requestCode == 20002) {
            sendEvent(ProfileAction.AvatarChanged.INSTANCE);
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        int componentId = AppComponent.BASE_VALUE;
        // The app-wide component must already be set up; its providers supply the model factory,
        // the repository and the context AvatarLoader needs.
        AppComponentImpl appComponent = (AppComponentImpl) AppComponent.ComponentHolder.INSTANCE.getComponent();
        this.viewModelFactory = appComponent.mapProvider.get();
        Context context2 = appComponent.appComponent.context();
	    // Fails with this message rather than building the loader on a null context.
	    Objects.requireNonNull(context2, "Cannot return null from a non-@Nullable component method");

        this.avatarLoader = new AvatarLoader(context2);
        this.settingsStore = appComponent.viewModelsProvider.get();
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, AccountDetailsBinding> createBindingInflater() {
        // The same stateless inflater serves every view creation.
        return AccountDetailsBindingInflater.INSTANCE;
    }

    /**
     * Lets avatar handling code reach the bound avatar image.
     */
    @Override public ImageView getAvatarView() {
        BezelImageView avatar = getBinding().avatar;
        return avatar;
    }
}
