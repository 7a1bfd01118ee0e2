package app.authlink;

/**
 * Use case behind the manage-subscription link of the profile screen: the view model combines the
 * manage-subscription response with the service's auth token through {@link AuthUrlBuilder}, so
 * the link opens already signed in. A new instance comes from {@link AuthSessionProvider}; it
 * holds no state.
 */
public final class GetAuthUrlUseCase {
}
