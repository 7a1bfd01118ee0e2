/*
 * Builds, in its constructor, the providers that turn AppComponent getters into screen-level
 * objects, and puts seven of them into a class-keyed map behind one cached view-model factory.
 * Small nested Factory classes each adapt one AppComponent getter into a Provider that fails fast
 * on null. Other providers are built on top of these adapters, so the constructor must create the
 * adapters before the providers that take them. The map and the factory provider stay in public
 * fields for later lookups.
 */
package app.di;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import java.util.Objects;

import about.AboutController;
import app.access.ResourceProvider;
import appview.AppViewModel;
import comments.CommentsViewModel;
import comments.CommentsViewModelFactory;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import factory.MapFactoryBuilder;
import fragments.FragmentProviders;
import fragments.ReaderFragmentProvider;
import modules.UtilsModule;
import app.premium.PremiumConfirmationViewModel;
import app.premium.PurchaseWorkerFactory;
import app.state2.StateViewModel;
import app.state2.StateViewModelProvider;
import app.subscription2.SubscriptionViewModel;
import app.subscription2.SubscriptionViewModelFactory;
import viewmodel.ViewModelFactoryProvider;

public class ApplicationComponent implements ComponentHost {

    public ApplicationComponent(
            final UtilsModule module,
            final AppComponent appComponent
    ) {
        // Must exist before FlowProvider, which takes it as its Context provider and so uses its
        // id-0 branch to build an AppViewModel from that Context.
        this.contextHolder = new ContextHolderProvider(appComponent);
        this.flowProvider = new FlowProvider(module, this.contextHolder);
        this.reader = new ReaderProvider(appComponent);
        this.article = new ArticleProvider(appComponent);
        // The two-provider constructor selects AppServiceProvider's AboutController branch: reader
        // supplies the DeviceIdentifier and article the AppConfig, in that order.
        this.appServiceProvider = new AppServiceProvider(this.reader, this.article);
        this.core = new CoreProvider(appComponent);
        this.resourceProvider = new ResourcesProvider(appComponent);
        this.subscriptionFactory = new SubscriptionViewModelFactory(this.resourceProvider);
        this.commentsFactory = new CommentsViewModelFactory(this.core);

        // Sized for the seven entries put below; each key is a class and each value the provider
        // or holder instance that yields it.
        MapFactoryBuilder.Builder builder = new MapFactoryBuilder.Builder<>(7);
        builder.put(AppViewModel.class, this.flowProvider);
        // This entry and the StateViewModel and PremiumConfirmationViewModel entries use shared
        // holder instances rather than providers built in this constructor.
        builder.put(ReaderFragmentProvider.class, FragmentProviders.Holder.INSTANCE);
        builder.put(SubscriptionViewModel.class, this.subscriptionFactory);
        builder.put(StateViewModel.class, StateViewModelProvider.Holder.INSTANCE);
        builder.put(AboutController.class, this.appServiceProvider);
        builder.put(PremiumConfirmationViewModel.class, PurchaseWorkerFactory.SingletonHolder.INSTANCE);
        builder.put(CommentsViewModel.class, this.commentsFactory);
        this.providerMap = builder.build();
        // DoubleCheck.provider caches its result: the factory is created on the first get() and
        // the same instance is returned on every later call.
        this.viewModelProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(this.providerMap));
    }

    /**
     * Adapts AppComponent.context() into a Provider; requireNonNull turns a null from the
     * component into a NullPointerException with this message instead of passing null on.
     */
    public static final class ContextHolderProvider implements Factory {
        public final AppComponent appComponent;
        public ContextHolderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Context context = appComponent.context();
            return Objects.requireNonNull(
                    context,
                    "Cannot return null from a non-@Nullable component method"
            );
        }
    }

    /**
     * Supplies appComponent.deviceIdentifier(), non-null; AppServiceProvider reads it as
     * AboutController's first argument.
     */
    public static final class ReaderProvider implements Factory {
        public final AppComponent appComponent;
        public ReaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DeviceIdentifier deviceIdentifier = appComponent.deviceIdentifier();
            return Objects.requireNonNull(
                    deviceIdentifier,
                    "Cannot return null from a non-@Nullable component method"
            );
        }
    }

    /**
     * Supplies appComponent.appConfig(), non-null; AppServiceProvider reads it as
     * AboutController's second argument.
     */
    public static final class ArticleProvider implements Factory {
        public final AppComponent appComponent;

        public ArticleProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AppConfig appConfig = appComponent.appConfig();
            return Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies appComponent.serviceManager(), non-null; CommentsViewModelFactory is built on this
     * provider.
     */
    public static final class CoreProvider implements Factory {
        public final AppComponent appComponent;

        public CoreProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ServiceManager serviceManager = appComponent.serviceManager();
            Objects.requireNonNull(serviceManager, "Cannot return null from a non-@Nullable component method");
            return serviceManager;
        }
    }

    /**
     * Supplies appComponent.resourceProvider(), non-null; SubscriptionViewModelFactory is built on
     * this provider.
     */
    public static final class ResourcesProvider implements Factory {
        public final AppComponent appComponent;

        public ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ResourceProvider resourceProvider = appComponent.resourceProvider();
            return Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        }
    }

    public CoreProvider core;
    public CommentsViewModelFactory commentsFactory;

    public AppServiceProvider appServiceProvider; // AboutController
    public ArticleProvider article;
    public ReaderProvider reader;

    public ResourcesProvider resourceProvider;
    public SubscriptionViewModelFactory subscriptionFactory;

    public ContextHolderProvider contextHolder;

    public FlowProvider flowProvider;

    /**
     * Class-to-provider map built in the constructor; the cached view-model factory is created
     * from it.
     */
    public MapFactoryBuilder providerMap;

    public Provider<ViewModelFactory> viewModelProvider;

}
