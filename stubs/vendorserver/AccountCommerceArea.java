package vendorserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Part of the vendor-server stand-in (see VendorServer): the account-commerce area. It stands in for the
 * vendor's account service (sign-in by name and password or by key, sign-out, the device limit, profile,
 * e-mail, password, notification settings, linked sign-in providers and their token exchange, password
 * recovery, avatar, account deletion) and its commerce service (bundles, subscription offers, in-app
 * receipts, auto-delivery orders, gift campaigns, manage-subscription links, book products and licences).
 * Replies come from the data folder's account-commerce/ files: accounts.json holds the accounts (user name,
 * password, profile, activations, access the data grants), new-account.json what a new account starts
 * with, xml/ the XML replies (with {{name}} slots filled from the account or the request), rest/ the JSON
 * ones, files/ plain files. What the app writes is kept in this object while the server runs: new and
 * deleted accounts, activations, profile, e-mail, password and notification changes, linked or unlinked
 * providers, request keys, cancelled bundles, orders, purchases sent for processing, gift claims, uploaded
 * avatars. Payment is not the server's: a store receipt is never taken as processed, so no purchase passes.
 */
final class AccountCommerceArea implements VendorServer.Area {

    private static final String DIR = "account-commerce/";
    private static final Pattern SLOT = Pattern.compile("\\{\\{([A-Za-z-]+)}}");

    private VendorServer server;
    /** Accounts by lower-case user name, read from accounts.json on first use, then kept. */
    private Map<String, JsonObject> accounts;
    /** Accounts the app deleted. */
    final List<JsonObject> deleted = new ArrayList<>();
    /** The account the REST calls act on: the last one signed in on this server (REST sends no user). */
    private String current;
    /** The activation of that sign-in. */
    private String currentActivation;
    /** Request keys of the external sign-in, each with the user name it was authorized for ("" while open). */
    private final Map<String, String> keys = new HashMap<>();
    /** Auth tickets given out, with their user names. */
    private final Map<String, String> tickets = new HashMap<>();
    /** Password recoveries asked for (logon names). */
    final List<String> recoveries = new ArrayList<>();
    /** Auto-delivery orders: item-id, user, cid, title, country, language. */
    final List<Map<String, String>> orders = new ArrayList<>();
    /** Store purchases the app sent for processing (product ids); none is taken as paid. */
    final List<String> purchases = new ArrayList<>();
    /** Gift claims: campaign id with the user names that claimed it. */
    private final Map<String, List<String>> claims = new HashMap<>();
    /** Gifted-access payloads the app sent. */
    final List<String> giftedAccess = new ArrayList<>();
    /** Book checkouts the app sent (product tokens); they grant no licence. */
    final List<String> checkouts = new ArrayList<>();
    /** Uploaded avatars by account number. */
    private final Map<String, byte[]> photos = new HashMap<>();
    private int counter = 1000;
    /** The area of each running server, for the catalog's orders (get-issues) to ask what access an account holds. */
    private static final Map<VendorServer, AccountCommerceArea> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    @Override
    public void register(VendorServer server) {
        this.server = server;
        AREAS.put(server, this);
        server.xml("universal-register", this::universalRegister);
        server.xml("register-by-key", this::registerByKey);
        server.xml("unregister", this::unregister);
        // A device without an account has a profile with no name (device-profile.xml).
        server.xml("get-user-profile", r -> find(r.param("user-name")) == null ? xml("device-profile.xml", null)
                : withAccount(r, a -> xml("user-profile.xml", slots(a))));
        server.xml("get-auth-ticket", this::authTicket);
        server.xml("get-bundles", r -> xml("bundles.xml", null));
        server.xml("get-active-user-bundles", this::userBundles);
        server.xml("cancel-bundle", this::cancelBundle);
        server.xml("manage-gifted-access", r -> {
            synchronized (this) {
                giftedAccess.add(r.param("jwt"));
            }
            return xml("gifted-access.xml", null);
        });
        server.xml("get-subscriptions-list", this::subscriptionsList);
        server.xml("process-inapp-purchases", this::inAppPurchases);
        server.xml("get-subscriptions", this::orders);
        server.xml("create-order2", this::createOrder);
        server.xml("delete-order", this::deleteOrder);

        server.path("rest/v1/accounts/current", this::account);
        server.path("rest/auth/RecoverPassword", this::recoverPassword);
        server.path("rest/profile/ExternalSystems", this::externalSystems);
        server.path("rest/ExternalAuth/GetRequestKey", r -> {
            String key = "K-" + next();
            synchronized (this) {
                keys.put(key, "");
            }
            JsonObject json = new JsonObject();
            json.addProperty("Key", key);
            return VendorServer.Reply.json(json);
        });
        server.path("rest/ExternalAuth/RequestAuthorization", r -> VendorServer.Reply.file(file("files/external-auth.html")));
        server.path("rest/ExternalAuth/AuthorizeToken", this::authorizeToken);
        server.path("rest/ExternalAuth/AuthorizeExtAuth", this::authorizeExtAuth);
        // Trial eligibility: the signed-in account's; a device without an account takes no trial.
        server.path("rest/v1/purchase/trial/eligibility", r -> {
            JsonObject account = current();
            return VendorServer.Reply.json(account != null ? account.get("trialEligibility") : server.json(DIR + "rest/trial-eligibility-device.json"));
        });
        server.path("rest/user/library/profile", r -> currentJson(a -> a.get("libraryProfile")));
        server.path("rest/social/UploadPhoto", this::uploadPhoto);
        server.path("rest/subscriptions/behaviourprofiles/", r -> r.path.endsWith("/cases/ManageSubscription")
                ? VendorServer.Reply.json(server.json(DIR + "rest/manage-subscription/" + r.segment(3) + ".json")) : null);
        server.path("rest/v1/gifts/campaigns/", this::promoBlock);
        server.path("rest/gifts/campaigns/", this::allocateGift);
        server.path("purchase/v1/purchase/products", r -> VendorServer.Reply.json(server.json(DIR + "books/no-products.json")));
        server.path("purchase/v1/purchase/checkout", r -> {
            synchronized (this) {
                checkouts.add(String.valueOf(r.json().getAsJsonObject().get("ProductToken")));
            }
            return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
        });
        server.path("license/v1/licenses/effective", r -> currentJson(a -> a.get("bookLicenses")));
        server.path("license/v1/books/", r -> r.path.endsWith("/licenses/effective")
                ? VendorServer.Reply.json(server.json(DIR + "books/no-licence.json")) : null);
        // A content licence is only had with a book licence, which no account of the data holds.
        server.path("license/v1/content/", r -> null);
        server.path("files/account-commerce/", this::file);
    }

    // ---------------------------------------------------------------- accounts

    private synchronized Map<String, JsonObject> accounts() throws Exception {
        if (accounts == null) {
            accounts = new LinkedHashMap<>();
            for (JsonElement account : server.json(DIR + "accounts.json").getAsJsonArray()) {
                accounts.put(key(account.getAsJsonObject().get("userName").getAsString()), account.getAsJsonObject());
            }
        }
        return accounts;
    }

    private static String key(String userName) {
        return userName == null ? "" : userName.trim().toLowerCase(Locale.ROOT);
    }

    private synchronized JsonObject find(String userName) throws Exception {
        return userName == null ? null : accounts().get(key(userName));
    }

    /** A new account from new-account.json under the user name (and password, when one is given). */
    private synchronized JsonObject create(String userName, String password) throws Exception {
        JsonObject account = server.json(DIR + "new-account.json").getAsJsonObject();
        account.addProperty("userName", userName.trim());
        if (password != null) account.addProperty("password", password);
        account.addProperty("accountNumber", String.valueOf(next()));
        JsonObject profile = account.getAsJsonObject("profile");
        if (userName.contains("@")) profile.addProperty("email", userName.trim());
        profile.addProperty("accountNumber", account.get("accountNumber").getAsString());
        account.getAsJsonObject("subscription").addProperty("accountId", account.get("accountNumber").getAsString());
        accounts().put(key(userName), account);
        return account;
    }

    private synchronized int next() {
        return ++counter;
    }

    /** Signs the client in to the account (a new activation unless the client has one), or gives the device-limit reply. */
    private synchronized VendorServer.Reply signIn(JsonObject account, VendorServer.Request r) throws Exception {
        String client = r.param("client-number");
        JsonArray activations = account.getAsJsonArray("activations");
        JsonObject activation = null;
        for (JsonElement each : activations) {
            if (client != null && client.equals(string(each.getAsJsonObject(), "client-number"))) activation = each.getAsJsonObject();
        }
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        if (activation == null) {
            if (account.has("deviceLimit") && activations.size() >= account.get("deviceLimit").getAsInt()) {
                StringBuilder list = new StringBuilder();
                for (JsonElement each : activations) list.append(fill(server.text(DIR + "xml/activation.xml"), flat(each.getAsJsonObject())));
                Map<String, String> slots = slots(account);
                slots.put("activations", list.toString());
                return VendorServer.Reply.xml(fill(server.text(DIR + "xml/device-limit.xml"), slots, "activations"));
            }
            int n = next();
            activation = new JsonObject();
            activation.addProperty("activation-number", "A-" + n);
            activation.addProperty("activation-id", String.valueOf(n));
            activation.addProperty("client-number", client);
            activation.addProperty("client-name", r.param("client-name"));
            activation.addProperty("created-at", now);
            activations.add(activation);
        }
        activation.addProperty("last-active-at", now);
        current = key(string(account, "userName"));
        currentActivation = string(activation, "activation-number");
        Map<String, String> slots = slots(account);
        slots.put("activation-number", string(activation, "activation-number"));
        slots.put("activation-id", activation.has("activation-id") ? string(activation, "activation-id") : string(activation, "activation-number"));
        return xml("register.xml", slots);
    }

    private VendorServer.Reply universalRegister(VendorServer.Request r) throws Exception {
        String userName = r.param("user-name");
        String password = r.param("user-password");
        JsonObject account;
        synchronized (this) {
            account = find(userName);
            // A name the server does not know registers a new account with the password given (sign-up).
            if (account == null && userName != null && !userName.trim().isEmpty() && password != null && !password.isEmpty()) {
                account = create(userName, password);
            }
        }
        if (account == null || !string(account, "password").equals(password)) return xml("wrong-password.xml", null);
        return signIn(account, r);
    }

    private VendorServer.Reply registerByKey(VendorServer.Request r) throws Exception {
        String userName;
        synchronized (this) {
            userName = keys.get(r.param("ticket-key"));
        }
        JsonObject account = userName == null || userName.isEmpty() ? null : find(userName);
        return account == null ? xml("unknown-key.xml", null) : signIn(account, r);
    }

    /** Ends the activation the request names (the device's own, or another one from device management). */
    private VendorServer.Reply unregister(VendorServer.Request r) throws Exception {
        String number = r.param("activation-number");
        synchronized (this) {
            JsonObject account = find(r.param("user-name"));
            if (account != null) {
                for (Iterator<JsonElement> it = account.getAsJsonArray("activations").iterator(); it.hasNext(); ) {
                    if (string(it.next().getAsJsonObject(), "activation-number").equals(number)) it.remove();
                }
                if (key(string(account, "userName")).equals(current) && number != null && number.equals(currentActivation)) current = null;
            }
        }
        return xml("ok.xml", null);
    }

    private VendorServer.Reply authTicket(VendorServer.Request r) throws Exception {
        String ticket = "T-" + next();
        synchronized (this) {
            tickets.put(ticket, key(r.param("user-name")));
        }
        Map<String, String> slots = new HashMap<>();
        slots.put("ticket", ticket);
        return xml("auth-ticket.xml", slots);
    }

    private interface AccountReply {
        VendorServer.Reply reply(JsonObject account) throws Exception;
    }

    private interface Part {
        JsonElement of(JsonObject account) throws Exception;
    }

    /** The reply for the account the XML request's user name names; not-found.xml for another (a device account). */
    private VendorServer.Reply withAccount(VendorServer.Request r, AccountReply reply) throws Exception {
        JsonObject account = find(r.param("user-name"));
        return account == null ? xml("not-found.xml", null) : reply.reply(account);
    }

    private synchronized JsonObject current() throws Exception {
        return current == null ? null : accounts().get(current);
    }

    /** A part of the signed-in account as JSON; without one, no-account.json (JSON null, which the parsers take as nothing). */
    private VendorServer.Reply currentJson(Part part) throws Exception {
        JsonObject account = current();
        return VendorServer.Reply.json(account == null ? server.json(DIR + "rest/no-account.json") : part.of(account));
    }

    // ---------------------------------------------------------------- REST account

    private VendorServer.Reply account(VendorServer.Request r) throws Exception {
        JsonObject account = current();
        String part = r.path.substring("rest/v1/accounts/current".length()).replaceFirst("^/", "");
        // A device without an account has no subscription state: JSON null, which SubscriptionApi takes as none.
        if (account == null) return part.isEmpty() && r.method.equals("GET") ? VendorServer.Reply.json(server.json(DIR + "rest/no-account.json")) : null;
        boolean write = r.method.equals("POST") || r.method.equals("PUT");
        synchronized (this) {
            switch (part) {
                case "":
                    if (r.method.equals("DELETE")) {
                        accounts().values().removeIf(a -> a == account);
                        deleted.add(account);
                        current = null;
                        return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
                    }
                    return VendorServer.Reply.json(account.get("subscription"));
                case "profile":
                    if (write) merge(account.getAsJsonObject("profile"), r.json().getAsJsonObject());
                    return VendorServer.Reply.json(account.get("profile"));
                case "notificationsettings":
                    if (write) merge(account.getAsJsonObject("notificationSettings"), r.json().getAsJsonObject());
                    return VendorServer.Reply.json(account.get("notificationSettings"));
                case "email":
                    if (!write) return null;
                    account.getAsJsonObject("profile").add("email", r.json().getAsJsonObject().get("email"));
                    // The changed e-mail signs in to the same account from now on.
                    accounts().put(key(r.json().getAsJsonObject().get("email").getAsString()), account);
                    return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
                case "password":
                    if (!write) return null;
                    JsonObject body = r.json().getAsJsonObject();
                    if (body.has("currentPassword") && !body.get("currentPassword").getAsString().equals(string(account, "password"))) {
                        return new VendorServer.Reply(HttpURLConnection.HTTP_BAD_REQUEST, "application/json; charset=utf-8", server.text(DIR + "rest/wrong-password.json").getBytes(StandardCharsets.UTF_8));
                    }
                    if (body.has("newPassword")) account.add("password", body.get("newPassword"));
                    return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
                default:
                    return null;
            }
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) into.add(entry.getKey(), entry.getValue());
    }

    private VendorServer.Reply recoverPassword(VendorServer.Request r) throws Exception {
        JsonElement name = r.json().getAsJsonObject().get("logonName");
        if (name == null || find(name.getAsString()) == null) return null;
        synchronized (this) {
            recoveries.add(name.getAsString());
        }
        return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
    }

    /** The linked providers; profile/ExternalSystems/{name} unlinks one. */
    private VendorServer.Reply externalSystems(VendorServer.Request r) throws Exception {
        JsonObject account = current();
        if (account == null) return null;
        String provider = r.segment(3);
        synchronized (this) {
            JsonArray linked = account.getAsJsonArray("externalSystems");
            if (provider == null) return VendorServer.Reply.json(linked);
            boolean found = false;
            for (Iterator<JsonElement> it = linked.iterator(); it.hasNext(); ) {
                if (provider.equalsIgnoreCase(string(it.next().getAsJsonObject(), "provider"))) {
                    it.remove();
                    found = true;
                }
            }
            return found ? VendorServer.Reply.json(server.json(DIR + "rest/empty.json")) : null;
        }
    }

    /** The account linked to the provider; null when none is. */
    private synchronized JsonObject linkedTo(String provider) throws Exception {
        for (JsonObject account : accounts().values()) {
            for (JsonElement each : account.getAsJsonArray("externalSystems")) {
                if (provider.equalsIgnoreCase(string(each.getAsJsonObject(), "provider"))) return account;
            }
        }
        return null;
    }

    /**
     * A provider's token for an auth key: linked to the signed-in account when asked, else the account
     * linked to the provider, else a new account for the provider's user (isUserNew).
     */
    private VendorServer.Reply authorizeToken(VendorServer.Request r) throws Exception {
        JsonObject body = r.json().getAsJsonObject();
        String provider = string(body, "provider");
        if (provider.isEmpty() || string(body, "token").isEmpty()) return null;
        boolean link = body.has("linkToCurrentAccount") && body.get("linkToCurrentAccount").getAsBoolean();
        boolean isNew = false;
        JsonObject account;
        synchronized (this) {
            account = link ? current() : linkedTo(provider);
            if (account == null && link) return null;
            if (account == null) {
                account = create(provider + "-user-" + next(), null);
                isNew = true;
            }
            if (linkedTo(provider) != account) {
                JsonObject system = new JsonObject();
                system.addProperty("provider", provider);
                system.addProperty("displayName", provider);
                system.addProperty("authType", "Authentication");
                account.getAsJsonArray("externalSystems").add(system);
            }
        }
        String key = "K-" + next();
        synchronized (this) {
            keys.put(key, key(string(account, "userName")));
        }
        JsonObject json = new JsonObject();
        json.addProperty("authKey", key);
        json.addProperty("isUserNew", isNew);
        return VendorServer.Reply.json(json);
    }

    /** Piano: the request key of GetRequestKey is authorized for the account linked to the token's source. */
    private VendorServer.Reply authorizeExtAuth(VendorServer.Request r) throws Exception {
        JsonObject body = r.json().getAsJsonObject();
        String key = string(body, "Key");
        JsonObject data = body.has("Data") ? body.getAsJsonObject("Data") : new JsonObject();
        if (string(data, "token").isEmpty()) return null;
        String source = string(data, "source").toLowerCase(Locale.ROOT).replace("id", "");
        synchronized (this) {
            if (!keys.containsKey(key)) return null;
            JsonObject account = linkedTo(source);
            if (account == null) return null;
            keys.put(key, key(string(account, "userName")));
        }
        return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
    }

    private VendorServer.Reply uploadPhoto(VendorServer.Request r) throws Exception {
        JsonObject account = current();
        byte[] photo = filePart(r);
        if (account == null || photo == null) return null;
        String number = string(account, "accountNumber");
        synchronized (this) {
            photos.put(number, photo);
            account.addProperty("photoUrl", server.url("files/account-commerce/avatar-" + number + ".jpg?uploaded=" + next()));
        }
        return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
    }

    /** The bytes of the first file of a multipart body, or null. */
    private static byte[] filePart(VendorServer.Request r) {
        String type = r.headers.getOrDefault("Content-type", java.util.Collections.emptyList()).stream().findFirst().orElse("");
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("\r\n--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n", body.indexOf("filename="));
        if (body.indexOf("filename=") < 0 || start < 0) return null;
        int end = body.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start + 4);
        return end < 0 ? null : java.util.Arrays.copyOfRange(r.bytes, start + 4, end);
    }

    /** Plain files of the area; an uploaded avatar is served from the image the app sent. */
    private VendorServer.Reply file(VendorServer.Request r) throws Exception {
        String name = r.path.substring("files/account-commerce/".length());
        Matcher avatar = Pattern.compile("avatar-(.+)\\.jpg").matcher(name);
        if (avatar.matches()) {
            byte[] bytes;
            synchronized (this) {
                bytes = photos.get(avatar.group(1));
            }
            return bytes == null ? null : new VendorServer.Reply(HttpURLConnection.HTTP_OK, "image/jpeg", bytes);
        }
        return VendorServer.Reply.file(file("files/" + name));
    }

    // ---------------------------------------------------------------- commerce

    /**
     * Whether an active user bundle of the account (by user name) is of a product whose bundle in
     * bundles.xml lists the title: the access the data's subscriptions and trials grant.
     */
    static boolean grants(VendorServer server, String userName, String cid) throws Exception {
        AccountCommerceArea area = AREAS.get(server);
        JsonObject account = area != null ? area.find(userName) : null;
        Element bundles = server.xmlFile(DIR + "xml/bundles.xml");
        if (account == null || cid == null || bundles == null) return false;
        NodeList products = bundles.getElementsByTagName("bundle");
        synchronized (area) {
            for (JsonElement each : account.getAsJsonArray("userBundles")) {
                JsonObject bundle = each.getAsJsonObject();
                if (!"Active".equals(string(bundle, "status-name"))) continue;
                for (int i = 0; i < products.getLength(); i++) {
                    Element product = (Element) products.item(i);
                    if (!product.getAttribute("product-id").equals(string(bundle, "product-id"))) continue;
                    NodeList items = product.getElementsByTagName("item");
                    for (int j = 0; j < items.getLength(); j++) {
                        if (cid.equals(((Element) items.item(j)).getAttribute("cid"))) return true;
                    }
                }
            }
        }
        return false;
    }

    /** The account's bundles; none for a device without an account. */
    private VendorServer.Reply userBundles(VendorServer.Request r) throws Exception {
        JsonObject found = find(r.param("user-name"));
        StringBuilder list = new StringBuilder();
        synchronized (this) {
            for (JsonElement each : found != null ? found.getAsJsonArray("userBundles") : new JsonArray()) {
                String template = server.text(DIR + "xml/user-bundle-" + string(each.getAsJsonObject(), "product-id") + ".xml");
                if (template != null) list.append(fill(template, flat(each.getAsJsonObject())));
            }
        }
        Map<String, String> slots = new HashMap<>();
        slots.put("userBundles", list.toString());
        return VendorServer.Reply.xml(fill(server.text(DIR + "xml/user-bundles.xml"), slots, "userBundles"));
    }

    private VendorServer.Reply cancelBundle(VendorServer.Request r) throws Exception {
        String id = r.param("user-product-id");
        return withAccount(r, account -> {
            synchronized (this) {
                for (JsonElement each : account.getAsJsonArray("userBundles")) {
                    if (string(each.getAsJsonObject(), "user-product-id").equals(id)) {
                        each.getAsJsonObject().addProperty("status-name", "Canceled");
                        return xml("ok.xml", null);
                    }
                }
            }
            return xml("not-found.xml", null);
        });
    }

    /** The offers; with a promo code the data knows (subscriptions-list-CODE.xml), the offers of that campaign. */
    private VendorServer.Reply subscriptionsList(VendorServer.Request r) throws Exception {
        String code = r.param("promocode");
        if (code != null && code.matches("[A-Za-z0-9_-]+") && new File(server.data, DIR + "xml/subscriptions-list-" + code + ".xml").isFile()) {
            return xml("subscriptions-list-" + code + ".xml", null);
        }
        return xml("subscriptions-list.xml", null);
    }

    /** The server can't verify the Play Billing stand-in's receipts: each purchase is answered unprocessed. */
    private VendorServer.Reply inAppPurchases(VendorServer.Request r) throws Exception {
        StringBuilder receipts = new StringBuilder();
        NodeList list = r.request().getElementsByTagName("purchase");
        for (int i = 0; i < list.getLength(); i++) {
            NodeList product = ((Element) list.item(i)).getElementsByTagName("product-id");
            Map<String, String> slots = new HashMap<>();
            slots.put("product-id", product.getLength() == 0 ? "" : product.item(0).getTextContent().trim());
            synchronized (this) {
                purchases.add(slots.get("product-id"));
            }
            receipts.append(fill(server.text(DIR + "xml/inapp-receipt-unverified.xml"), slots));
        }
        Map<String, String> slots = new HashMap<>();
        slots.put("receipts", receipts.toString());
        return VendorServer.Reply.xml(fill(server.text(DIR + "xml/inapp-receipts.xml"), slots, "receipts"));
    }

    private VendorServer.Reply orders(VendorServer.Request r) throws Exception {
        String user = key(r.param("user-name"));
        StringBuilder list = new StringBuilder();
        synchronized (this) {
            for (Map<String, String> order : orders) {
                if (order.get("user").equals(user)) list.append(fill(server.text(DIR + "xml/order.xml"), order));
            }
        }
        Map<String, String> slots = new HashMap<>();
        slots.put("orders", list.toString());
        return VendorServer.Reply.xml(fill(server.text(DIR + "xml/orders.xml"), slots, "orders"));
    }

    private VendorServer.Reply createOrder(VendorServer.Request r) throws Exception {
        String cid = r.param("CID");
        JsonElement title = cid == null ? null : server.json(DIR + "titles.json").getAsJsonObject().get(cid);
        if (title == null) return xml("not-found.xml", null);
        Map<String, String> order = new HashMap<>(flat(title.getAsJsonObject()));
        order.put("item-id", String.valueOf(next()));
        order.put("user", key(r.param("user-name")));
        order.put("cid", cid);
        synchronized (this) {
            orders.add(order);
        }
        return xml("order-added.xml", null);
    }

    private VendorServer.Reply deleteOrder(VendorServer.Request r) throws Exception {
        String id = r.param("item-id");
        synchronized (this) {
            orders.removeIf(order -> order.get("item-id").equals(id));
        }
        return xml("ok.xml", null);
    }

    /** v1/gifts/campaigns/{id}/promoblock: the campaign with this user's claim and the claims left. */
    private VendorServer.Reply promoBlock(VendorServer.Request r) throws Exception {
        if (!r.path.endsWith("/promoblock")) return null;
        JsonElement campaign = server.json(DIR + "rest/gifts/" + r.segment(4) + ".json");
        if (campaign == null) return null;
        JsonObject json = campaign.getAsJsonObject();
        synchronized (this) {
            List<String> claimed = claims.getOrDefault(string(json, "campaignId"), new ArrayList<>());
            json.getAsJsonObject("user").addProperty("claimed", current != null && claimed.contains(current));
            JsonObject left = json.getAsJsonObject("claims");
            left.addProperty("remaining", Math.max(0, left.get("remaining").getAsInt() - claimed.size()));
        }
        return VendorServer.Reply.json(json);
    }

    /** gifts/campaigns/{id}/allocategift/: a claim of the signed-in account (or the device) while claims are left. */
    private VendorServer.Reply allocateGift(VendorServer.Request r) throws Exception {
        if (!"allocategift".equals(r.segment(4))) return null;
        JsonElement campaign = server.json(DIR + "rest/gifts/" + r.segment(3) + ".json");
        if (campaign == null) return null;
        synchronized (this) {
            List<String> claimed = claims.computeIfAbsent(r.segment(3), id -> new ArrayList<>());
            if (claimed.size() >= campaign.getAsJsonObject().getAsJsonObject("claims").get("remaining").getAsInt()) return null;
            String who = current != null ? current : "";
            if (!claimed.contains(who)) claimed.add(who);
        }
        return VendorServer.Reply.json(server.json(DIR + "rest/empty.json"));
    }

    // ---------------------------------------------------------------- data files

    private File file(String relative) {
        return new File(server.data, DIR + relative);
    }

    /** An XML reply from xml/NAME with its slots filled (escaped). */
    private VendorServer.Reply xml(String name, Map<String, String> slots) throws Exception {
        String text = server.text(DIR + "xml/" + name);
        return text == null ? null : VendorServer.Reply.xml(slots == null ? text.trim() : fill(text, slots));
    }

    /** The account's values the replies name: user and service names, activation, profile, photo. */
    private Map<String, String> slots(JsonObject account) {
        Map<String, String> slots = new HashMap<>(flat(account));
        slots.putAll(flat(account.getAsJsonObject("profile")));
        return slots;
    }

    private static Map<String, String> flat(JsonObject json) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) map.put(entry.getKey(), entry.getValue().getAsString());
        }
        return map;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json == null ? null : json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Fills the {{name}} slots with XML-escaped values ("" for a missing one); the raw names are put in as they are. */
    private static String fill(String template, Map<String, String> values, String... raw) {
        Matcher m = SLOT.matcher(template.trim());
        StringBuffer out = new StringBuffer();
        List<String> rawNames = java.util.Arrays.asList(raw);
        while (m.find()) {
            String value = values.getOrDefault(m.group(1), "");
            if (value == null) value = "";
            if (!rawNames.contains(m.group(1))) {
                value = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }
}
