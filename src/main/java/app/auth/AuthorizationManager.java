/*
 * Registers this device with a publishing service through XML requests, records the resulting
 * Service in the local "services" table and in the ServiceManager cache, and removes services
 * again. register (device account) and registerByKey (ticket key) build the request body and pass
 * it to completeRegistration. completeRegistration binds listeners to the response elements, sends
 * the request, builds and stores the Service, may run pending account migrations, then caches it
 * and posts a ServicePair event. deauthorize puts a device account's token into session.fromName
 * before unregistering, and a later completeRegistration hands that value to the migrations. The
 * lock serializes registration and the cache-changing methods.
 */
package app.auth;

import android.content.ContentValues;
import android.sax.Element;
import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.net.AuthService;
import com.evsanor.dravino.android.core.net.exception.InvalidResponseException;
import com.evsanor.dravino.android.core.net.exception.ResponseException;
import com.evsanor.dravino.android.view.model.UserInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.migration.MigrationContext;
import account.migration.MigrationRunner;
import io.reactivex.internal.operators.single.SingleHide;
import io.reactivex.internal.operators.single.SingleToObservable;
import app.access.Ref;
import app.access.TaskRunnable;
import app.catalog6.AccountApi;
import app.catalog6.BaseUrlLoader;
import app.catalog6.ServerRequest;
import app.catalog6.SubscriptionApi;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import app.di.AppContainer;
import app.events.ServicePair;
import app.reader.actions.ErrorLogConsumer;
import bus.EventBus;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import logging.Log2;
import mappers.ResultMapper;
import app.analytics2.MappingFunction;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import textmatch.StringMatching;
import analytics3.ConsumerWrapper;

public final class AuthorizationManager {

    public final AppSettings settings;
    public final DeviceIdentifier config;
    /**
     * Holds the live services by name; completeRegistration adds to it, and the removal paths
     * delete from it by name.
     */
    public final ServiceManager serviceCache;
    /**
     * Shared with the migrations: deauthorize writes fromName, and completeRegistration writes to
     * and reads fromName as the migration source.
     */
    public final MigrationContext session;
    /**
     * Guards register, registerByKey, removeCredentials, remove, flush and clear. deauthorize,
     * signOut and setDeviceAuthorized run without it, and completeRegistration takes it only
     * through its callers.
     */
    public final Object lock = new Object();

    public AuthorizationManager(
            AppSettings settings,
            DeviceIdentifier config,
            ServiceManager serviceCache,
            MigrationContext session
    ){
        this.settings = settings;
        this.config = config;
        this.serviceCache = serviceCache;
        this.session = session;
    }

    public final Service getDefaultService() {
        // A null url is passed through to completeRegistration, so the new service is not marked
        // offline there.
        return register(null, config.serviceName);
    }

    // ---------------------------------------------------------------------------------
    // Register
    // ---------------------------------------------------------------------------------


    public final Service register(
            String url,
            String serviceName
    ) {
        // Returns the cached service only when it is already a device account; otherwise it sends
        // register-device. Any throwable, checked or not, leaves through sneakyThrow unchanged and
        // undeclared.
        try {
            synchronized (lock) {
                Service service = this.serviceCache.get(serviceName);
                if (service != null && service.isDeviceAccount()) {
                    return service;
                }

                // The loop position comes from the device identifier after each 206 response
                int attempt = 0;
                while (attempt <= 5) {
                    ServerRequest request = new ServerRequest("register-device", false);

                    // The pending activation id is removed from preferences as soon as it is read.
                    // Only the first attempt sends it: after a 206 retry the next iteration reads
                    // null and omits the activation-device-id element.
                    String activationId = settings.mainPrefs.getString("activationDeviceId", null);
                    if (!TextUtils.isEmpty(activationId)) {
                        settings.mainPrefs.edit().remove("activationDeviceId").apply();
                    }

                    StringBuilder params = new StringBuilder("<service-name>");
                    params.append(TextUtils.htmlEncode(serviceName));
                    params.append("</service-name>");
                    params.append("<authentication>");

                    params.append("<user-name>").append(TextUtils.htmlEncode(config.prefixedId)).append("</user-name>");
                    params.append("<user-password>").append(TextUtils.htmlEncode(config.hashedId)).append("</user-password>");
                    params.append("<client-number>").append(config.idHashCode()).append("</client-number>");
                    params.append("<device-id>").append(TextUtils.htmlEncode(config.deviceId)).append("</device-id>");

                    if (!TextUtils.isEmpty(activationId)) {
                        params.append("<activation-device-id>").append(TextUtils.htmlEncode(activationId)).append("</activation-device-id>");
                    }

                    params.append("<advertising-id>" + config.remoteAffiliation + "</advertising-id>");
                    params.append("<vendor-id>" + config.androidId + "</vendor-id>");

                    params.append("</authentication>");

                    // Becomes service.login and the client_name column inside
                    // completeRegistration.
                    final String CLIENT_NAME = "My Phone";

                    params.append("<client-name>").append(CLIENT_NAME).append("</client-name>");

                    params.append("<resend-issues>0</resend-issues>");
                    request.extraXml = params.toString();

                    try {
                        // A successful attempt returns at once and ends the loop.
                        service = completeRegistration(url, CLIENT_NAME, request, Service.AccountType.DeviceAccount);
                        return service;
                    } catch (ResponseException e) {
                        Log2.error(e);
                        // Only status 206 retries, with attempt replaced by resolveDeviceId's
                        // result. If that result is 6 or more, the loop ends and
                        // InvalidResponseException follows; any other ResponseException goes
                        // straight to the caller.
                        if (e.code == 206) {
                            attempt = config.resolveDeviceId();
                            continue;
                        }
                        throw e;
                    }
                }
            }

            // Reached only when the loop exits because attempt went past 5.
            throw new InvalidResponseException();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final Service registerByKey(
            String url,
            String serviceName,
            String ticketKey,
            String clientName
    ) throws InvalidResponseException {
        // A cached service is returned only if it is a registered user; a cached device account is
        // re-registered, and its cache entry is replaced by name. There is one attempt with no 206
        // retry, and the request goes out with includeAuth cleared.
        synchronized (lock) {
            Service service = serviceCache.get(serviceName);
            if (service != null && service.isRegisteredUser()) {
                return service;
            }

            StringBuilder params = new StringBuilder();
            params.append("<service-name>").append(TextUtils.htmlEncode(serviceName)).append("</service-name>");
            params.append("<authentication>")
                    .append("<ticket-key>")
                    .append(TextUtils.htmlEncode(ticketKey))
                    .append("</ticket-key>")
                    .append("<client-number>").append(config.idHashCode()).append("</client-number>")
                    .append("<device-username>").append(TextUtils.htmlEncode(config.prefixedId)).append("</device-username>")
                    .append("</authentication>");

            params.append("<client-name>").append(TextUtils.htmlEncode(clientName)).append("</client-name>");

            ServerRequest request = new ServerRequest("register-by-key", false);
            request.includeAuth = false;
            request.extraXml = params.toString();

            return completeRegistration(url, clientName, request, Service.AccountType.RegisteredUser);
        }
    }

    /**
     * The login is trimmed but the password is not. extraXml goes in raw inside the authentication
     * element, and the client name is placed after it. The result is a fragment with no single
     * root element.
     */
    public final String buildAuthenticationXml(String login, String password, String clientName, String extraXml) {
        StringBuilder params = new StringBuilder();
        params.append("<authentication>");
        params.append("<user-name>").append(TextUtils.htmlEncode(login.trim())).append("</user-name>");
        params.append("<user-password>").append(TextUtils.htmlEncode(password)).append("</user-password>");
        params.append("<client-number>").append(config.idHashCode()).append("</client-number>");
        params.append("<device-username>").append(TextUtils.htmlEncode(config.prefixedId)).append("</device-username>");
        params.append(extraXml);
        params.append("</authentication>");

        params.append("<client-name>").append(TextUtils.htmlEncode(clientName)).append("</client-name>");
        return params.toString();
    }

    public final void deauthorize(Service service, boolean updateCache) {
        // A null service is ignored entirely.
        if (service != null) {
            try {
                // Only device accounts record their token as the migration source. If retrieval
                // fails, the error is logged and fromName keeps its earlier value.
                if (service.isDeviceAccount()) {
                    session.fromName = AuthService.retrieveToken(service);
                }
            } catch (AuthService.TokenRetrievalException e) {
                Log2.error(e);
            }

            try {
                ServerRequest request = new ServerRequest("unregister", false);
                // Server errors are logged and swallowed. The finally block still removes the
                // service locally, so it leaves the cache even when unregister fails.
                request.sendWithDefaultTimeout(service, null);
            } catch (Exception e) {
                Log2.error(e);
            } finally {
                Log2.Logger logger = Log2.logger;
                logger.setTag("AuthorizationManager");
                logger.log("deauthorize | service == " + service.getDisplayName());
                serviceCache.remove2(service.getName(), updateCache);
            }
        }
    }

    /**
     * Signs the service out: the server forgets this device for it and it leaves the cache, as in
     * deauthorize; notify is passed on with the removal event.
     */
    public final void signOut(Service service, boolean notify) {
        deauthorize(service, notify);
    }

    public final Service completeRegistration(String url, String clientName, ServerRequest request, Service.AccountType accountType) throws InvalidResponseException {
        // Each Ref is handed to a listener on one response element and read after the send. An
        // element missing from the response leaves its Ref null. Both user-name elements,
        // top-level and under user-profile, are bound to the same userName Ref.
        Ref<String> activationNumber = new Ref<>();
        Ref<String> activationId = new Ref<>();
        Ref<String> servicePassword = new Ref<>();
        Ref<String> serviceHost = new Ref<>();
        Ref<String> serviceName = new Ref<>();
        Ref<String> serviceDisplayName = new Ref<>();
        Ref<String> userName = new Ref<>();
        Ref<String> firstName = new Ref<>();
        Ref<String> lastName = new Ref<>();
        Ref<String> logonName = new Ref<>();
        Ref<String> photoUrl = new Ref<>();
        Ref<String> accountNumber = new Ref<>();
        Ref<String> internalRefNumber = new Ref<>();
        Element responseElement = request.responseElement;
        responseElement.getChild("activation-number").setEndTextElementListener(new ValueTextSetter(activationNumber, 0));
        responseElement.getChild("activation-id").setEndTextElementListener(new FieldTextBinder(activationId, 0));
        // The service-url text goes into servicePassword, which becomes service.password and the
        // "url" column; baseapplication-url becomes service.host.
        responseElement.getChild("service-url").setEndTextElementListener(new IntValueSetter(servicePassword, 0));
        responseElement.getChild("baseapplication-url").setEndTextElementListener(new TextElementSetter(serviceHost, 0));
        responseElement.getChild("service-name").setEndTextElementListener(new TextValueSetter(serviceName, 0));
        responseElement.getChild("display-service-name").setEndTextElementListener(new TextSetter(serviceDisplayName, 0));
        responseElement.getChild("user-name").setEndTextElementListener(new WhitespaceTextListener(userName, 0));

        Element userInfo = responseElement.getChild("user-profile");
        userInfo.getChild("first-name").setEndTextElementListener(new ProfileTextSetter(firstName, 0));
        userInfo.getChild("last-name").setEndTextElementListener(new TextFieldSetter(lastName, 0));
        userInfo.getChild("user-name").setEndTextElementListener(new UnlimitedFlagSetter(userName, 0));
        userInfo.getChild("logon-name").setEndTextElementListener(new TextFlagListener(logonName, 0));
        userInfo.getChild("profile-photo-url").setEndTextElementListener(new TextBinder(photoUrl, 0));
        userInfo.getChild("account-number").setEndTextElementListener(new ResultTextBinder(accountNumber, 0));
        userInfo.getChild("internal-ref-number").setEndTextElementListener(new TextElementHandler(internalRefNumber, 0));

        // The listeners must be attached before this call, because the Refs are read only after it
        // returns.
        request.sendWithDefaultTimeout(null, url);

        // A response without activation-number or service-url is rejected before anything is
        // stored.
        if (activationNumber.value == null || servicePassword.value == null) {
            throw new InvalidResponseException();
        }

        long serviceAccountNumber;
        try {
            // A missing account-number makes parseLong(null) throw too. For example, "00123" gives
            // 123, while null or "A1" gives -1, which is stored in lastSyncTime and the
            // account_number column.
            serviceAccountNumber = Long.parseLong(accountNumber.value);
        } catch (NumberFormatException e) {
            Log2.error(e);
            serviceAccountNumber = -1L;
        }
        Service service = new Service();
        service.lastSyncTime = serviceAccountNumber;
        service.name = serviceName.value;
        service.displayName = serviceDisplayName.value;
        service.login = clientName;
        service.password = servicePassword.value;
        // A missing or empty baseapplication-url falls back to the fixed host.
        service.host = TextUtils.isEmpty(serviceHost.value) ? "http://www.publisher.example/reader/" : serviceHost.value;
        service.email = userName.value;
        service.phone = activationNumber.value;
        service.accountType = accountType;
        service.activationId = activationId.value;
        service.subtitle = logonName.value;
        // Missing name parts become "". For example, only a first name "F" gives "F ", which trim
        // turns into "F"; with no names the title is "".
        String fullName = String.format("%s %s", new Object[]{firstName.value == null ? "" : firstName.value, lastName.value == null ? "" : lastName.value});
        service.title = fullName.trim();
        service.region = photoUrl.value;
        service.setUrl(url);
        Service.setInternalRefNumber(service, internalRefNumber.value);
        try {
            // Marks the service dirty when its name matches the app's configured service name. If
            // this throws, for example with no container, the error is logged and dirty keeps its
            // default.
            service.dirty = StringMatching.matches(AppContainer.getExistingInstance().generalInfo.serviceName, serviceName.value, true);
        } catch (Exception e) {
            Log2.logger.debug(e);
        }

        ContentValues serviceInfo = new ContentValues();
        serviceInfo.put("name", service.getName());
        serviceInfo.put("display_name", service.getDisplayName());
        serviceInfo.put("client_name", service.login);
        serviceInfo.put("url", service.password);
        serviceInfo.put("application_url", service.host);
        serviceInfo.put("user_name", service.email);
        serviceInfo.put("activation_number", service.phone);
        serviceInfo.put("activation_type", service.isRegisteredUser() ? 1 : 0);
        serviceInfo.put("activation_id", service.getActivationId());
        serviceInfo.put("online_view_url", service.token);
        serviceInfo.put("logon_name", service.subtitle);
        serviceInfo.put("full_name", service.title);
        serviceInfo.put("photo_url", service.region);
        serviceInfo.put("account_number", service.lastSyncTime);
        UserInfo userInfoModel = service.userInfo;
        if (userInfoModel != null) {
            serviceInfo.put("user_info", userInfoModel.toJson().toString());
        }

        long serviceId = -1;
        try {
            // The delete-then-insert replaces any row with the same name. If either step throws,
            // serviceId stays -1, and SQLite's insert also returns -1 on failure.
            AppContainer.getExistingInstance().databaseHelper.getWritableDatabase().delete("services", "name=?", new String[]{service.getName()});
            serviceId = AppContainer.getExistingInstance().databaseHelper.getWritableDatabase().insert("services", null, serviceInfo);
        } catch (Exception e) {
            Log2.error(e);
        }

        service.id = serviceId;
        // A service registered at an explicit url is marked offline.
        if (!TextUtils.isEmpty(url)) {
            service.setOffline(true);
        }

        service.token = BaseUrlLoader.fetchBaseUrl(service);
        // session.to must be set before the migration check, which reads it back through getTo().
        this.session.to = service;
        MigrationContext session = this.session;
        String sourceServiceName = session.fromName;
        if (sourceServiceName != null) {
            // Migrations run only when a source name exists and the new service is both dirty and
            // a registered user. Otherwise they are skipped and fromName is left as it is.
            if (!(session.getTo().dirty && session.getTo().isRegisteredUser())) {
                sourceServiceName = null;
            }

            if (sourceServiceName != null) {
                // Runs the pending account migrations and waits for them to finish
                Completable migration = new ObservableFlatMapCompletableCompletable<>(Observable.fromIterable(session.migrations), new MappingFunction(new MigrationRunner(sourceServiceName, session), 1), false)
                        .observeOn(Schedulers.io());
                BlockingMultiObserver observer = new BlockingMultiObserver<>();
                migration.subscribe(observer);
                // Blocks the calling thread until every migration completes; a failure is rethrown
                // by blockingGet.
                observer.blockingGet();
            }
        }

        // After migrations, the new service replaces any same-named cache entry and the keys hash
        // is recomputed.
        this.config.saveDeviceId();
        ServiceManager serviceCache = this.serviceCache;
        serviceCache.services.put(service.getName(), service);
        serviceCache.updateKeysHash();
        final CountDownLatch latch = new CountDownLatch(1);
        new SingleToObservable(new SingleHide<>(AccountApi.fetchUserInfo(service)))
                .subscribe(new LambdaObserver(Functions.emptyConsumer(), ErrorLogConsumer.logger, new TaskRunnable(latch, 0), Functions.emptyConsumer()));
        try {
            latch.await(60L, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            // Interruption is only logged, and registration carries on without user info.
            Log2.logger.debug(ex);
        }
        // The subscription fetch is not waited on; its result or error arrives after this method
        // returns.
        SubscriptionApi.fetchSubscription(service).subscribe(new MaybeCallbackObserver<>(new ConsumerWrapper(ResultMapper.INSTANCE, 7), ErrorLogConsumer.noop, Functions.EMPTY_ACTION));
        serviceCache.subscriptionsCache.add(service);
        // Pairs the new service with the last removed one, then clears that field so a later
        // registration does not report it again.
        EventBus.INSTANCE.post(new ServicePair(service, serviceCache.lastRemovedService));
        serviceCache.lastRemovedService = null;
        return service;
    }

    /**
     * Authorizing happens through register; clearing the flag deauthorizes the device for the
     * service (server call, then the service leaves the cache). Blocks on the network.
     */
    public final void setDeviceAuthorized(Service service, boolean authorized) {
        if (!authorized) {
            deauthorize(service, true);
        }
    }

    /**
     * Forgets the stored sign-in of the service named name (its row and preferences) if it is
     * still cached; url is the address it was signed in at and is only logged.
     */
    public final void removeCredentials(String url, String name) {
        synchronized (lock) {
            Log2.Logger logger = Log2.logger;
            logger.setTag("AuthorizationManager");
            logger.log("removeCredentials | service == " + name + ", url == " + url);
            if (serviceCache.get(name) != null) {
                // An unknown name is a no-op; the url only appears in the log line above.
                serviceCache.remove2(name, true);
            }
        }
    }

    /**
     * Drops the service from the service cache, its table row and its preferences (no server
     * call); notify is passed on with the removal event.
     */
    public final void remove(Service service, boolean notify) {
        synchronized (lock) {
            serviceCache.remove2(service.getName(), notify);
        }
    }

    /**
     * Brings the cache's derived state (the service keys hash) up to date after removals.
     */
    public final void flush() {
        synchronized (lock) {
            serviceCache.updateKeysHash();
        }
    }

    /**
     * Wipes the local data of the signed-out accounts; callers run it once the last account has
     * signed out (no default service remains): every library item leaves the library with its
     * database rows and files.
     */
    public final void clear() {
        synchronized (lock) {
            app.issue2.MyLibrary library = AppContainer.getExistingInstance().getStoreService();
            for (app.issue2.Issue item : library.copyItems()) {
                item.deleteIssue();
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // Nothing is ever returned; the RuntimeException return type only lets callers write
        // "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
