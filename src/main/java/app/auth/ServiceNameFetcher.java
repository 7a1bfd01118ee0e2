/*
 * Callable that sends a universal-register request built from authentication XML for the given
 * host, login and token. It collects the response's service-name elements into a map and returns
 * it, or null when none came back. A start listener and an end-text listener on each service-name
 * element share one Ref, and the end-text listener also gets the map it fills.
 */
package app.auth;

import android.sax.Element;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;

import app.access.Ref;

import app.catalog6.ServerRequest;

public final class ServiceNameFetcher implements Callable {
	public final AuthorizationController presenter;
	public final String host;
	public final String login;
	public final String token;
	public ServiceNameFetcher(AuthorizationController presenter, String host, String login, String token) {
		this.presenter = presenter;
		this.host = host;
		this.login = login;
		this.token = token;
	}

	@Override
	public final Object call() {
		AuthorizationController controller = this.presenter;
		String host = this.host;
		String login = this.login;
		String token = this.token;


		AuthorizationManager instance = controller.deviceApi;
		String url = controller.url;
		HashMap serviceNames = new HashMap(1);

		ServerRequest request = new ServerRequest("universal-register", false);
		request.includeAuth = false;
		StringBuilder xml = new StringBuilder();
		String authenticationXml = instance.buildAuthenticationXml(host, login, token, "");
		xml.append(authenticationXml);
		xml.append("<resend-issues>0</resend-issues>");
		String extraXml = xml.toString();
		request.extraXml = extraXml;
		Ref serviceName = new Ref();
		Element serviceNameElement = request.responseElement.getChild("service-name");
		serviceNameElement.setStartElementListener(new SubscriptionParser(serviceName, 0));

		HashMap data = serviceNames;
		serviceNameElement.setEndTextElementListener(new ServiceNameListener(data, serviceName));
		// The map is read right after this call, so it relies on response parsing being complete
		// when the call returns.
		request.sendWithDefaultTimeout(null, url);
		Map result = null;
		// No service names yields null rather than an empty map.
		if (!serviceNames.isEmpty()) {
			// A single entry needs no ordering, so the HashMap is returned as it is.
			if (serviceNames.size() == 1) {
				result = serviceNames;
			} else {
				// Several services: order the entries with the value comparator
				LinkedList sorted = new LinkedList(serviceNames.entrySet());
				Collections.sort(sorted, ValueComparator.INSTANCE);
				// LinkedHashMap keeps insertion order, so callers iterating the result see the
				// entries in the comparator's order.
				LinkedHashMap intermediate = new LinkedHashMap();
				result = intermediate;

				for (Map.Entry entry : (LinkedList<Map.Entry>) sorted) {
					intermediate.put((String) entry.getKey(), (String) entry.getValue());
				}
			}
		}

		return result;
	}

}
