package app.calvoria;

/**
 * One XML command sent to a service's endpoint: the endpoint URL, the command name (for example
 * "get-issues") and the command's body, the inner XML of its request element.
 */
public final class ApiRequest {
    public final String endpoint;
    public final String command;
    public final String body;

    public ApiRequest(String endpoint, String command, String body) {
        this.endpoint = endpoint;
        this.command = command;
        this.body = body;
    }

    @Override
    public final String toString() {
        return "ApiRequest(endpoint=" + this.endpoint + ", command=" + this.command + ')';
    }
}
