package qd;

import app.provider.CommentsLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes a new CommentsLoader on each get(); the loader reads the services itself when it loads. */
public final class CommentsLoaderFactory implements Factory<CommentsLoader> {
    public final Provider serviceManagerProvider;
    public final int kind;

    public CommentsLoaderFactory(Provider serviceManagerProvider, int kind) {
        this.serviceManagerProvider = serviceManagerProvider;
        this.kind = kind;
    }

    @Override
    public CommentsLoader get() {
        return new CommentsLoader();
    }
}
