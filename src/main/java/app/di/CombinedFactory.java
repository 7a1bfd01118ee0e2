package app.di;

import android.content.Context;

import com.braze.Braze;
import com.evsanor.dravino.android.core.ServiceManager;

import app.books.open.OpenBookHelper;
import books.BooksRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Two bindings in one factory: over the books repository and the service manager it builds a new
 * OpenBookHelper per get(); over the services module and the context it supplies the Braze
 * instance of the app.
 */
public final class CombinedFactory implements Factory {
    public final Object first;
    public final Provider<?> second;
    public final boolean braze;

    public CombinedFactory(Provider<BooksRepository> booksRepositoryProvider, Provider<ServiceManager> serviceManagerProvider) {
        this.first = booksRepositoryProvider;
        this.second = serviceManagerProvider;
        this.braze = false;
    }

    public CombinedFactory(BaseViewHolder servicesModule, Provider<Context> contextProvider) {
        this.first = servicesModule;
        this.second = contextProvider;
        this.braze = true;
    }

    @Override
    public Object get() {
        if (braze) {
            return Braze.getInstance((Context) second.get());
        }
        return new OpenBookHelper((BooksRepository) ((Provider<?>) first).get(), (ServiceManager) second.get());
    }
}
