package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.fragments.SearchPagerAdapter;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import modules.UtilsModule;

/**
 * The application component the fragments read their view model factory from (through
 * ComponentHolder.component). Its factory makes the article details view model itself and asks
 * the component's own factory for every other view model.
 */
public class ApplicationComponentImpl extends ApplicationComponent {

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ApplicationComponentImpl(UtilsModule module, AppComponent appComponent) {
        super(module, appComponent);
        this.viewModelFactoryProvider = DoubleCheck.provider(new Provider<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory get() {
                return new ArticleDetailsFactory(ApplicationComponentImpl.this);
            }
        });
    }

    /** Creates SearchPagerAdapter (the article details view model); the rest go to the component's map. */
    static final class ArticleDetailsFactory implements ViewModelProvider.Factory {
        private final ApplicationComponent component;

        ArticleDetailsFactory(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass.isAssignableFrom(SearchPagerAdapter.class)) {
                return (T) new SearchPagerAdapter();
            }
            return component.viewModelProvider.get().create(modelClass);
        }
    }
}
