package comments;

import com.evsanor.dravino.android.core.ServiceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new CommentsViewModel on each get(), with the ServiceManager from its provider.
 */
public final class CommentsViewModelFactory implements Factory<CommentsViewModel> {
    public final Provider serviceManagerProvider;

    public CommentsViewModelFactory(Provider serviceManagerProvider) {
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public CommentsViewModel get() {
        return new CommentsViewModel((ServiceManager) serviceManagerProvider.get());
    }
}
