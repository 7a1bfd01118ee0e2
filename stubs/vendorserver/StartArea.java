package vendorserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the vendor-server stand-in (see VendorServer): the start area's XML commands and REST
 * paths, answered from the data folder's start/ files and from what the app sent earlier. It
 * stands in for the vendor's device registration (register-device), the base-URL directory
 * (get-base-urls), the reachability probe (ping), the service information (get-service-info),
 * the device's social profile (REST social/get without an article id) and the onboarding status
 * (REST onboarding/GetStatus and SetStatus).
 *
 * <p>Kept while the server runs: each registered device, by the user name the app sends for it
 * (the device's own id); a device that registers again keeps its activation; the onboarding
 * status the app last set, by the key its REST calls carry (Authorization). The data's
 * templates name a device's fields as ${device} (its number in the order of registration),
 * ${activation-number} and ${activation-id}.
 */
final class StartArea implements VendorServer.Area {

    /** A registered device: its number, activation and the service it registered with. */
    static final class Device {
        final int number;
        final String userName;
        final String service;
        String activationNumber;
        String activationId;

        Device(int number, String userName, String service) {
            this.number = number;
            this.userName = userName;
            this.service = service;
        }
    }

    /** Registered devices by the user name their register-device carried. */
    final Map<String, Device> devices = new LinkedHashMap<>();

    /** Onboarding statuses set by the app, by the Authorization header of the request. */
    final Map<String, String> onboardingStatuses = new LinkedHashMap<>();

    /** The device registered last (the one whose profile social/get answers). */
    private Device last;

    @Override
    public void register(VendorServer server) {
        server.xml("register-device", this::registerDevice);
        server.xml("get-base-urls", r -> VendorServer.Reply.xml(r.server.text("start/get-base-urls.xml")));
        server.xml("ping", r -> VendorServer.Reply.xml(r.server.text("start/ping.xml")));
        server.xml("get-service-info", r -> VendorServer.Reply.xml(r.server.text("start/get-service-info.xml")));
        server.path("rest/onboarding/GetStatus", this::onboardingStatus);
        server.path("rest/onboarding/SetStatus", this::setOnboardingStatus);
        server.path("rest/social/get", this::socialProfile);
    }

    /**
     * Registers the device of the request's authentication with the named service, when the data
     * has that service (start/services/NAME/); a device registered before keeps its activation.
     */
    private synchronized VendorServer.Reply registerDevice(VendorServer.Request request) throws Exception {
        String service = request.param("service-name");
        String userName = request.param("user-name");
        String template = service == null ? null : request.server.text("start/services/" + service + "/register-device.xml");
        if (template == null || userName == null) {
            return VendorServer.Reply.xml(request.server.text("start/register-device-unknown.xml"));
        }
        Device device = devices.get(userName);
        if (device == null || !service.equals(device.service)) {
            device = new Device(devices.size() + 1, userName, service);
            devices.put(userName, device);
        }
        String reply = fill(template, device);
        org.w3c.dom.Element parsed = VendorServer.parse("<nd>" + reply + "</nd>");
        device.activationNumber = parsed.getElementsByTagName("activation-number").item(0).getTextContent().trim();
        device.activationId = parsed.getElementsByTagName("activation-id").item(0).getTextContent().trim();
        last = device;
        return VendorServer.Reply.xml(reply);
    }

    /**
     * The social profile of the device registered last (the app's REST calls carry no device
     * key); an article's social info (with an id) is not the start's, nor is one before any
     * device registered.
     */
    private synchronized VendorServer.Reply socialProfile(VendorServer.Request request) throws Exception {
        if (request.query.containsKey("id") || last == null) return null;
        String template = request.server.text("start/services/" + last.service + "/social-profile.json");
        return template == null ? null : VendorServer.Reply.json(fill(template, last));
    }

    /** The status the app set before (start/onboarding-status.json), or the data's "none" reply. */
    private synchronized VendorServer.Reply onboardingStatus(VendorServer.Request request) throws Exception {
        String status = onboardingStatuses.get(key(request));
        if (status == null) return VendorServer.Reply.json(request.server.text("start/onboarding-status-none.json"));
        String template = request.server.text("start/onboarding-status.json");
        return template == null ? null : VendorServer.Reply.json(template.replace("${status}", status));
    }

    /** Keeps the status the request names and answers with it. */
    private synchronized VendorServer.Reply setOnboardingStatus(VendorServer.Request request) throws Exception {
        String status = request.query.get("status");
        if (status == null || status.isEmpty()) return null;
        onboardingStatuses.put(key(request), status);
        return onboardingStatus(request);
    }

    private static String key(VendorServer.Request request) {
        List<String> auth = request.headers.get("Authorization");
        return auth == null || auth.isEmpty() ? "" : auth.get(0);
    }

    private static String fill(String template, Device device) {
        String text = template.replace("${device}", String.valueOf(device.number));
        if (device.activationNumber != null) text = text.replace("${activation-number}", device.activationNumber);
        if (device.activationId != null) text = text.replace("${activation-id}", device.activationId);
        return text;
    }
}
