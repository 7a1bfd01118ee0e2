package app.catalog6;

import app.session.AppSession;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/** Collections published by a social profile. */
public final class ProfileCollectionsApi {

    private ProfileCollectionsApi() {
    }

    /** The collections of profile profileId (REST social/profiles/{id}/collections). */
    public static Single<JsonElement> fetchCollections(Service service, String profileId) {
        return new LocaleFormatter(service, AppSession.buildPath("social/profiles/", profileId, "/collections")).get();
    }
}
