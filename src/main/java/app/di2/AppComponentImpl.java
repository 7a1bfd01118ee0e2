/*
 * Adapts an app.di.AppComponent into the app.di2.AppComponent this class implements, by building a
 * map of class-keyed providers. The constructor wraps seven component accessors in small Provider
 * adapters. It passes those adapters to four factories, then registers the factories plus two
 * statically held providers under class keys in a dagger.internal.MapProviderFactory. That map
 * factory goes to GsonFactory.of, and DoubleCheck wraps the result to give
 * serviceRegistryProvider. Each adapter calls the component again on every get() and rejects a
 * null result.
 */
package app.di2;

import app.analytics.CatalogViewModel;
import app.analytics3.CompositeAnalyticsTracker;
import app.article.views.ArticleLayoutHelper;
import app.ralraro.FeedViewModel;
import app.ralraro.FeedViewModelFactory;
import app.banner.BannerHost;
import app.config.AppConfig;
import app.config.AppSettings;
import app.di.ContentItem;
import app.di.SwitchingFactoryV;
import app.flow.listeners.ArticlePreviewController;
import app.flow.listeners.ArticlePreviewControllerFactory;
import app.home.HomeFeedViewModel;
import app.inject.GsonFactory;
import app.inject.ProviderFactory;
import app.state.MapStateHolder;
import app.state.StateProvider;
import app.translation.AutoTranslationManager;

import com.evsanor.dravino.android.core.ServiceManager;

import feed.ArticlePagerViewModel;
import feed.ServiceFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    /**
     * The single source every adapter below reads from; each adapter receives this same reference.
     */
    public final app.di.AppComponent component;
    public ServiceProvider serviceProvider;
    public RepositoryProvider repositoryProvider;
    public ArticlePreviewControllerFactory catalogProvider;
    public SettingsProvider settingsProvider;
    public ReaderProvider readerProvider;
    public ProviderFactory sessionStore;
    public ResourceProvider resourceProvider;
    public SwitchingFactoryV viewModelFactory;
    public ProfileProvider profileProvider;
    public ConfigProvider configProvider;
    public ServiceFactory eventRouter;
    /**
     * Class-keyed provider map, built once in the constructor with six entries.
     */
    public dagger.internal.MapProviderFactory serviceRegistry;
    /**
     * DoubleCheck memoizes: the first get() asks the provider made by
     * GsonFactory.of(serviceRegistry), and later calls return that same ContentItem.
     */
    public Provider<ContentItem> serviceRegistryProvider;

    public AppComponentImpl(app.di.AppComponent component) {
        this.component = component;
        this.serviceProvider = new ServiceProvider(component);
        this.repositoryProvider = new app.di2.AppComponentImpl.RepositoryProvider(component);
        // Must follow the serviceProvider and repositoryProvider assignments, because the factory
        // captures them now; moved earlier, it would receive null.
        this.catalogProvider = new ArticlePreviewControllerFactory(this.serviceProvider, this.repositoryProvider);
        this.settingsProvider = new app.di2.AppComponentImpl.SettingsProvider(component);
        this.readerProvider = new app.di2.AppComponentImpl.ReaderProvider(component);
        // Same ordering rule: settingsProvider and readerProvider are assigned above.
        this.sessionStore = new ProviderFactory(this.settingsProvider, this.readerProvider);
        this.resourceProvider = new app.di2.AppComponentImpl.ResourceProvider(component);
        // Captures repositoryProvider, resourceProvider and settingsProvider, so all three must
        // already exist.
        this.viewModelFactory = new SwitchingFactoryV(this.repositoryProvider, this.resourceProvider, this.settingsProvider);
        this.profileProvider = new ProfileProvider(component);
        this.configProvider = new app.di2.AppComponentImpl.ConfigProvider(component);
        // Takes the repository, profile, settings, reader and config adapters, which is why
        // profileProvider and configProvider are built just before it.
        this.eventRouter = new ServiceFactory(this.repositoryProvider, this.profileProvider, this.settingsProvider, this.readerProvider, this.configProvider, 0);
        // Sized for the six put calls that follow.
        dagger.internal.MapProviderFactory.Builder builder = dagger.internal.MapProviderFactory.builder(6);
        builder.put(ArticlePreviewController.class, this.catalogProvider);
        builder.put(CatalogViewModel.class, this.sessionStore);
        builder.put(HomeFeedViewModel.class, this.viewModelFactory);
        builder.put(ArticlePagerViewModel.class, this.eventRouter);
        // These two entries reuse static provider instances rather than factories built from this
        // component.
        builder.put(FeedViewModel.class, FeedViewModelFactory.InstanceHolder.instance);
        builder.put(MapStateHolder.class, StateProvider.SingletonHolder.INSTANCE);
        dagger.internal.MapProviderFactory serviceRegistry = builder.build();
        this.serviceRegistry = serviceRegistry;
        // serviceRegistry already holds all six entries here, so the memoized value is derived
        // from the complete map.
        this.serviceRegistryProvider = dagger.internal.DoubleCheck.provider(GsonFactory.of(serviceRegistry));
    }

    /**
     * Fetches an ArticleLayoutHelper from the component on every get(), with no caching;
     * Objects.requireNonNull turns a null result into a NullPointerException carrying the message.
     */
    public static final class ServiceProvider implements Provider {
        public final app.di.AppComponent component;

        public ServiceProvider(app.di.AppComponent component) {
            this.component = component;
        }

        /**
         * The adapter holds only the component, so two get() calls return the same object only if
         * the component's accessor does.
         */
        @Override
        public final ArticleLayoutHelper get() {
            ArticleLayoutHelper articleLayoutHelper = component.articleLayoutHelper();
            return Objects.requireNonNull(articleLayoutHelper, "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Same uncached pattern for AppConfig, read through component.appConfig().
     */
    public static final class RepositoryProvider implements Provider {
        public final app.di.AppComponent component;

        public RepositoryProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final AppConfig get() {
            AppConfig appConfig = component.appConfig();
            return Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Same pattern for CompositeAnalyticsTracker; a null from the component throws instead of
     * being returned.
     */
    public static final class SettingsProvider implements Provider {
        public final app.di.AppComponent component;

        public SettingsProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final CompositeAnalyticsTracker get() {
            CompositeAnalyticsTracker compositeAnalyticsTracker = component.compositeAnalyticsTracker();
            return Objects.requireNonNull(compositeAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Same pattern for BannerHost, read through component.bannerHost().
     */
    public static final class ReaderProvider implements Provider {
        public final app.di.AppComponent component;

        public ReaderProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final BannerHost get() {
            BannerHost showContent = component.bannerHost();
            return Objects.requireNonNull(showContent, "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Same pattern for AppSettings, read through component.appSettings().
     */
    public static final class ResourceProvider implements Provider {
        public final app.di.AppComponent component;

        public ResourceProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final AppSettings get() {
            AppSettings appSettings = component.appSettings();
            return Objects.requireNonNull(appSettings, "Cannot return null from a non-@Nullable component method");
        }

    }


    /**
     * Same pattern for ServiceManager, read through component.serviceManager().
     */
    public static final class ProfileProvider implements Provider {
        public final app.di.AppComponent component;

        public ProfileProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final ServiceManager get() {
            ServiceManager serviceManager = component.serviceManager();
            return Objects.requireNonNull(serviceManager, "Cannot return null from a non-@Nullable component method");
        }

    }

    /**
     * Same pattern for AutoTranslationManager, read through component.autoTranslationManager().
     */
    public static final class ConfigProvider implements Provider {
        public final app.di.AppComponent component;

        public ConfigProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final AutoTranslationManager get() {
            AutoTranslationManager autoTranslationManager = component.autoTranslationManager();
            return Objects.requireNonNull(autoTranslationManager, "Cannot return null from a non-@Nullable component method");
        }

    }

}
