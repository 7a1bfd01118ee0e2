/*
 * Callable that registers a user for a service. It first deauthorizes the given service, when
 * there is one. Then, while holding the manager's lock, it either returns a registered user
 * already cached under the username or builds an XML body and sends a "universal-register" request
 * through completeRegistration. The only constructor sets the social fields to null.
 */
package app.auth;

import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.InvalidResponseException;

import java.util.concurrent.Callable;

import app.catalog6.ServerRequest;

public final class ServiceRegisterTask implements Callable {
    public final AuthorizationController owner;
    public final Service service;
    public final String username;
    public final String password;
    public final String deviceName;
    public final String deviceId;
    public final String socialIdentifier;
    public final String signature;
    public final String signatureTimestamp;
    public final String socialData;

    public ServiceRegisterTask(AuthorizationController authorizationController, Service service, String username, String password, String deviceName, String deviceId) {
        this.owner = authorizationController;
        this.service = service;
        this.username = username;
        this.password = password;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.socialIdentifier = null;
        this.signature = null;
        this.signatureTimestamp = null;
        this.socialData = null;
    }

    @Override
    public final Object call() throws InvalidResponseException {
        AuthorizationController authorizationController = this.owner;
        Service service = this.service;
        String username = this.username;
        String password = this.password;
        String deviceName = this.deviceName;
        String deviceId = this.deviceId;
        String socialIdentifier = this.socialIdentifier;
        String signature = this.signature;
        String signatureTimestamp = this.signatureTimestamp;
        String socialData = this.socialData;
        // Deauthorization happens before the lock is taken, so it is not serialized with other
        // registrations.
        if (service != null) {
            authorizationController.deviceApi.deauthorize(service, false);
        }
        AuthorizationManager authorizationManager = authorizationController.deviceApi;
        // The url is read from the controller when call runs, not when the task was built.
        String url = authorizationController.url;
        // The cache check and the registration both run under manager.lock, so tasks sharing one
        // manager register one at a time.
        synchronized (authorizationManager.lock) {
            Service registered = authorizationManager.serviceCache.get(username);
            // A cached registered user is returned without any server call. A missing entry or a
            // non-registered one leads to a new registration.
            if (registered == null || !registered.isRegisteredUser()) {
                String socialXml = "";
                // Optional social elements are appended in a fixed order, each only when its value
                // is non-null: social-identifier, signature, signature-timestamp, social-data.
                if (socialIdentifier != null) {
                    socialXml = "" + "<social-identifier>" + socialIdentifier + "</social-identifier>";
                }
                if (signature != null) {
                    socialXml = socialXml + "<signature>" + signature + "</signature>";
                }
                if (signatureTimestamp != null) {
                    StringBuilder timestampBuilder = new StringBuilder();
                    timestampBuilder.append(socialXml);
                    timestampBuilder.append("<signature-timestamp>");
                    timestampBuilder.append(signatureTimestamp);
                    timestampBuilder.append("</signature-timestamp>");
                    socialXml = timestampBuilder.toString();
                }
                if (socialData != null) {
                    socialXml = socialXml + "<social-data>" + socialData + "</social-data>";
                }
                // The social fragment is handed to buildAuthenticationXml rather than appended to
                // the body directly.
                String authenticationXml = authorizationManager.buildAuthenticationXml(password, deviceName, deviceId, socialXml);
                StringBuilder bodyBuilder = new StringBuilder();
                // Body order: the escaped username inside service-name, then the authentication
                // XML, then resend-issues fixed at 0, then advertising-id and vendor-id from the
                // manager's config.
                bodyBuilder.append("<service-name>");
                bodyBuilder.append(xmlText(username));
                bodyBuilder.append("</service-name>");
                bodyBuilder.append(authenticationXml);
                bodyBuilder.append("<resend-issues>0</resend-issues>");
                String body = bodyBuilder.toString();
                StringBuilder advertisingBuilder = new StringBuilder();
                advertisingBuilder.append(body);
                advertisingBuilder.append("<advertising-id>");
                advertisingBuilder.append(authorizationManager.config.advertisingId);
                advertisingBuilder.append("</advertising-id>");
                String bodyWithAdvertising = advertisingBuilder.toString();
                StringBuilder vendorBuilder = new StringBuilder();
                vendorBuilder.append(bodyWithAdvertising);
                vendorBuilder.append("<vendor-id>");
                vendorBuilder.append(authorizationManager.config.vendorId);
                vendorBuilder.append("</vendor-id>");
                ServerRequest serverRequest = new ServerRequest("universal-register", false);
                // Sent without the request's own auth: the credentials travel in the body.
                serverRequest.includeAuth = false;
                serverRequest.extraXml = vendorBuilder.toString();
                // The account type passed is always RegisteredUser, and the deviceId is the one
                // given to the constructor.
                Service completeRegistration = authorizationManager.completeRegistration(url, deviceId, serverRequest, Service.AccountType.RegisteredUser);
                return completeRegistration;
            }
            return registered;
        }
    }

    /**
     * Null stays null. Any other value is HTML-escapes; example: "a&b" becomes "a&amp;b".
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
