/*
 * Works out and holds the identity and client details this app reports about itself: the build's
 * version, device and package facts, an affiliation label, a persistent device id and its MD5
 * hash. The constructor does all the work in a fixed order. It reads the package info, then
 * resolves the affiliation from preferences or the system partition, then loads the id settings,
 * records the build for update detection, and finally resolves the device id. Most later fields
 * are copied from values set during construction and do not follow later changes. Only
 * remoteAffiliation and advertisingId arrive asynchronously, on the main thread, after the
 * constructor returns.
 */
package app.config

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.access.Ref
import settings.SettingsFunction
import com.evsanor.eldoradonewstimes.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import logging.Log2
import permissions.PermissionUtils
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipFile

@SuppressLint("HardwareIds", "CheckResult")
class DeviceIdentifier(context: Context) {
    @JvmField val context: Context

    @JvmField val osVersion: String = Build.VERSION.RELEASE

    @JvmField val manufacturer: String = Build.MANUFACTURER

    @JvmField val model: String = Build.MODEL

    @JvmField val packageName: String
    @JvmField val serviceName: String

    val libraryVersion = "6.6"

    val preferences: SharedPreferences

    /**
     * Rank of the source the current deviceId came from: 0 when nothing is stored, otherwise one
     * of the ID_ALGORITHM constants.
     */
    var idAlgorithm: Int
    @JvmField var deviceId: String? = null
    var versionCode: Long
    /**
     * "android_" followed by deviceId after the package suffix is applied; this is the text that
     * gets hashed.
     */
    @JvmField var prefixedId: String? = null

    /**
     * 32 lowercase hex characters; it stays null only if MD5 is unavailable.
     */
    @JvmField var hashedId: String? = null
    /**
     * Starts as the post-loaded label and is replaced by a cached, system-apk or pre-loaded value
     * in init.
     */
    var affiliation: String

    /**
     * True when the build number differs from the one recorded on the previous construction.
     */
    var appUpdated: Boolean

    @SuppressLint("HardwareIds")
    @JvmField val androidId: String?

    @JvmField var remoteAffiliation: String? = null

    /** Sent as <advertising-id> in server requests: the advertising id, set together with remoteAffiliation. */
    @JvmField var advertisingId: String? = null

    /** Sent as <vendor-id> in server requests: the Android id. */
    @JvmField val vendorId: String?

    @JvmField val userAgent: String

    @JvmField var versionName: String

    val versionInfo: String

    val networkOperator: String

    /**
     * When both flags are set, includePackageInId wins and the package is joined with "_" rather
     * than ".".
     */
    val includePackageInId: Boolean
    val appendPackageToId: Boolean

    init {
        this.context = context
        packageName = context.packageName
        serviceName = context.getString(R.string.service_name)
        preferences = context.getSharedPreferences(ProfileEvent.PREFERENCES.key(), Context.MODE_PRIVATE)
        versionCode = -1L
        affiliation = context.resources.getString(R.string.affiliation_postloaded)
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        vendorId = androidId
        // BundleFetcher runs on the io scheduler and its string result is written to both
        // remoteAffiliation and advertisingId on the main thread, so both stay null until that
        // callback runs.
        SingleFromCallable(BundleFetcher(this, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerSingleObserver(SettingsFunction({ result: String -> remoteAffiliation = result; advertisingId = result }, 2), Functions.ON_ERROR_MISSING))

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName falls back to the library version, so versionName is never null.
            versionName = packageInfo.versionName ?: libraryVersion
            versionCode = packageInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            Log2.logger.logException(e)
            // versionCode keeps its -1 default in this case, which getBuildNumber and versionInfo
            // then report.
            versionName = libraryVersion
        }

        val tmp = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Operator name as reported by TelephonyManager; it may be empty on devices without a SIM
        // or network.
        networkOperator = tmp.networkOperatorName


        // Ref wraps the value so that AffiliationApkFilter can write a found affiliation back
        // while the directory is being listed.
        var tmpAffiliation = Ref(preferences.getString(PREF_AFFILIATION, null))
        if (TextUtils.isEmpty(tmpAffiliation.value)) {
            // read affiliation from apk installed in system
            try {
                val dir = File("/system/app")
                val pm = context.packageManager
                val flags = pm.getApplicationInfo(context.packageName, 32768).flags
                // Only updated system apps search the system partition; a system app that was
                // never updated is labelled pre-loaded, and any other app keeps the post-loaded
                // default.
                if ((flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    // updated system app
                    val files = dir.list(AffiliationApkFilter(tmpAffiliation, pm, this.context))
                    if (TextUtils.isEmpty(tmpAffiliation.value)) {
                        // affiliation not found by the filter
                        var zip: ZipFile? = null
                        var reader: BufferedReader? = null
                        try {
                            if (files != null) {
                                // Opens each listed apk in turn; the first one that contains the
                                // asset supplies its first line and ends the search.
                                for (fileEntry in files) {
                                    zip = ZipFile(File(dir, fileEntry).absolutePath)
                                    val entry = zip.getEntry("assets/affiliation_system.txt")
                                    if (entry != null) {
                                        reader = BufferedReader(InputStreamReader(zip.getInputStream(entry)))
                                    }
                                    if (reader != null) {
                                        tmpAffiliation.value = reader.readLine()
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log2.logger.logException(e)
                        }
                        // Closing happens after the loop, whether it found a value, ran out of
                        // files or threw.
                        try {
                            reader?.close()
                        } catch (e: IOException) {
                            Log2.logger.logException(e)
                        }
                        try {
                            zip?.close()
                        } catch (e: IOException) {
                            Log2.logger.logException(e)
                        }
                    }
                    // Only a found value is cached, so the pre-loaded label is worked out again on
                    // every construction.
                    if (!TextUtils.isEmpty(tmpAffiliation.value)) {
                        affiliation = tmpAffiliation.value ?: ""
                        // store fetched affiliation
                        val editor = preferences.edit()
                        editor.putString(PREF_AFFILIATION, affiliation)
                        editor.apply()
                    }
                } else if ((flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    // preinstalled system app => preloaded
                    affiliation = this.context.getString(R.string.affiliation_preloaded)
                }
            } catch (e: Exception) {
                Log2.logger.logException(e)
            }

        } else {
            // A cached affiliation always takes precedence, so the system partition is read at
            // most until a value has been stored.
            affiliation = tmpAffiliation.value ?: ""
        }

        includePackageInId = context.resources.getBoolean(R.bool.device_id_includes_package)
        appendPackageToId = context.getString(R.string.user_id_package_append).toBoolean()
        // These three settings must be loaded before resolveDeviceId, because it reads idAlgorithm
        // and updateHashedId reads both package flags.
        idAlgorithm = preferences.getInt(PREF_KEYS_DEVICE_ID_ALGORITHM, 0)

        val updateDetectionPrefs = context.getSharedPreferences(UPDATE_DETECTION_PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // With a recorded build, the app counts as updated when the build changed, for example 41
        // recorded and 42 now. With no record, it counts as updated only if a device id was saved
        // earlier, which means an earlier install already ran.
        appUpdated = if (updateDetectionPrefs.contains(UPDATE_DETECTION_LAST_KNOWN_APP_VERSION)) {
            updateDetectionPrefs.getLong(UPDATE_DETECTION_LAST_KNOWN_APP_VERSION, -10L) != versionCode
        } else {
            preferences.getString(PREF_KEYS_DEVICE_ID, null) != null
        }
        // Records the current build so the next construction compares against it.
        with(updateDetectionPrefs.edit()) {
            putLong(UPDATE_DETECTION_LAST_KNOWN_APP_VERSION, versionCode)
            apply()
        }

        // Runs last because it depends on versionCode-independent settings loaded above, and the
        // fields declared after this init block copy hashedId and deviceId from its result.
        resolveDeviceId()

        // For example, "NewsKiosk/6.6 (Android 14; Maker/Model) a.b/2.0" for package a.b at
        // version 2.0.
        userAgent = String.format("NewsKiosk/%s (Android %s; %s/%s) %s/%s", libraryVersion, Build.VERSION.RELEASE, manufacturer, model, packageName, versionName)
        versionInfo = String.format(Locale.US, "%s/%s\n%s", versionName, versionCode, packageName)
    }

    /**
     * The key an exported log archive is encrypted with (see LogArchiver): the hashed device id,
     * set once the constructor has resolved the device id.
     */
    @JvmField
    val exportKey: String? = hashedId

    /**
     * Computed on every read from the current deviceId (0 when it is null), unlike clientNumber,
     * which is fixed at construction.
     */
    @get:JvmName("idHashCode")
    val idHashCode
        get() = deviceId.hashCode()

    /**
     * Adds the package suffix at most once: with package a.b and includePackageInId set, "abc"
     * becomes "abc_a.b". A second call leaves it alone because it already ends with a.b.
     */
    fun updateHashedId() {
        deviceId?.also { deviceId ->
            if (!deviceId.endsWith(packageName)) {
                if (includePackageInId) {
                    this.deviceId += "_" + packageName
                } else if (appendPackageToId) {
                    this.deviceId += "." + packageName
                }
            }
        }
        prefixedId = "android_" + deviceId

        try {
            val md = MessageDigest.getInstance("MD5")
            // The hash input is a fixed salt followed by prefixedId, encoded as UTF-8.
            md.update(("<device-id-salt>" + prefixedId).toByteArray(charset("UTF-8")))
            val digest = md.digest()
            val bi = BigInteger(1, digest)
            val hex = bi.toString(16)
            val hexLength = digest.size * 2
            // BigInteger drops leading zeros, so a digest whose first byte is 0x0a gives 31 hex
            // characters and one '0' is put back in front to reach 32.
            hashedId = if (hex.length == hexLength) {
                hex
            } else {
                val buffer = StringBuilder(hexLength)
                for (i in (hexLength - hex.length) downTo 1) {
                    buffer.append('0')
                }
                buffer.append(hex).toString()
            }
        } catch (e: NoSuchAlgorithmException) {
            val logger = Log2.logger
            logger.tag(DeviceIdentifier::class.java.name)
            logger.error(e, "MD5 algorythm is not supported")
        }

    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun resolveDeviceId(): Int {
        // A valid stored id is reused together with its stored rank, so the id stays stable across
        // launches.
        deviceId = preferences.getString(PREF_KEYS_DEVICE_ID, null)
        if (deviceId != null && isValidDeviceId()) {
            updateHashedId()
            return idAlgorithm
        }

        // Each fallback runs only if the current rank is below it. A stored rank of 3 with an
        // invalid id therefore skips the IMEI and Android id steps and goes straight to a random
        // UUID.
        if (idAlgorithm < ID_ALGORITHM_PHONE_UID && context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
            PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                val tManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // May throw SecurityException despite the permission check; that exception is
                // logged and the code moves on to the Android id.
                deviceId = tManager.deviceId
                idAlgorithm = ID_ALGORITHM_PHONE_UID

                if (isValidDeviceId()) {
                    updateHashedId()
                    return idAlgorithm
                }
            } catch (se: SecurityException) {
                Log2.logger.logException(se)
            }

        }

        // Reached after an invalid IMEI as well, because the IMEI step leaves the rank at 1.
        if (idAlgorithm < ID_ALGORITHM_ANDROID_ID) {
            deviceId = androidId
            idAlgorithm = ID_ALGORITHM_ANDROID_ID

            if (isValidDeviceId()) {
                updateHashedId()
                return idAlgorithm
            }
        }

        // Uses a fresh random UUID every time it is reached. The result only survives the process
        // if saveDeviceId is called, because nothing in this class calls it.
        if (idAlgorithm <= ID_ALGORITHM_SYNTHETIC_UID) {
            deviceId = UUID.randomUUID().toString()
            idAlgorithm = ID_ALGORITHM_SYNTHETIC_UID
        }

        // The hash is recomputed on every exit path so that hashedId always matches the chosen
        // deviceId.
        updateHashedId()
        return idAlgorithm
    }

    // Client values sent in request headers and client-info blocks (read from Java as fields).
    /** Version string of the installed app, e.g. "5.2.1". */
    @JvmField val appVersion: String = versionName

    /** Version of the reader library; sent instead of appVersion when the app runs in SDK mode. */
    @JvmField val sdkVersion: String = libraryVersion

    /** The software version of the client-info block: the app's own version. */
    @JvmField val softwareVersion: String = versionName

    /** Same as appVersion, under the name the issue URL parameters use. */
    @JvmField val clientVersion: String = versionName

    /** Version reported to the external-auth web bridge. */
    @JvmField val codeVersion: String = versionName

    /**
     * The platform label is fixed for every request.
     */
    @JvmField val platform: String = "Android"

    /** Identifies this installation: the hashed device id resolved in init. */
    @JvmField val installKey: String? = hashedId

    /** The service this build talks to by default (R.string.service_name). */
    @JvmField val defaultServiceName: String = serviceName

    /** Client number sent with authentication; the same value as idHashCode(). */
    @JvmField val clientNumber: Int = idHashCode

    /**
     * Returns the hash captured at construction, so it does not change if deviceId is resolved
     * again.
     */
    fun getClientNumber(): Int = clientNumber

    /**
     * The label is loaded through the package manager, whereas brandedName reads the app_name
     * resource directly.
     */
    @JvmField val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /** Display name when branding is enabled: the app label from resources. */
    @JvmField val brandedName: String = context.getString(R.string.app_name)

    @JvmField val deviceModel: String = model

    /** Default name offered for this device in the authorization form. */
    @JvmField val clientName: String = "$manufacturer $model"

    /**
     * Captured once at construction, for example "en_US", so a later change to the device language
     * is not reflected.
     */
    @JvmField val locale: String = Locale.getDefault().toString()

    /** Authority of the app's FileProvider, as declared in the manifest. */
    @JvmField val fileProviderAuthority: String = "$packageName.fileprovider"

    /** Build number of the installed app (versionCode; -1 when the package info was not found). */
    fun getBuildNumber(): Int = versionCode.toInt()

    /**
     * Zeros count as blanks here, so "000000000000000" trims to empty and is rejected. "0unknown0"
     * becomes "unknown" and is rejected too, while "1002" passes.
     */
    fun isValidDeviceId(): Boolean {
        return deviceId?.replace('0', ' ')?.trim { it <= ' ' }?.run {
            isNotEmpty() && !"unknown".equals(this, ignoreCase = true)
        } ?: false
    }

    /**
     * Persists the id together with its rank, so the next resolveDeviceId reuses both and skips
     * the fallback chain.
     */
    fun saveDeviceId() {
        with(preferences.edit()) {
            putString(PREF_KEYS_DEVICE_ID, deviceId)
            putInt(PREF_KEYS_DEVICE_ID_ALGORITHM, idAlgorithm)
            apply()
        }
    }

    companion object {

        /**
         * The ranks increase along the fallback order, and resolveDeviceId compares against them
         * with < and <=. Their relative order therefore decides which sources are tried again.
         */
        private const val ID_ALGORITHM_PHONE_UID = 1
        private const val ID_ALGORITHM_ANDROID_ID = 3
        private const val ID_ALGORITHM_SYNTHETIC_UID = 5

        private const val PREF_KEYS_DEVICE_ID = "DeviceId.Value"
        private const val PREF_KEYS_DEVICE_ID_ALGORITHM = "DeviceId.Algorithm"
        private const val PREF_AFFILIATION = "savedAffiliation"

        private const val UPDATE_DETECTION_PREFS_FILE_NAME = "update_detection"
        private const val UPDATE_DETECTION_LAST_KNOWN_APP_VERSION = "last_known_app_build_version"
    }
}
