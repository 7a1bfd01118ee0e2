package app.publications3;

import app.access.ResourceProvider;
import app.dalravan.DalraVanConfigProvider;
import app.config.AppConfig;
import books.BooksRepository;

/**
 * Builds a new BookSearchViewModel on each get(); no instance is kept between calls.
 */
public final class HubViewModelFactory2 implements sp.d_2 {
    public final er.a_2<BooksRepository> hubRepositoryProvider;
    public final er.a_2<ResourceProvider> configProvider;
    public final er.a_2<DalraVanConfigProvider> serviceProvider;
    public final er.a_2<AppConfig> userProvider;

    public HubViewModelFactory2(er.a_2<BooksRepository> hubRepositoryProvider, er.a_2<ResourceProvider> configProvider, er.a_2<DalraVanConfigProvider> serviceProvider, er.a_2<AppConfig> userProvider) {
        this.hubRepositoryProvider = hubRepositoryProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.userProvider = userProvider;
    }

    @Override
    public final Object get() {
        // Each provider's get() runs once per call, and the results are passed in constructor
        // order.
        return new BookSearchViewModel(hubRepositoryProvider.get(), configProvider.get(), serviceProvider.get(), userProvider.get());
    }
}
