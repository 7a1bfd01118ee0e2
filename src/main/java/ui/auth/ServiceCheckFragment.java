/*
 * Runs a sign-in flow for the default service through the first social provider, then passes the
 * resulting key to an AuthorizationController. onAttach must run first, because it pulls the
 * view-model factory and page controller from the app component and builds the checker that
 * Listener.onFinished needs. The view model is built lazily from that factory, with this fragment
 * as its store owner. Listener closes the fragment on retry or on a result message. On success it
 * wires progress, result and action callbacks onto the checker before calling check.
 */
package ui.auth;

import app.handlers.CallbackAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.evsanor.dravino.android.core.Service;

import app.auth.AuthorizationController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

import app.externalauth.AuthProvider;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

import app.fragments.BaseFragment;

import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.Component;

import ob.AuthResultHandler;

import kotlin.jvm.functions.Function0;

import navigation.PageController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ServiceCheckFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Built in onAttach from the page controller and the activity; onFinished throws if it is
     * still unset.
     */
    public AuthorizationController checker;
    public PageController navigationController;
    /**
     * Set in onAttach from the app component; until then FactoryProducer throws.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in the constructor but resolved only on the first getViewModel call, which must come
     * after onAttach.
     */
    public final Lazy viewModel;

    public static final class Companion {
    }

    public ServiceCheckFragment() {
        // Supplies the injected factory, failing if it was never set.
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = ServiceCheckFragment.this.viewModelFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
                    // Not reached, since the call above always throws.
                    throw null;
                }
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // NONE skips locking, so the owner must be resolved on one thread; the store and extras
        // producers share this one Lazy, so both see the same owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        // Ties the view model to this fragment's own store; the factory is only asked for when the
        // view model is first created.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ServiceCheckViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(owner), factoryProducer);
    }

    public final ServiceCheckViewModel getViewModel() {
        // The first call builds or finds the view model in the store; later calls return the
        // cached value.
        return (ServiceCheckViewModel) this.viewModel.getValue();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Component component = AppBootstrap.INSTANCE.getComponent();
        // With no component, neither field is set here, and the check below throws unless
        // navigationController was already set.
        if (component != null) {
            AppComponent appComponent = (AppComponent) component;
            this.viewModelFactory = appComponent.viewModelFactoryProvider.get();
            PageController controller = appComponent.coreComponent.navigationController();
            Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
            this.navigationController = controller;
        }
        PageController pageController = this.navigationController;
        if (pageController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
            throw null;
        }
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // The checker is bound to the host activity, so a new one is built on every attach.
        this.checker = pageController.createAuthorizationController(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // With no default service the flow never starts and the fragment stays on its empty view.
        Service service = getViewModel().serviceManager.getDefault();
        if (service == null) {
            return;
        }
        // The provider is the first of the enabled providers. When there is none, no authorization
        // starts.
        AuthProvider authProvider = CollectionsKt.firstOrNull(getViewModel().clientConfigRepository.getSocialProviders().values());
        if (authProvider != null) {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // The third argument is true only for a service that is not a device account; one
            // Listener object serves as both the retry listener and the result listener.
            Disposable disposable = authProvider.createFlowWith(activity, service, !service.isDeviceAccount(), null, new Listener());
            if (disposable != null) {
                // Kept in subscription only when the provider returns one.
                subscription.add(disposable);
            }
        }
    }

    private final class Listener implements AuthProvider.AuthProviderRetryListener, AuthProvider.AuthProviderListener {

        @Override
        public void onRetry() {
            // Retry and a result message end the same way: the dialog is hidden and the fragment
            // closes.
            ServiceCheckFragment.this.hideProgressDialog();
            ServiceCheckFragment.this.finish();
        }

        @Override
        public void onResult(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            ServiceCheckFragment.this.hideProgressDialog();
            ServiceCheckFragment.this.finish();
        }

        @Override
        public void onFinished(String authKey, boolean isLinkedAccount) {
            Intrinsics.checkNotNullParameter(authKey, "authKey");
            final ServiceCheckFragment fragment = ServiceCheckFragment.this;
            // Reads the checker set in onAttach; a flow that finishes before attach throws here.
            AuthorizationController authorizationController = fragment.checker;
            if (authorizationController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("checker");
                throw null;
            }
            authorizationController.viewCallbacks = new AuthorizationController.ProgressCallbacks() {
                @Override
                public void show() {
                    fragment.showProgressDialog(null, true);
                }

                @Override
                public void hide() {
                    fragment.hideProgressDialog();
                }
            };
            authorizationController.listener = new AuthResultHandler(fragment);
            authorizationController.actionListener = new CallbackAdapter(fragment);
            // All three callbacks are set before check runs, so anything check reports already
            // reaches this fragment; the model comes from the view model's DeviceIdentifier.
            authorizationController.check(authKey, fragment.getViewModel().generalInfo.model);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The screen has no layout of its own, only an empty FrameLayout built from the fragment's
        // context.
        return new FrameLayout(requireContext());
    }
}
