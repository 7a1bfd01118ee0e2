/*
 * Result holder that ServiceNameListener and AuthorizedFlagListener fill while a service info
 * reply is parsed.
 */
package app.catalog6;

public final class ServiceInfo {
    public boolean authorized;
    public String serviceName;
}
