/*
 * Looks up a hotspot status for the current Wi-Fi network and delivers it either to UI observers
 * of statusSubject or, when nobody observes, to a system notification. A RELOAD message on the
 * main-looper handler calls refreshStatus, which sets the fetching flag and runs work on the io
 * scheduler. sendStatusRequest sends the connected BSSID and bloom-filtered scan MACs, parses the
 * reply into a MiroVik and, when it differs, moves currentStatus to previousStatus and emits the
 * new one. observeStatus replays a fresh cached status or schedules a reload, and shouldNotify
 * throttles notifications per id through the "Hotspot" preferences.
 */
package hotspot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import parsers.ColorListParser;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;

import app.auth.DialogActionListener;

import app.access.NetworkUtils;
import app.access.Ref;
import app.access.SignalStrengthComparator;
import app.access.TaskRunnable;

import app.callbacks.PermissionDialogClickListener;

import app.catalog6.EventQueue;
import app.catalog6.ServerRequest;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.RemoteConfig;

import app.mirovik.MiroVik;

import app.wifi.WifiScanner;

import app.bloom.BloomFilter;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import permissions.PermissionUtils;

import timber.log.Timber;

import app.util.ParseUtils;

public final class HotspotManager {

    /**
     * Read under the statusSubject lock in observeStatus and replaced in sendStatusRequest;
     * previousStatus is only ever assigned the value currentStatus held just before a change.
     */
    public volatile MiroVik         currentStatus       = new MiroVik();
    public volatile MiroVik         previousStatus      = new MiroVik();

    public final SharedPreferences prefs;
    /**
     * Whether this subject has observers decides between emitting to the UI and posting a
     * notification, and gates scheduleReload, RELOAD handling and clearDisposables; it also serves
     * as the lock for observeStatus and clearDisposables.
     */
    public final PublishSubject<Pair<MiroVik, Boolean>> statusSubject;
    public final ServiceReachability                    coreService;
    public final AppConfig appConfig;
    public final Lazy<RemoteConfig>                     remoteConfigProvider;
    public final AppSettings preferencesProvider;
    public final DialogNotifications                    notifier;
    public final Context                                context;
    public final ReloadHandler                          reloadHandler       = new ReloadHandler();

    /**
     * Set to true by refreshStatus and not reset in this class, so further refreshes are skipped
     * until something else clears it.
     */
    public volatile boolean fetching;
    /**
     * When true, sendStatusRequest creates hotspotFilter and adds the matching scan-result MACs to
     * the request.
     */
    public volatile boolean locationEncrypted;

    /**
     * maxAge is a window in milliseconds that observeStatus compares with the time since
     * lastFetchTime, which holds epoch milliseconds from the start of the last request.
     */
    public volatile int  maxAge;
    public volatile long lastFetchTime;
    /**
     * Network identifier captured at the start of the last request; observeStatus reuses the
     * cached status only while it still matches.
     */
    public String        lastBssid;
    /**
     * Loaded from and saved to "HS.NOTIF.LAST"; shouldNotify treats a different id as a network
     * switch.
     */
    public String        lastNotifiedId;
    /**
     * Stored by requestLocationPermission and run at most once by runPendingAction, which clears
     * it first.
     */
    @Nullable
    public Runnable      pendingAction;
    /**
     * While non-null, its scanResult bloom filter decides which scanned access points are
     * reported.
     */
    @Nullable
    public WifiScanner hotspotFilter;

    public CompositeDisposable disposables;

    public interface StatusCallback extends Consumer<Pair<MiroVik, Boolean>> {}

    public HotspotManager(Context context,
            ServiceReachability coreService,
            AppConfig appConfig,
            AppSettings preferencesProvider,
            DialogNotifications notifier,
            Lazy<RemoteConfig> remoteConfigProvider) {
        this.context                   = context;
        this.coreService               = coreService;
        this.appConfig                 = appConfig;
        this.remoteConfigProvider      = remoteConfigProvider;
        this.preferencesProvider       = preferencesProvider;
        this.notifier                  = notifier;
        this.prefs                     = preferencesProvider.getPrefs("Hotspot");
        this.lastNotifiedId            = this.prefs.getString("HS.NOTIF.LAST", null);
        String lastWelcomedMiroVikId   = this.prefs.getString("HS.WELCOME.LAST", null);
        this.statusSubject             = PublishSubject.create();
        this.disposables               = new CompositeDisposable();

        // With the feature flag off, the constructor stops here, so there is no core-service
        // subscription, no network listener and no initial RELOAD.
        if (isUnavailable()) {
            return;
        }

        if (this.locationEncrypted) {
            this.hotspotFilter = new WifiScanner();
        }

        // The remote flag defaults to true, so unless it is turned off the stored welcome id is
        // cleared on every construction.
        if (remoteConfigProvider.get().getBoolean("HOTSPOT_WELCOME_POPUP_SHOW_ON_START", true)) {
            this.prefs.edit().remove("HS.WELCOME.LAST").apply();
        }

        // Removing before sending keeps at most one RELOAD queued; the handler calls refreshStatus
        // only if observers exist when it runs.
        this.reloadHandler.removeMessages(RELOAD);
        this.reloadHandler.sendEmptyMessage(RELOAD);

        if (this.locationEncrypted && isLocationOptedOut()) {
            // ignore
        }

        // The subscription lives in disposables, which clearDisposables may empty; observeStatus
        // adds a new one when the first observer arrives.
        this.disposables.add(coreService.subscribe(new ListResultConsumer(this)));
        NetworkUtils.addListener(new ValueConsumer(this, 0));
    }

    public boolean isUnavailable() {
        return !appConfig.featureFlags.isHotspotsEnable;
    }

    /**
     * Runs only when no fetch is flagged, the feature is enabled and coreService has a best
     * service; the work runs on the io scheduler and TaskRunnable receives completion.
     */
    public void refreshStatus() {
        if (fetching || isUnavailable() || coreService.getBestService() == null) {
            return;
        }

        fetching = true;
        disposables.add(Completable.fromAction(new ViewRunnable(this, 0))
                .subscribeOn(Schedulers.io())
                .hide()
                .subscribe(new TaskRunnable(this, 1)));
    }

    /**
     * Blocking network call that builds the request XML, sends it to the best service and
     * publishes any change in status.
     */
    public void sendStatusRequest() {
        final Ref<MiroVik> statusRef = new Ref<MiroVik>(currentStatus);
        Service service = coreService.getBestService();
        // Captured before the request so observeStatus can tell whether the cached reply belongs
        // to the current network.
        lastBssid = NetworkUtils.getCurrentNetwork();
        lastFetchTime = System.currentTimeMillis();

        StringBuilder requestExtra = new StringBuilder();
        WifiManager manager = (WifiManager) NetworkUtils.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String currentBssid = "";
        // Any failure reading connection info leaves currentBssid as the empty string, which is
        // still converted and sent.
        try {
            WifiInfo info = manager.getConnectionInfo();
            if (info != null) {
                currentBssid = info.getBSSID();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }

        requestExtra.append("<CurrentMACAddress>").append(NetworkUtils.macToBigInteger(currentBssid)).append("</CurrentMACAddress>");

        if (hotspotFilter != null) {
            StringBuilder macArray = new StringBuilder();
            WifiScanner scanner = hotspotFilter;
            List<BigInteger> macs = new ArrayList<>(10);

            // Scan results are only read with both location permissions granted, strongest first
            List<ScanResult> scanResults = new ArrayList<>();
            try {
                Context appContext = NetworkUtils.context;
                if (appContext != null
                        && PermissionUtils.hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        && PermissionUtils.hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    WifiManager wifiManager = (WifiManager) NetworkUtils.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        List<ScanResult> results = wifiManager.getScanResults();
                        if (results != null && !results.isEmpty()) {
                            // Sorting happens in place on the list from WifiManager so the
                            // reported MACs come out strongest first.
                            Collections.sort(results, SignalStrengthComparator.SIGNAL_COMPARATOR);
                            scanResults = results;
                        }
                    }
                }
            } catch (Throwable e) {
                Timber.e(e);
            }

            // Keep only access points whose MAC is contained in the hotspot bloom filter
            for (ScanResult result : scanResults) {
                BigInteger mac = NetworkUtils.macToBigInteger(result.BSSID);
                BloomFilter filter = scanner.scanResult;
                boolean matches = false;
                if (filter != null && mac != null) {
                    byte[] bytes = mac.toString().getBytes();
                    // Two seeded murmur hashes of the decimal MAC text feed double hashing; hash1
                    // becomes the seed of hash2.
                    long hash1 = Integer.toUnsignedLong(ColorListParser.murmurHash(bytes, bytes.length, -1756908916));
                    long hash2 = Integer.toUnsignedLong(ColorListParser.murmurHash(bytes, bytes.length, (int) hash1));
                    int setBits = 0;
                    for (int i = 0; i < filter.hashCount; i++) {
                        // Probe i uses the low 32 bits of i*hash2+hash1 as unsigned, modulo
                        // bitCount; e.g. hash1=10, hash2=7, bitCount=100 gives bits 10, 17, 24,
                        // and bit 17 is tested in bits[2] with mask 1<<1.
                        long bit = Integer.toUnsignedLong((int) (i * hash2 + hash1)) % filter.bitCount;
                        if (((byte) (1 << (int) (bit % 8L)) & filter.bits[(int) (bit >> 3)]) != 0) {
                            setBits++;
                        }
                    }
                    // A MAC is kept only if every one of the hashCount probed bits is set; a
                    // single clear bit rejects it.
                    matches = setBits == filter.hashCount;
                }
                if (matches) {
                    macs.add(mac);
                }
            }

            // Produces a comma-separated list such as "a,b,c" in signal order, with no trailing
            // comma.
            for (final BigInteger bssid : macs) {
                if (macArray.length() != 0) {
                    macArray.append(",");
                }

                macArray.append(bssid);
            }

            // The element is left out entirely when no scanned MAC passes the filter.
            if (macArray.length() != 0) {
                requestExtra.append("<HotSpotMACAddresses>").append(macArray).append("</HotSpotMACAddresses>");
            }
        }

        ServerRequest request = new ServerRequest("get-hotspot-status", false);
        request.extraXml = requestExtra.toString();

        // statusRef is seeded with currentStatus, so if the reply never replaces it the comparison
        // below finds no change and nothing is emitted.
        request.responseElement.getChild("account-status").setStartElementListener(new MirovikStartListener(this, statusRef));
        request.responseElement.getChild("call-interval").setEndTextElementListener(new ElementEndListener(this, 0));

        try {
            // Any exception from sending or parsing is caught and logged below, so status, subject
            // and notification stay untouched on failure.
            request.sendWithDefaultTimeout(service, null);
            // The reply sets locationEncrypted, so the filter is first made here once a zone turns it on.
            if (locationEncrypted && hotspotFilter == null) {
                hotspotFilter = new WifiScanner();
            }
            // This compares whole MiroVik objects, not just sponsorship.
            boolean sponsorshipChanged = !currentStatus.equals(statusRef.value);
            if (locationEncrypted && isLocationOptedOut()) {
                // ignore
            }

            if (sponsorshipChanged) {
                EventQueue.flush();
                // The old status is kept so observeStatus can compare sponsorship between the last
                // two values.
                previousStatus = currentStatus;
                currentStatus = statusRef.value;
                statusSubject.onNext(new Pair<MiroVik, Boolean>(statusRef.value, sponsorshipChanged));

                // Checked after emitting: with observers attached the UI shows the status and any
                // notification is cancelled, otherwise a notification is considered.
                boolean displayNotification = !statusSubject.hasObservers();

                if (displayNotification) {
                    if (currentStatus.isSponsored()) {
                        if (shouldNotify(currentStatus.id)) {
                            notifier.showNotification(
                                    context,
                                    context.getString(R.string.app_label),
                                    TextUtils.isEmpty(currentStatus.message) ? currentStatus.mirovikName : currentStatus.message);
                            // Recording the time under "HS.NOTIF.<id>" and the id under
                            // "HS.NOTIF.LAST" feeds the throttle in shouldNotify, also across
                            // restarts.
                            String id = currentStatus.id;
                            prefs.edit()
                                    .putLong("HS.NOTIF." + id, System.currentTimeMillis())
                                    .putString("HS.NOTIF.LAST", id)
                                    .apply();
                            lastNotifiedId = id;
                        }
                    } else {
                        notifier.cancelNotification(context);
                    }
                } else {
                    notifier.cancelNotification(context);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public boolean isLocationOptedOut() {
        return preferencesProvider.mainPrefs.getBoolean("HS.LOCFENC.OPTOUT", false);
    }

    /**
     * Disposables are cleared only when no observer remains; the lock stops this from racing with
     * observeStatus subscribing a first observer.
     */
    public void clearDisposables() {
        try {
            synchronized (statusSubject) {
                if (!statusSubject.hasObservers()) {
                    disposables.clear();
                }
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    /**
     * Debounces reloads: a new call within 250 ms replaces the pending RELOAD, and nothing is
     * scheduled without observers.
     */
    public void scheduleReload() {
        if (statusSubject.hasObservers()) {
            reloadHandler.removeMessages(RELOAD);
            reloadHandler.sendEmptyMessageDelayed(RELOAD, 250L);
        }
    }

    /**
     * Subscribes the callback on the main thread, then either replays the current status or
     * schedules a reload; an IllegalStateException yields an empty disposable instead of a live
     * subscription.
     */
    public Disposable observeStatus(StatusCallback callback) {
        try {
            synchronized (statusSubject) {
                boolean hadObservers = statusSubject.hasObservers();
                Disposable disposable = statusSubject.observeOn(AndroidSchedulers.mainThread()).hide().subscribe(callback);

                // Compares only the sponsorship field of the last two statuses, unlike the
                // whole-object check in sendStatusRequest.
                boolean sponsorshipChanged = currentStatus.sponsorship != previousStatus.sponsorship;

                // With the feature disabled, the current status is emitted as-is and no request is
                // ever made.
                if (isUnavailable()) {
                    statusSubject.onNext(new Pair<MiroVik, Boolean>(currentStatus, sponsorshipChanged));
                } else {

                    // The first observer restores the core-service subscription that
                    // clearDisposables drops when observers are gone.
                    if (!hadObservers) {
                        disposables.add(coreService.subscribe(new ListResultConsumer(this)));
                    }

                    String bssid = lastBssid;
                    String currentNetwork = NetworkUtils.getCurrentNetwork();
                    // The cache counts as matching when both network values are empty or both are
                    // equal and non-empty; an empty one next to a non-empty one always forces a
                    // reload.
                    if ((TextUtils.isEmpty(bssid)
                            && TextUtils.isEmpty(currentNetwork))
                            || (!TextUtils.isEmpty(bssid)
                            && bssid.equals(currentNetwork))) {
                        // E.g. maxAge 60000 with the last fetch 30000 ms ago reuses the cached
                        // status; while maxAge is 0 only a fetch in the same millisecond
                        // qualifies.
                        if (System.currentTimeMillis() - lastFetchTime <= maxAge) {
                            statusSubject.onNext(new Pair<MiroVik, Boolean>(currentStatus, sponsorshipChanged));
                            notifier.cancelNotification(context);
                            return disposable;
                        }
                    }

                    reloadHandler.removeMessages(RELOAD);
                    reloadHandler.sendEmptyMessageDelayed(RELOAD, 250L);
                }

                return disposable;
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Returns true when a rationale dialog was shown or a permission request was made, false when
     * permission is already granted or no request was made; any non-null action is stored first in
     * every case.
     */
    public boolean requestLocationPermission(final Activity activity, @Nullable Runnable action) {
        if (action != null) {
            this.pendingAction = action;
        }

        if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false;
        }

        // The rationale dialog is shown instead of requesting directly; its Allow button, Cancel
        // button and cancel listener each handle the follow-up.
        if (PermissionUtils.shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(R.string.hotspot_enable_gifts)
                    .setMessage(R.string.hotspot_enable_location_application)
                    .setPositiveButton(R.string.btn_allow, new PermissionDialogClickListener(activity, 1))
                    .setNegativeButton(R.string.btn_cancel, new DialogActionListener(this, 1))
                    .setOnCancelListener(new PresenterCancelListener(this))
                    .setCancelable(true);

            builder.show();
            return true;
        }

        if (!PermissionUtils.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false;
        }

        return true;
    }

    /**
     * Clearing pendingAction before running it keeps the action from running twice, even if it
     * triggers this method again.
     */
    public void runPendingAction() {
        if (locationEncrypted && isLocationOptedOut()) {
            // ignore
        }

        Runnable action = pendingAction;
        if (action != null) {
            this.pendingAction = null;
            action.run();
        }
    }

    /**
     * Returns false for an empty id or when notifications are disabled; otherwise true if the
     * interval has passed since this id's last notification, or if switch notifications are on and
     * the id differs from the last one notified.
     */
    public boolean shouldNotify(String miroVikId) {
        boolean shouldNotify = false;
        boolean disabled = appConfig.features.notificationsDisabled;
        String uid = miroVikId;

        if (!TextUtils.isEmpty(uid) && !disabled) {
            String prefName = "HS.NOTIF." + uid;
            // A missing entry reads as 0, so an id never notified before always passes the time
            // check.
            long lastNotify = prefs.getLong(prefName, 0);
            final RemoteConfig remoteConfig = remoteConfigProvider.get();
            Map<String, String> values = remoteConfig.source.getValues();
            // The remote value is in hours: "5" gives 5*3600000 = 18,000,000 ms, and a missing
            // value or map gives 3 hours, 10,800,000 ms, with 3 also given to parseInt as its
            // fallback.
            long interval = (values != null && values.containsKey("HOTSPOT_NOTIFICATION_INTERVAL")
                    ? ParseUtils.parseInt(values.get("HOTSPOT_NOTIFICATION_INTERVAL"), 3) : 3) * 3600000L;

            boolean showOnSwitch = remoteConfigProvider.get().getBoolean("NOTIFICATION_SHOW_ON_SWITCH", false);
            shouldNotify = (System.currentTimeMillis() - lastNotify > interval)
                    || (showOnSwitch && !uid.equals(lastNotifiedId));

            Timber.tag("MIROVIK").d(uid + " shouldShowNotification " + shouldNotify + ": " + (System.currentTimeMillis() - lastNotify > interval)
                    + " || " + (showOnSwitch && !uid.equals(lastNotifiedId)));
        }
        return shouldNotify;
    }

    private static final int RELOAD = 1;

    /**
     * Bound to the main looper, so RELOAD handling and the refreshStatus guard check run on the
     * main thread.
     */
    final class ReloadHandler extends Handler {
        private ReloadHandler() {
            super(Looper.getMainLooper());
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RELOAD: {
                    final String text = "RELOAD " + "hasObservers: " + statusSubject.hasObservers();
                    Timber.tag("MIROVIK").d(text);
                    // A reload queued while observers were attached is dropped if they have all
                    // left by the time it runs.
                    if (statusSubject.hasObservers()) {
                        refreshStatus();
                    }
                }
                default: {
                    super.handleMessage(msg);
                }
            }
        }
    }
}
