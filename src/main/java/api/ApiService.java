package api;

/**
 * Retrofit service of the online-services API, created by ProviderLookupFactory from the shared
 * OnlineServicesRetrofit. No endpoint of it is called yet.
 */
public interface ApiService {
}
