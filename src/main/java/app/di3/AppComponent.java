package app.di3;

import androidx.lifecycle.ViewModelProvider;

import app.access.ResourceProvider;
import app.account.UserProfileRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import app.di.ApplicationModule;
import app.di.ContentItem;
import app.issue2.MyLibrary;
import app.startup.MainViewModelFactory;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.oem.SplashViewModel;

import dagger.internal.InstanceFactory;

import helpers.HelperModule;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import navigation.PageController;

import resources.StorageManager;

/**
 * The screens' component. It depends on the core component (AppBootstrap passes the published
 * one), whose provision methods the screens read through coreComponent, and binds the view
 * models the screens create through viewModelFactoryProvider.
 */
public final class AppComponent implements Component {

    /** What the core component provides to this one. None of these returns null. */
    public interface CoreComponent {
        AppConfig getAppConfig();

        AppConfig appConfiguration();

        AppSettings getAppSettings();

        DeviceIdentifier getDeviceIdentifier();

        ServiceManager getServiceManager();

        StorageManager getStorageManager();

        MyLibrary getMyLibrary();

        ResourceProvider getResourceProvider();

        CompositeAnalyticsTracker getCompositeAnalyticsTracker();

        UserProfileRepository getUserProfileRepository();

        PageController navigationController();

        /** The host that builds and shows banner ads. */
        app.banner.BannerHost bannerHost();

        /** The app's ad units by placement and position. */
        ads2.AdsRepository adsRepository();
    }

    public final ApplicationModule applicationModule;
    public final HelperModule helperModule;
    public final CoreComponent coreComponent;
    /** View model factories by view model class, behind the shared factory. */
    public final Map<Class<?>, Provider<?>> viewModelCreators;
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /** The same provider as viewModelFactoryProvider. */
    public final Provider<ViewModelProvider.Factory> viewModelFactory;
    public final Provider<UserProfileRepository> userProfileRepositoryProvider;

    public AppComponent(ApplicationModule applicationModule, HelperModule helperModule, CoreComponent coreComponent) {
        this.applicationModule = applicationModule;
        this.helperModule = helperModule;
        this.coreComponent = coreComponent;
        HashMap<Class<?>, Provider<?>> creators = new HashMap<>();
        creators.put(SplashViewModel.class, new MainViewModelFactory(
                coreComponent::getAppConfig, coreComponent::getAppSettings, coreComponent::getServiceManager));
        // The home screen's hub view model (HomeFragmentBase).
        creators.put(app.hub2.PublicationsHubViewModel.class, new app.hub2.HubViewModelProvider(coreComponent::getResourceProvider,
                new app.notifications.NotificationPermissionPolicyProvider(coreComponent::getAppSettings,
                        () -> new permissions.PermissionHelper(app.di.AppContainer.getExistingInstance().appContext), coreComponent::getAppConfig)));
        // The More screen's view model (MoreFragment).
        creators.put(app.home3.HomeViewModel.class, new app.di.SwitchingFactoryX(
                (Provider) coreComponent::getServiceManager, (Provider) coreComponent::getAppConfig));
        // The collection screen (CollectionFragment), one page of the multiple-RSS home.
        creators.put(app.viewmodel.CollectionViewModel.class,
                () -> new app.viewmodel.CollectionViewModel(coreComponent.getResourceProvider()));
        // The onboarding's pick of publications (OemOnboardingFragment).
        creators.put(app.publications4.PublicationsViewModel.class,
                () -> new app.publications4.PublicationsViewModel(coreComponent.getResourceProvider()));
        // The choose-collection popup (CollectionsPopupFragment).
        creators.put(app.collections2.CollectionsViewModel.class,
                () -> new app.collections2.CollectionsViewModel(coreComponent.getResourceProvider(), coreComponent.getAppConfig()));
        this.viewModelCreators = creators;
        this.viewModelFactoryProvider = InstanceFactory.create(new ContentItem(creators));
        this.viewModelFactory = this.viewModelFactoryProvider;
        this.userProfileRepositoryProvider = coreComponent::getUserProfileRepository;
    }

    /**
     * A new view model for the downloaded-issues screen, on the core library and services and the
     * books repository of the books component.
     */
    public final app.dravino.issues.DownloadsViewModel getDownloadsViewModel() {
        app.di.BooksComponent books = (app.di.BooksComponent) app.di.ComponentScope.Holder.instance.component;
        return new app.dravino.issues.DownloadsViewModel(coreComponent.getMyLibrary(), coreComponent.getServiceManager(),
                new app.library.BooksDependencies(books.booksRepositoryProvider.get()));
    }
}
