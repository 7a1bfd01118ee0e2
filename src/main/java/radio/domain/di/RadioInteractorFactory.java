package radio.domain.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import media.AudioPlayer;
import radio.RadioIssueRepository;
import radio.domain.RadioInteractor;
import support.DeviceUtils;

/**
 * Builds a new RadioInteractor from the player and repository the providers give at that moment;
 * RadioComponent wraps this factory as a singleton.
 */
public final class RadioInteractorFactory implements Factory<RadioInteractor> {
    public final DeviceUtils module;
    public final Provider<AudioPlayer> audioPlayerProvider;
    public final Provider<RadioIssueRepository> repositoryProvider;

    public RadioInteractorFactory(DeviceUtils module, Provider<AudioPlayer> audioPlayerProvider, Provider<RadioIssueRepository> repositoryProvider) {
        this.module = module;
        this.audioPlayerProvider = audioPlayerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RadioInteractor get() {
        return new RadioInteractor(audioPlayerProvider.get(), repositoryProvider.get());
    }
}
