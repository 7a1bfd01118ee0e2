/*
 * Sends the Mirovik enabled flag to SponsorshipManager/SetMirovikStatus for the service AppSession
 * reports as current, as a body such as {"enabled":true}. Only completion or failure is passed
 * back.
 */
package app.catalog6;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

import app.session.AppSession;

public final class SponsorshipApi {
    public static Completable setMirovikStatus(boolean enabled) {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);
        LocaleFormatter localeFormatter =
            new LocaleFormatter(
                AppSession.getCurrentService(),
                "SponsorshipManager/SetMirovikStatus"
            );
        localeFormatter.body = json.toString();
        // This request goes through post(), while the account calls use execute().
        Single response = localeFormatter.post();
        return new CompletableFromSingle(response);
    }
}
