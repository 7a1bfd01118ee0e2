/*
 * Hand-wires the radio feature's object graph from AppComponent, a RadioModule, DeviceUtils and
 * AppHelpers. It builds providers in dependency order: context, service manager and audio player
 * come straight from AppComponent. The media browser connection and reading timer are created per
 * call. A one-entry map ties RadioViewModel to its factory for the shared ViewModelFactory. The
 * view-model factory, issue repository and interactor are wrapped in DoubleCheck, so each is
 * created lazily, once per component. The other providers make a new object, or ask AppComponent
 * again, on every get.
 */
package app.radio.di;

import android.content.Context;

import app.automedia.MediaBrowserConnection;
import app.di.AppComponent;
import app.di.ViewModelFactory;
import app.player.RadioViewModel;
import app.player.RadioViewModelFactory;

import support.DeviceUtils;

import com.evsanor.dravino.android.core.ServiceManager;

import java.util.Objects;

import media.AudioPlayer;

import javax.inject.Provider;

import radio.RadioIssueRepository;
import radio.domain.RadioInteractor;
import radio.domain.di.RadioInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;


import viewmodel.ViewModelFactoryProvider;

public final class RadioComponent implements RadioDefaults {
    /**
     * Passed to the connection and service factories, which only check it for null before building
     * their objects.
     */
    public final AppHelpers appHelpers;
    public final AppComponent appComponent;
    public RadioComponent.ContextProvider contextProvider;
    public RadioConnectionFactory connectionFactory;
    public ServiceManagerProvider serviceManagerProvider;
    public RadioServiceFactory serviceFactory;
    public RadioViewModelFactory radioViewModelFactory;
    public MapProviderFactory viewModelProviders;
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public AudioPlayerProvider audioPlayerProvider;
    public Provider<RadioIssueRepository> issueRepositoryProvider;
    public Provider<RadioInteractor> interactorProvider;

    public RadioComponent(AppHelpers appHelpers, RadioModule module, DeviceUtils deviceUtils, AppComponent appComponent) {
        this.appHelpers = appHelpers;
        this.appComponent = appComponent;
        // The chained assignment stores the provider and keeps a local for the next constructor,
        // which needs it.
        RadioComponent.ContextProvider contexts = this.contextProvider = new RadioComponent.ContextProvider(appComponent);
        RadioConnectionFactory connections = this.connectionFactory = new RadioConnectionFactory(appHelpers, contexts);
        ServiceManagerProvider serviceManagers = this.serviceManagerProvider = new ServiceManagerProvider(appComponent);
        // Kind 0 selects the branch that builds a ReadingTimer; the AppHelpers instance is the
        // argument that branch checks.
        RadioServiceFactory services = this.serviceFactory = new RadioServiceFactory(appHelpers, 0);
        // The raw double cast re-types the connection factory as Provider<MediaBrowserConnection>.
        // Its get returns a MediaBrowserConnection, which matches that cast.
        this.radioViewModelFactory = new RadioViewModelFactory((Provider<MediaBrowserConnection>) (Provider) connections, serviceManagers, services);
        // Sized for exactly one entry, matching the single put that follows.
        MapProviderFactory.Builder builder = MapProviderFactory.builder(1);
        builder.put(RadioViewModel.class, this.radioViewModelFactory);
        // DoubleCheck memoizes the result, so all callers of this component share one
        // ViewModelFactory.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(this.viewModelProviders = builder.build()));
        this.audioPlayerProvider = new AudioPlayerProvider(appComponent);
        // Memoized as well, so one RadioIssueRepository serves this component, even though the
        // factory builds a new one per call.
        Provider issueRepositories = this.issueRepositoryProvider = DoubleCheck.provider(new NewspaperProviderFactory(module));
        AudioPlayerProvider audioPlayers = this.audioPlayerProvider;
        // The interactor gets the memoized repository but the unmemoized audio player provider,
        // which asks AppComponent again on each get.
        this.interactorProvider = DoubleCheck.provider(new RadioInteractorFactory(deviceUtils, audioPlayers, issueRepositories));
    }

    public static final class AudioPlayerProvider implements Factory {
        public final AppComponent appComponent;

        public AudioPlayerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AudioPlayer audioPlayer = appComponent.getAudioPlayer();
            // A null from the component method fails here with a NullPointerException that names
            // the contract.
            Objects.requireNonNull(audioPlayer, "Cannot return null from a non-@Nullable component method");
            return audioPlayer;
        }
    }

    public static final class ServiceManagerProvider implements Factory {
        public final AppComponent appComponent;

        public ServiceManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // Asks AppComponent on every call; nothing is cached here.
            ServiceManager serviceManager = appComponent.getServiceManager();
            Objects.requireNonNull(serviceManager, "Cannot return null from a non-@Nullable component method");
            return serviceManager;
        }
    }

    public static final class ContextProvider implements Factory {
        public final AppComponent appComponent;

        public ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // Not cached; the same null contract applies as for the audio player.
            Context context = appComponent.getContext();
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }
}
