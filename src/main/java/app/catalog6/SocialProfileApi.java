package app.catalog6;

import app.session.AppSession;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/** Social profile requests of the REST API. */
public final class SocialProfileApi {

    private SocialProfileApi() {
    }

    /** The signed-in user's social profile on the current service (REST social/get). */
    public static Single<JsonElement> fetchProfile() {
        return new LocaleFormatter(AppSession.getCurrentService(), "social/get").fetch();
    }

    /** Follows or unfollows a profile: action is "follow" or "unfollow" (REST social/profiles/{id}/{action}). */
    public static Single<JsonElement> updateFollowing(Service service, String profileId, String action) {
        return new LocaleFormatter(service, "social/profiles/" + profileId + "/" + action).post();
    }
}
