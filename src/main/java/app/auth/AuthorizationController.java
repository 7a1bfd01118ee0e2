/*
 * Drives device authorization through dialogs and background requests. checkAndAuthorize picks a
 * known service (the default one, or the one whose url matches), otherwise fetches or creates one,
 * or reports that the device is offline. Found or created services reach confirmInternalMemory,
 * which may ask about internal storage before notifyResult hands the outcome to listener. Network
 * work runs as RxJava Singles on the io scheduler and is delivered on the main thread; the latest
 * observer is kept in subscription so disposeRequest can cancel it. busy blocks re-entry into
 * checkAndAuthorize, and dismissed makes error paths skip dialogs and only dispose the request.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.access.ConnectionErrorDialog;
import app.access.DialogBase;
import app.access.DialogCancelAction;
import app.access.GuardedClickListener;
import app.access.MultiClickListener;
import app.access.NetworkUtils;
import app.access.Ref;
import app.access.ServiceCreatedConsumer;
import app.callbacks.ConnectionDialogCallback;
import app.catalog6.ServerRequest;
import app.catalog6.ServiceInfoCallable;
import app.catalog6.StatusCodes;
import app.config.AppSettings;
import app.config.ConfigCallback;
import app.config.DeviceIdentifier;
import app.di.AppContainer;
import app.di.Injector;
import app.dialogs.DialogDismisser;
import app.errors.AuthorizationErrorConsumer;
import app.functions.CacheHideCallback;
import app.handlers2.BackgroundTask;
import app.handlers2.MixedEventConsumer;
import app.handlers2.ServiceEventConsumer;
import reader.NoOpConsumer;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.auth.AuthorizationException;
import com.evsanor.dravino.android.core.net.exception.DeviceLimitException;
import com.evsanor.dravino.android.core.net.exception.ResponseException;
import com.evsanor.dravino.android.newspaperview.NewspaperViewAdapter;
import navigation.PageController;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;

public class AuthorizationController extends DialogBase {

    /**
     * These five are filled by Injector.component.inject in the constructor and stay null until
     * then.
     */
    public AppSettings settings;
    public AuthorizationManager deviceApi;
    public DeviceIdentifier sessionHandler;
    public ServiceManager serviceManager;
    public PageController navigator;

    /**
     * Empty or null means use the default service; otherwise it selects a registered service by
     * exact url or drives the service-info request.
     */
    public String url;
    /**
     * Observer of the most recently started request; each request method replaces it after
     * subscribing so disposeRequest can cancel it.
     */
    public ConsumerSingleObserver subscription;
    public ProgressCallbacks viewCallbacks;
    /**
     * When true, error handlers show no dialog and only dispose the request, and
     * confirmInternalMemory skips its prompt.
     */
    public boolean dismissed;
    public AuthorizationResultListener listener;

    /**
     * Set when an authorization starts; notifyResult and handleError reset it, and
     * checkAndAuthorize returns early while it is set.
     */
    public boolean busy = false;
    /**
     * Service the listener will receive from confirmInternalMemory; set here for found services
     * and by callbacks for created ones.
     */
    public Service service = null;
    public ArticleActionCallbacks errorHandler = new ArticleActionCallbacks(this);

    /**
     * Only consulted when no service exists and the device is offline: true hands off to the tag's
     * ConfigCallback, false shows a ConnectionErrorDialog from here.
     */
    public boolean showDialogs;

    public AuthorizationController(Context context, boolean showDialogs) {
        super(context);
        this.showDialogs = showDialogs;
        dismissed = false;
        // Throws if the app container has not been created yet, before injection is attempted.
        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injector.component.inject(this);
    }

    /**
     * Error path for device authorization. Example: a ResponseException with code 403 and an empty
     * message gives "403: " followed by the error_device_authorization text. A Throwable that is
     * not an Exception keeps the empty message and gets no dialog.
     */
    public static void handleError(AuthorizationController owner, Throwable e) {
        // busy is cleared first so a retry from the error dialog can pass the guard in
        // checkAndAuthorize again.
        owner.busy = false;
        owner.hideProgress();

        String message = "";

        timber.log.Timber.Forest tree = timber.log.Timber.Forest;
        tree.tag("DeviceAuthorization");
        tree.d(e);

        // Any IOException counts as a connection problem, both for the message and for which
        // dialog is shown.
        boolean isConnectionError = e instanceof IOException;
        if (isConnectionError) {
            message = owner.context.getString(R.string.error_connection);

        } else if (e instanceof ResponseException) {
            String finalMessage = e.getMessage();
            if (TextUtils.isEmpty(finalMessage)) {
                finalMessage = owner.context.getString(R.string.error_device_authorization);
            }
            message = ((ResponseException) e).code + ": " + finalMessage;
        } else if (e instanceof Exception) {
            message = owner.context.getString(R.string.error_device_authorization);
        }

        // With the controller dismissed, no UI is shown; the pending request is disposed instead.
        if (owner.dismissed) {
            new AuthorizationException(message, e);
            owner.disposeRequest();
        } else {
            if (isConnectionError) {
                // Connection errors get the feedback button instead of sign-in; other exceptions
                // offer sign-in.
                owner.showDeviceError(false, message);
            } else if (e instanceof Exception) {
                owner.showDeviceError(true, message);
            }
        }
    }

    /**
     * Cancels the running request, if any.
     */
    public void disposeRequest() {
        // Copied to a local before disposing; nulling the field afterwards makes a second call a
        // no-op.
        ConsumerSingleObserver subscription = this.subscription;
        if (subscription != null) {
            DisposableHelper.dispose(subscription);
            this.subscription = null;
        }
    }

    /**
     * Looks up the service and continues the authorization, or handles the case when there is none.
     */
    public final void checkAndAuthorize() {
        // Ignores calls while an authorization is already in progress.
        if (busy) {
            return;
        }

        Service service;
        if (TextUtils.isEmpty(url)) {
            // May be null when no default service exists, which leads to the no-service branch
            // below.
            service = serviceManager.getDefault();
        } else {
            ServiceManager manager = serviceManager;
            String serviceUrl = url;
            Objects.requireNonNull(manager);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceUrl, "url");
            service = null;
            // Matching is by exact string equality on the service url; the first match in the
            // map's iteration order wins.
            if (!TextUtils.isEmpty(serviceUrl)) {
                for (Service candidate : manager.services.values()) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(serviceUrl, candidate.url)) {
                        service = candidate;
                        break;
                    }
                }
            }
        }

        // No service and offline: report it. No service and online: fetch or create one through
        // authorizeFromUrl.
        if (service == null) {
            if (!NetworkUtils.isOnline()) {
                if (showDialogs) {
                    // With a null tag nothing happens, and busy stays false so a later call can
                    // try again.
                    if (tag != null) {
                        ((ConfigCallback) tag).onNoService();
                    }
                } else {
                    // busy is set before the dialog appears; the same controller-bound callback
                    // serves both completion and the dialog action.
                    busy = true;
                    ConnectionErrorDialog dialog = new ConnectionErrorDialog(context);
                    dialog.completeCallback = new ConnectionDialogCallback(this);
                    dialog.actionListener = new ConnectionDialogCallback(this);
                    dialog.message = message;
                    dialog.showConnectionError();
                }
            } else {
                busy = true;
                authorizeFromUrl();
            }
        } else {
            // false is passed through confirmInternalMemory to the listener's first argument; a
            // created service goes there with true instead.
            busy = true;
            this.service = service;
            confirmInternalMemory(false);
        }
    }

    /**
     * Authorize if a url is specified or initiate procedure of fetching or creating a new service
     */
    public final void authorizeFromUrl() {
        // Progress is shown before the async work and hidden later by confirmInternalMemory or an
        // error handler.
        showProgress();

        // With a url, the service info is fetched on the io scheduler, mapped by
        // CacheHideCallback, and both outcomes are delivered on the main thread.
        if (!TextUtils.isEmpty(url)) {
            String serviceUrl = url;
            ServiceInfoCallable infoCallable = new ServiceInfoCallable(null, serviceUrl, 0);
            Single info = new SingleFromCallable<>(infoCallable).subscribeOn(Schedulers.io());
            CacheHideCallback mapper = new CacheHideCallback(this, 6);
            Single mapped = new SingleMap<>(info, mapper).observeOn(AndroidSchedulers.mainThread());
            MixedEventConsumer onSuccess = new MixedEventConsumer(this, 1);
            ResponseHandler onError = new ResponseHandler(this, 0);
            ConsumerSingleObserver consumer2 = new ConsumerSingleObserver<>(onSuccess, onError);
            mapped.subscribe(consumer2);
            subscription = consumer2;
        } else {
            // Without a url, BackgroundTask runs on the io scheduler and ServiceCreatedConsumer
            // receives its result on the main thread.
            BackgroundTask task = new BackgroundTask(this, 2);
            Single info = new SingleFromCallable<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ServiceCreatedConsumer onSuccess = new ServiceCreatedConsumer(this, 1);
            AuthorizationErrorConsumer onError = new AuthorizationErrorConsumer(this, 2);
            ConsumerSingleObserver consumer2 = new ConsumerSingleObserver<>(onSuccess, onError);
            info.subscribe(consumer2);
            subscription = consumer2;
        }
    }

    public void activateDevice(String host, String login, String password) {
        showProgress();

        // The service name is looked up on the io scheduler; both handlers receive the same host
        // and credentials along with the outcome.
        Single single = new SingleFromCallable<>(new ServiceNameFetcher(this, host, login, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver consumer2 = new ConsumerSingleObserver<>(
                new ServiceChooserHandler(this, host, login, password),
                new AuthErrorHandler(this, host, login, password));
        single.subscribe(consumer2);
        subscription = consumer2;
    }

    /**
     * Registers the service with the given name and credentials.
     */
    public final void registerService(String login, String password, String url, String serviceName) {
        showProgress();

        Service service = serviceManager.get(serviceName);
        // serviceManager.get is read on the calling thread before the task is scheduled.
        SingleFromCallable registerTask = new SingleFromCallable<>(new ServiceRegisterTask(this, service, serviceName, login, password, url));
        // LoginRetryAction runs as a side effect on the io thread where the error occurs, before
        // DeviceLimitHandler receives that error on the main thread.
        Single singleSource = new SingleDoOnError<>(registerTask, new LoginRetryAction(this, serviceName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver consumer2 = new ConsumerSingleObserver<>(
                new ServiceEventConsumer(this, 2),
                new DeviceLimitHandler(this, login, password, url, serviceName));
        singleSource.subscribe(consumer2);
        subscription = consumer2;
    }

    /**
     * Signs in with a login and a password.
     */
    public final void loadService(String login, String password) {
        showProgress();

        Single<Service> single = fetchService(login, password);

        // The terminal consumers add nothing; success and error handling happen inside
        // fetchService's doOnSuccess and doOnError.
        ConsumerSingleObserver consumer = new ConsumerSingleObserver<>(NoOpConsumer.INSTANCE, ErrorLogger.IGNORED);
        single.subscribe(consumer);
        subscription = consumer;
    }

    /**
     * Worker for {@link #loadService(String, String)}
     */
    public final Single<Service> fetchService(String login, String password) {
        // The default service is captured now; a later change of default does not affect this
        // request.
        Service service = serviceManager.getDefault();
        // Order matters: ServiceRetryAction sits before observeOn and runs on the io thread;
        // ResultConsumer and ErrorRetryHandler come after it and run on the main thread.
        return Single.fromCallable(new ServiceLoginTask(this, service, login, password))
                .doOnError(new ServiceRetryAction(this, service))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new ResultConsumer(this, 0))
                .doOnError(new ErrorRetryHandler(this, login, password));
    }

    /**
     * Signs in with an auth key handed out by an external login (the Auth0 flow): the device is
     * registered by that key under the given client name, as fetchService does with a login. The
     * work runs on the io scheduler; the result is delivered on the main thread, after the
     * controller has taken the service.
     */
    public final Single<Service> loginWithAuthKey(String authKey, String clientName) {
        // The lambda reads url and sessionHandler.serviceName when it runs on the io thread, not
        // when the Single is built.
        return Single.fromCallable(() -> deviceApi.registerByKey(url, sessionHandler.serviceName, authKey, clientName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new ResultConsumer(this, 0));
    }

    /**
     * Signs in with the auth key an external provider handed out (ServiceCheckFragment) under the
     * given client name, with progress shown meanwhile. The result goes to listener as with
     * loadService; an error goes through handleError.
     */
    public final void check(String authKey, String clientName) {
        showProgress();
        // Errors are routed to handleError, which clears busy, hides progress and shows the
        // device-error dialog unless dismissed.
        ConsumerSingleObserver<Service> consumer = new ConsumerSingleObserver<>(NoOpConsumer.INSTANCE, error -> handleError(this, error));
        loginWithAuthKey(authKey, clientName).subscribe(consumer);
        subscription = consumer;
    }

    /**
     * Registers the device when there are no services yet.
     */
    public final void registerIfNoServices(String login, String password) {
        // Registers only when there are no services at all. Any exception is caught and passed to
        // Timber, not rethrown.
        if (serviceManager.getAll().isEmpty()) {
            // The call runs on the calling thread; nothing here switches schedulers.
            try {
                deviceApi.register(login, password);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
            }
        }
    }

    /**
     * Unless the data can be stored without asking, alerts the user to confirm using internal memory;
     * otherwise reports the result right away.
     */
    public final void confirmInternalMemory(boolean isServiceCreated) {
        // Progress is hidden in both branches, because this is where a successful lookup or
        // creation ends.
        hideProgress();
        // The prompt appears only when the controller is not dismissed, external storage is not
        // writable, and internal memory has not been chosen in settings.
        if (!dismissed && !StorageUtils.externalWritable && !settings.isInternalMemory()) {
            // Bytes are turned into whole MiB by integer division; for example, 3,221,225,472
            // bytes gives "3072" and 1,572,863 bytes gives "1".
            String memory = Long.toString(StorageUtils.getStorageBytes(false,
                    StorageUtils.getFallbackDirectory(context)) / 1048576L);
            String message = context.getString(R.string.dlg_confirm_use_internal_memory, memory);

            // Shared by both buttons so that only the first answer is acted on.
            Ref<Boolean> selected = new Ref<>(Boolean.FALSE);

            var builder = new AlertDialog.Builder(context, R.style.Theme_Dravino_Info_Dialog_Alert);
            // Not cancelable, so the user must pick yes or no before the flow continues.
            builder.setCancelable(false);
            builder.setMessage(message);

            builder.setPositiveButton(R.string.btn_yes,
                    new ConfirmClickListener(this, selected, isServiceCreated));

            builder.setNegativeButton(R.string.btn_no,
                    new ConfirmOnceClickListener(this, selected, isServiceCreated));
            builder.show();
        } else {
            // No prompt needed, so the result is reported at once with the current service.
            notifyResult(isServiceCreated, service);
        }
    }

    public final void showDeviceError(boolean showSignIn, String message) {
        // One flag is shared by the cancel listener and all three buttons, so only the first of
        // them takes effect.
        Ref<Boolean> selected = new Ref<>(Boolean.FALSE);

        // Any exception while building or showing the dialog is caught and passed to Timber, not
        // rethrown.
        try {
            var builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.error_device_authorization);

            builder.setOnCancelListener(new AuthorizationCancelListener(this, selected));

            builder.setPositiveButton(context.getString(R.string.btn_retry),
                    new GuardedClickListener(this, selected, 1));

            builder.setNegativeButton(context.getString(R.string.btn_cancel),
                    new MultiClickListener(this, selected, 1));

            // The sign-in variant prefixes the message with the sign-in hint; otherwise the
            // neutral button offers feedback instead.
            if (showSignIn) {
                builder.setNeutralButton(R.string.sing_in,
                        new DebugCommandClickListener(this, selected, 0));
                builder.setMessage(context.getString(R.string.error_device_authorization_signin) + "\n" + message);
            } else {
                builder.setNeutralButton(R.string.pref_feedback,
                        new ConfirmActionClickListener(this, selected, 0));
                builder.setMessage(message);
            }

            builder.show();

        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
        }
    }

    /**
     * Error handling specific to authorization procedure
     */
    public final void showAuthorizationError(Throwable throwable, Action action) {
        String message;
        timber.log.Timber.Forest tree = timber.log.Timber.Forest;
        tree.tag("Authorization");
        tree.d(throwable);

        hideProgress();
        // Any IOException counts as a connection problem and gets a retry dialog that runs the
        // given action.
        boolean isConnectionError = throwable instanceof IOException;
        if (isConnectionError) {
            message = context.getString(R.string.error_connection);
        } else if (throwable instanceof ResponseException) {
            // Example: code 500 with the message "Server busy" shows "Server busy" unless 500 is
            // in StatusCodes.validCodes, in which case the generic error_user_authorization text
            // is shown.
            var httpError = (ResponseException) throwable;
            int code = httpError.code;
            // Codes 200 and 201 have fixed texts. Other codes show the server message unless it is
            // empty, the code is 0, or the code is one of StatusCodes.validCodes.
            if (code == 200) {
                message = context.getString(R.string.error_response_200);
            } else if (code == 201) {
                message = context.getString(R.string.error_response_201);
            } else {
                message = httpError.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    // The server message is shown only for codes outside this set
                    if (code == 0 || StatusCodes.validCodes.contains(Integer.valueOf(code))) {
                        message = context.getString(R.string.error_user_authorization);
                    }
                } else {
                    message = context.getString(R.string.error_user_authorization);
                }
            }
        } else {
            message = context.getString(R.string.error_user_authorization);
        }

        // With the controller dismissed, no dialog is shown; the pending request is disposed
        // instead.
        if (dismissed) {
            new AuthorizationException(message, throwable);
            disposeRequest();
        } else {
            if (isConnectionError) {
                var builder = new AlertDialog.Builder(context);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton(context.getString(R.string.btn_retry),
                        new RunActionClickListener(action));
                builder.setNegativeButton(context.getString(R.string.btn_cancel),
                        new ButtonClickListener(this, 0));
                builder.show();

            } else if (throwable instanceof ResponseException) {
                int code = ((ResponseException) throwable).code;
                if (code == 200) {
                    // Code 200 gets a plain OK-only dialog with the fixed error_response_200 text.
                    showErrorDialog(message);
                } else if (code != 201) {
                    var builder = new AlertDialog.Builder(context);
                    builder.setMessage(message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(context.getString(R.string.btn_retry),
                            DialogDismisser.INSTANCE);
                    builder.setNegativeButton(context.getString(R.string.btn_cancel),
                            new DialogCancelAction(this, 1));
                    builder.show();
                } else if (throwable instanceof DeviceLimitException) {
                    // The exception's extras go to ManageDevicesListener, which opens device
                    // management with them.
                    Bundle extras = ((DeviceLimitException) throwable).extras;
                    var builder = createAlert(message, R.string.error_access_not_available);
                    builder.setPositiveButton(R.string.manage_devices,
                            new ManageDevicesListener(this, extras));
                    builder.setNegativeButton(R.string.btn_cancel,
                            new DialogActionListener2(this, 0));
                    builder.setOnCancelListener(new app.auth.CancelListener(this));
                    builder.show();
                }

            } else {
                // Non-IO, non-response failures are passed to Timber before the generic dialog.
                timber.log.Timber.Forest.e(throwable);
                var builder = new AlertDialog.Builder(context);
                String userError = context.getString(R.string.error_user_authorization);
                builder.setMessage(userError);
                builder.setCancelable(false);

                builder.setPositiveButton(context.getString(R.string.btn_retry),
                        DismissOnlyClickListener.INSTANCE);
                builder.setNegativeButton(context.getString(R.string.btn_cancel),
                        new DialogClickListener(this, 0));

                builder.show();
            }
        }
    }

    public final void unregisterService(String activationNumber, String clientNumber, String userName) {
        timber.log.Timber.Forest tree = timber.log.Timber.Forest;
        tree.tag("AuthorizationChecker");
        // The default service and the service count are logged before the request is built.
        if (serviceManager.getDefault() != null) {
            tree.i(serviceManager.getDefault().getDisplayName());
        } else {
            tree.i("Service is null.");
        }
        var count = serviceManager.size();
        String countMessage = "mServiceManager.getServicesCount() == " + count;
        tree.tag("AuthorizationChecker");
        tree.i(countMessage);
        AuthorizationManager manager = deviceApi;
        // A default service is needed: its fields are read unconditionally below.
        Service service = serviceManager.getDefault();
        Objects.requireNonNull(manager);
        ServerRequest request = new ServerRequest("unregister", false);
        // includeAuth is turned off; the authentication element is written into extraXml instead.
        request.includeAuth = false;
        // A null userName falls back to the service's user name, or to its logon name when that is
        // null or empty.
        if (userName == null) {
            // Example: an email of "" or null makes subtitle the user name sent.
            String serviceUserName = service.email;
            if (serviceUserName != null && !serviceUserName.isEmpty()) {
                userName = service.email;
            } else {
                userName = service.subtitle;
            }
        }
        // Every value is escaped before insertion; for example, a user name "a<b" becomes
        // "a&lt;b".
        request.extraXml = String.format("<service-name>%s</service-name><authentication><user-name>%s</user-name><activation-number>%s</activation-number><client-number>%s</client-number></authentication>",
                escapeXml(service.name), escapeXml(userName), escapeXml(activationNumber), escapeXml(clientNumber));
        request.sendWithDefaultTimeout(service, null);
    }

    // Escapes markup characters so a value can't break out of its XML element; null stays null.
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Notifies listener about result of authorization procedure
     *
     * @param onSuccess passed on to the listener
     * @param service   the service passed on to the listener
     */
    public final void notifyResult(boolean onSuccess, Service service) {
        // busy is cleared before the callback so the listener can start another authorization at
        // once.
        busy = false;
        AuthorizationResultListener listener = this.listener;
        // Without a listener the result is dropped.
        if (listener != null) {
            listener.onResult(onSuccess, service);
        }
    }

    /**
     * Creates alert with message, title and an OK button, and no cancel button.
     */
    public final AlertDialog.Builder createAlert(String msg, int alertTitleId) {
        var builder = new AlertDialog.Builder(context);
        builder.setTitle(alertTitleId);
        builder.setMessage(msg);
        // The OK button uses the shared OkClickListener instance.
        builder.setPositiveButton(context.getString(R.string.btn_ok), OkClickListener.INSTANCE);
        return builder;
    }

    /**
     * Shows dialog with a message and an OK button.
     */
    public final void showErrorDialog(String message) {
        createAlert(message, R.string.error_dialog_title).show();
    }

    public final void showProgress() {
        ProgressCallbacks viewCallbacks = this.viewCallbacks;
        // A null viewCallbacks means no progress UI is attached, so the call does nothing;
        // hideProgress below works the same way.
        if (viewCallbacks != null) {
            viewCallbacks.show();
        }
    }

    public final void hideProgress() {
        ProgressCallbacks viewCallbacks = this.viewCallbacks;
        if (viewCallbacks != null) {
            viewCallbacks.hide();
        }
    }

    public interface AuthorizationHook {
    }

    public interface AuthorizationResultListener {
        /**
         * onSuccess carries the flag passed to confirmInternalMemory or notifyResult, and service
         * may be null if none was set.
         */
        void onResult(boolean onSuccess, Service service);
    }

    public interface ProgressCallbacks {
        void show();

        void hide();
    }
}
