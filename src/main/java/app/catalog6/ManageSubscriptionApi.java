/*
 * GETs the ManageSubscription case of a behaviour profile through the session's Service.
 * SubscriptionJsonMapper.manageAction then reduces the reply to its action named manage.
 */
package app.catalog6;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import app.session.AppSession;

public final class ManageSubscriptionApi {
    public static io.reactivex.Single<JsonObject> getManageSubscription(String profileId) {
        return new LocaleFormatter(AppSession.getService(),
                AppSession.concat("subscriptions/behaviourprofiles/", profileId, "/cases/ManageSubscription")).get().map(SubscriptionJsonMapper.manageAction);
    }
}
