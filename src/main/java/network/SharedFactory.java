package network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import app.di.Issue;
import app.di.ViewModelFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Two bindings in one factory: kind 0 is the network module's Gson (a new lenient one per get()),
 * kind 1 the view model factory over the component's class-to-factory map.
 */
public final class SharedFactory implements Factory {
    public final Object dependency;
    public final int kind;

    public SharedFactory(Issue networkModule, int kind) {
        this.dependency = networkModule;
        this.kind = kind;
    }

    public SharedFactory(Provider<? extends Map> creatorsProvider) {
        this.dependency = creatorsProvider;
        this.kind = 1;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return new GsonBuilder().setLenient().create();
        }
        return new ViewModelFactory((Map) ((Provider) dependency).get());
    }

    /** The view model factory binding over the given map of view model factories. */
    public static SharedFactory create(Provider<? extends Map> creatorsProvider) {
        return new SharedFactory(creatorsProvider);
    }
}
