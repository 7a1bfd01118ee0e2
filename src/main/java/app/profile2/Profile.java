/*
 * Plain holder of a user profile, filled either directly or from JSON. The JSON constructor
 * accepts two key styles, capitalized and camel-case, chosen by whether a "Nickname" key exists,
 * and reads the same fields in both. isCurrentUser comes from an explicit flag when one is
 * present. Otherwise it comes from comparing an account number with the session service.
 */
package app.profile2;

import com.google.gson.JsonElement;

import json.JsonUtils;

import app.session.AppSession;

public final class Profile {
    public boolean isCurrentUser;
    public boolean isFollowedByCurrentUser;
    public boolean isProfilePrivate;
    public String nickname;
    public String photoUrl;
    public String profileId;

    public Profile() {
    }

    /**
     * Used when only an id is known; the id also serves as the nickname.
     */
    public Profile(String profileId, String photoUrl) {
        this.profileId = profileId;
        this.nickname = profileId;
        this.photoUrl = photoUrl;
    }

    /**
     * jsonElement must be a JSON object, because Gson's getAsJsonObject throws
     * IllegalStateException for any other element. Key checks with has are case-sensitive.
     */
    public Profile(JsonElement jsonElement) {
        // Profiles come either with capitalized or with camel-case keys
        if (jsonElement.getAsJsonObject().has("Nickname")) {
            this.isProfilePrivate = JsonUtils.getBoolean(jsonElement, "IsProfilePrivate");
            this.nickname = JsonUtils.getString(jsonElement, "Nickname");
            // profileId prefers ProfileId and falls back to ProfileName. With neither key it stays
            // null.
            if (jsonElement.getAsJsonObject().has("ProfileId")) {
                this.profileId = JsonUtils.getString(jsonElement, "ProfileId");
            } else if (jsonElement.getAsJsonObject().has("ProfileName")) {
                this.profileId = JsonUtils.getString(jsonElement, "ProfileName");
            }
            this.photoUrl = JsonUtils.getString(jsonElement, "PhotoUrl");
            JsonUtils.getString(jsonElement, "Location");
            this.isFollowedByCurrentUser = JsonUtils.getBoolean(jsonElement, "FollowedByCurrentUser");
            // An explicit IsCurrentUser wins. Otherwise AccountNumber is compared with the session
            // service's lastSyncTime, and with no session service the result is false. With
            // neither key isCurrentUser keeps its default of false.
            if (jsonElement.getAsJsonObject().has("IsCurrentUser")) {
                this.isCurrentUser = JsonUtils.getBoolean(jsonElement, "IsCurrentUser");
                return;
            } else {
                if (jsonElement.getAsJsonObject().has("AccountNumber")) {
                    if (AppSession.getService() == null) {
                        this.isCurrentUser = false;
                        return;
                    } else {
                        this.isCurrentUser = JsonUtils.getLong(jsonElement, "AccountNumber") == AppSession.getService().lastSyncTime;
                        return;
                    }
                }
                return;
            }
        }
        // Camel-case branch. It is reached only when Nickname is absent, so an object carrying
        // both styles is read with capitalized keys only.
        this.isProfilePrivate = JsonUtils.getBoolean(jsonElement, "isProfilePrivate");
        this.nickname = JsonUtils.getString(jsonElement, "nickname");
        if (jsonElement.getAsJsonObject().has("profileId")) {
            this.profileId = JsonUtils.getString(jsonElement, "profileId");
        } else if (jsonElement.getAsJsonObject().has("profileName")) {
            this.profileId = JsonUtils.getString(jsonElement, "profileName");
        }
        this.photoUrl = JsonUtils.getString(jsonElement, "photoUrl");
        JsonUtils.getString(jsonElement, "location");
        this.isFollowedByCurrentUser = JsonUtils.getBoolean(jsonElement, "followedByCurrentUser");
        if (jsonElement.getAsJsonObject().has("isCurrentUser")) {
            this.isCurrentUser = JsonUtils.getBoolean(jsonElement, "isCurrentUser");
        } else {
            if (jsonElement.getAsJsonObject().has("accountNumber")) {
                if (AppSession.getService() == null) {
                    this.isCurrentUser = false;
                } else {
                    this.isCurrentUser = JsonUtils.getLong(jsonElement, "accountNumber") == AppSession.getService().lastSyncTime;
                }
            }
        }
    }
}
