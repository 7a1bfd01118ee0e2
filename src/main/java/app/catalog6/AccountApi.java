/*
 * Sends changes to the current account (password, email, nickname, notification flags) and reads
 * its profile. Each method builds a LocaleFormatter for one path under v1/accounts/current, fills
 * its body or params, and returns the resulting Single, wrapped as a Completable for writes.
 * fetchUserInfo takes one of two routes. It either maps the social profile alone through
 * ApiResultFunction kind 0, or zips three requests through CallbackAdapter. No state is kept
 * between calls, and every method takes the Service it acts for.
 */
package app.catalog6;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.view.model.UserInfo;

import app.handlers.CallbackAdapter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

import json.JsonUtils;

public final class AccountApi {
    public static Completable changePassword(Service service, String currentPassword, String newPassword) {
        JsonObject json = new JsonObject();
        // A null current password leaves the key out of the body, but an empty one is still sent
        // as an empty string.
        if (currentPassword != null) {
            json.addProperty("currentPassword", currentPassword);
        }

        // Null and empty new passwords are both dropped, so changePassword(s, "old", "") sends
        // only currentPassword.
        if (!TextUtils.isEmpty((CharSequence)newPassword)) {
            json.addProperty("newPassword", newPassword);
        }

        LocaleFormatter push =
            new LocaleFormatter(service, "v1/accounts/current/password");

        // Here the body is assigned as the serialized JSON string, while the other update methods
        // pass a JsonObject through setBody.
        push.body = json.toString();
        Single res = push.execute();
        // The Completable reports only success or failure, and the value from execute is
        // discarded.
        return Completable.fromSingle(res);
    }

    public static Single<UserInfo> fetchUserInfo(Service service) {
        // Device accounts use only the social profile. ApiResultFunction kind 0, with this Service
        // as payload, parses a UserInfo, saves it in ServicesTable, sets service.userInfo and
        // posts ServiceUserInfoChangedEvent.
        if (service.isDeviceAccount()) {
            return SocialProfileApi.fetchProfile().map(new ApiResultFunction(service, 0));
        }
        Single<JsonElement> profile = (new LocaleFormatter(service, "v1/accounts/current/profile")).fetch();
        Single<JsonElement> notificationSettings = (new LocaleFormatter(service, "v1/accounts/current/notificationsettings")).fetch();
        Single<JsonElement> socialProfile = SocialProfileApi.fetchProfile();
        CallbackAdapter zipper = new CallbackAdapter(service);
        // Single.zip emits only after all three requests succeed, and it fails if any one fails.
        // CallbackAdapter gets the results in profile, notification settings, social profile
        // order.
        return Single.zip(profile, notificationSettings, socialProfile, zipper);
    }

    public static Completable updateEmail(Service service, UserInfo userInfo) {
        LocaleFormatter push = new LocaleFormatter(service, "v1/accounts/current/email");
        JsonUtils.Builder builder = new JsonUtils.Builder();
        // userInfo must be non-null. A null email is still added, and Gson stores it as a JSON
        // null.
        String email = userInfo.email;
        builder.json.addProperty("email", email);
        push.setBody(builder.json);
        Single response = push.execute();
        return new CompletableFromSingle(response);
    }

    /** The account profile's name as the personal info editor edits it (the nickname). */
    public static Completable updateProfile(Service service, UserInfo userInfo) {
        LocaleFormatter push = new LocaleFormatter(service, "v1/accounts/current/profile");
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.json.addProperty("nickname", userInfo.nickname);
        push.setBody(builder.json);
        return new CompletableFromSingle(push.execute());
    }

    public static Completable updateNotificationSettings(Service service, Boolean allowSendMessage, Boolean allowSendEmailMessage) {
        LocaleFormatter push = new LocaleFormatter(service, "v1/accounts/current/notificationsettings");
        // A throwaway UserInfo with empty strings carries the two flags into
        // toNotificationSettingsJson, which produces the body. Unboxing with booleanValue throws
        // NullPointerException if either Boolean argument is null.
        push.setBody(new UserInfo("", "", "", "", allowSendMessage.booleanValue(), allowSendEmailMessage.booleanValue()).toNotificationSettingsJson());
        Single response = push.execute();
        return new CompletableFromSingle(response);
    }
}
