/*
 * Builds the Gson JsonObject describing this client: a fixed name, the installed version code, a
 * fixed major version, a lower-case language-country tag and touch support. Checked exceptions,
 * such as the package lookup failing, leave buildInfo unchecked through sneakyThrow.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import app.catalog4.LanguageFilter;

import com.google.gson.JsonObject;

import java.util.Locale;

public final class ClientInfo {

    public final Context context;

    public ClientInfo(Context context) {
        this.context = context;
    }

    public final JsonObject buildInfo() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("name", "native");
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            // API 28 and up gives the long version code, older releases the int versionCode; both
            // are sent as strings.
            json.addProperty("version",
                    (Build.VERSION.SDK_INT >= 28 ? (Number) Long.valueOf(packageInfo.getLongVersionCode())
                    : Integer.valueOf(packageInfo.versionCode)).toString());
            json.addProperty("majorVersion", "6.6");

            // With normalize giving "en" and country "US", this is "en-US", lower-cased below to
            // "en-us"; an empty country leaves "en-".
            String language = LanguageFilter.normalize(Locale.getDefault().getLanguage()) + "-" + Locale.getDefault().getCountry();
            Locale locale = Locale.getDefault();
            String acceptLanguage = language.toLowerCase(locale);
            json.addProperty("acceptLanguage", acceptLanguage);
            json.addProperty("touchSupported", Boolean.TRUE);
            return json;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged and unwrapped.
        throw (T) thrown;
    }
}
