/*
 * Bundles an activation with a user name and a request body.
 */
package app.calvoria;

public final class DqActivationRequest {
    public final DqActivation activation;
    public final String userName;
    public final String requestBody;
    public final boolean isCacheable;
    public final boolean isRetryable;

    public DqActivationRequest(DqActivation activation, String userName, String requestBody) {
        this.activation = activation;
        this.userName = userName;
        this.requestBody = requestBody;
        // Both flags are set to true for every instance, and the constructor offers no way to set
        // them otherwise.
        this.isCacheable = true;
        this.isRetryable = true;
    }
}
