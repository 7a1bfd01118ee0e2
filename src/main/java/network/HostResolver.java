package network;

import java.util.List;

/**
 * Resolves a host name to its addresses (a list of InetAddress).
 */
public interface HostResolver {
    List resolveHost(String hostname);
}
