package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP headers that identify this client to the servers: the application package, its version and
 * the device language. AppContainer creates them once and stores them in ServerRequest.clientHeaders.
 */
public final class ClientHeaders {
    public final Map<String, String> headers;

    public ClientHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    /**
     * The version name is left out when the package manager does not know this package.
     */
    public static ClientHeaders create(Context context) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        String packageName = context.getPackageName();
        headers.put("X-Client-Package", packageName);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo.versionName != null) {
                headers.put("X-Client-Version", packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // No version header then.
        }
        headers.put("X-Client-Platform", "Android " + Build.VERSION.RELEASE);
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
        return new ClientHeaders(headers);
    }
}
