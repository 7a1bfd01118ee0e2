package remoteservice;

/**
 * Retrofit interface of the profile API (AppConfig.OemBuildParams.apiBaseUrl). AppBootstrap builds
 * it with Retrofit.create and hands it to remoteapi.ApiClient; no call of it is made yet, so it
 * declares no endpoints.
 */
public interface ApiService {
}
