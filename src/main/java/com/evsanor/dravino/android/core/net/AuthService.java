package com.evsanor.dravino.android.core.net;

import android.text.TextUtils;
import android.util.LongSparseArray;

import app.catalog6.ServerRequest;

import com.evsanor.dravino.android.core.Service;

import xml.XmlNode;

/**
 * Auth tickets of the services: the key that REST calls and web URLs of a service carry. A ticket
 * is asked from the server with the service's credentials (get-auth-ticket) and kept per service
 * id until the service authenticates again.
 */
public final class AuthService {
    private static final LongSparseArray<String> tickets = new LongSparseArray<>();

    private AuthService() {
    }

    /** No ticket could be had for a service. */
    public static final class TokenRetrievalException extends Exception {
        public TokenRetrievalException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Asks the server for a new ticket and keeps it. Throws (unchecked) when the request fails or
     * the answer holds no ticket.
     */
    public static String authenticate(Service service) {
        ServerRequest request = new ServerRequest("get-auth-ticket", true);
        request.sendWithDefaultTimeout(service, null);
        XmlNode response = request.response;
        XmlNode ticketNode = response != null ? response.getChild("ticket") : null;
        String ticket = ticketNode != null ? ticketNode.text : null;
        if (TextUtils.isEmpty(ticket)) {
            String message = request.errorMessage != null ? request.errorMessage : "No auth ticket for " + service.getName();
            throw new IllegalStateException(message);
        }
        synchronized (tickets) {
            tickets.put(service.id, ticket);
        }
        return ticket;
    }

    /** The kept ticket, or a new one; TokenRetrievalException when none can be had. */
    public static String retrieveToken(Service service) throws TokenRetrievalException {
        if (service == null) {
            throw new TokenRetrievalException("No service", null);
        }
        synchronized (tickets) {
            String ticket = tickets.get(service.id);
            if (ticket != null) {
                return ticket;
            }
        }
        try {
            return authenticate(service);
        } catch (RuntimeException e) {
            throw new TokenRetrievalException(e.getMessage(), e);
        }
    }

    /** Same as retrieveToken. */
    public static String getAccessToken(Service service) throws TokenRetrievalException {
        return retrieveToken(service);
    }

    /** The ticket, or null when none can be had. */
    public static String getAuthToken(Service service) {
        try {
            return retrieveToken(service);
        } catch (TokenRetrievalException e) {
            return null;
        }
    }

    /** The ticket as a URL key, or null when none can be had. */
    public static String getAuthKey(Service service) {
        return getAuthToken(service);
    }

    /** The ticket as an API key, or null when none can be had. */
    public static String apiKey(Service service) {
        return getAuthToken(service);
    }

    /**
     * The ticket; refresh asks the server for a new one instead of the kept one. Null when none
     * can be had.
     */
    public static String getTicket(boolean refresh, Service service) {
        if (refresh) {
            try {
                return authenticate(service);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return getAuthToken(service);
    }
}
