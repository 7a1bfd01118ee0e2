package com.evsanor.dravino.android.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import json.JsonUtils;

/**
 * The signed-in user's account details: the account profile, its notification settings and the
 * social profile. Stored as one flat JSON object in the services table (user_info) and passed
 * between screens as a Parcelable.
 */
public class UserInfo implements Parcelable {
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String firstName;
    public String lastName;
    public String email;
    public String nickname;
    public String userId;
    public String accountId;
    public String photoUrl;
    /** Typed by the user in an editor; never stored. */
    public CharSequence password;
    /** AllowSendMessage: offers and promotions. */
    public boolean promotionEnabled;
    /** AllowSendEmailMessage: the news digest e-mail. */
    public boolean newsDigestEnabled;
    public boolean emailOptIn;
    public boolean caslConsent;

    public UserInfo() {
    }

    public UserInfo(UserInfo other) {
        this.firstName = other.firstName;
        this.lastName = other.lastName;
        this.email = other.email;
        this.nickname = other.nickname;
        this.userId = other.userId;
        this.accountId = other.accountId;
        this.photoUrl = other.photoUrl;
        this.password = other.password;
        this.promotionEnabled = other.promotionEnabled;
        this.newsDigestEnabled = other.newsDigestEnabled;
        this.emailOptIn = other.emailOptIn;
        this.caslConsent = other.caslConsent;
    }

    public UserInfo(String firstName, String lastName, String email, String nickname, boolean allowSendMessage, boolean allowSendEmailMessage) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.nickname = nickname;
        this.promotionEnabled = allowSendMessage;
        this.newsDigestEnabled = allowSendEmailMessage;
        this.emailOptIn = allowSendEmailMessage;
    }

    /**
     * From the stored JSON text written by serialize(); null or unreadable text gives an empty
     * user info.
     */
    public UserInfo(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return;
        }
        if (!element.isJsonObject()) {
            return;
        }
        this.firstName = JsonUtils.getString(element, "firstName");
        this.lastName = JsonUtils.getString(element, "lastName");
        this.email = JsonUtils.getString(element, "email");
        this.nickname = JsonUtils.getString(element, "nickname");
        this.userId = JsonUtils.getString(element, "userId");
        this.accountId = JsonUtils.getString(element, "accountId");
        this.photoUrl = JsonUtils.getString(element, "photoUrl");
        this.promotionEnabled = JsonUtils.getBoolean(element, "allowSendMessage");
        this.newsDigestEnabled = JsonUtils.getBoolean(element, "allowSendEmailMessage");
        this.emailOptIn = JsonUtils.getBoolean(element, "emailOptIn");
        this.caslConsent = JsonUtils.getBoolean(element, "caslConsent");
    }

    /**
     * From the server's answers: the account profile, the notification settings and the social
     * profile. Either of the first two may be null (device accounts have only a social profile).
     */
    public UserInfo(JsonObject profile, JsonObject notificationSettings, JsonObject socialProfile) {
        if (profile != null) {
            this.firstName = JsonUtils.getString(profile, null, "firstName", "FirstName");
            this.lastName = JsonUtils.getString(profile, null, "lastName", "LastName");
            this.email = JsonUtils.getString(profile, null, "email", "Email");
            this.accountId = JsonUtils.getString(profile, null, "accountNumber", "AccountNumber", "accountId");
            this.caslConsent = JsonUtils.getBoolean(profile, "caslConsent") || JsonUtils.getBoolean(profile, "CaslConsent");
            // The name the personal info editor saved in the profile; the social profile's otherwise.
            this.nickname = JsonUtils.getString(profile, null, "nickname", "Nickname");
        }
        if (notificationSettings != null) {
            this.promotionEnabled = JsonUtils.getBoolean(notificationSettings, "allowSendMessage") || JsonUtils.getBoolean(notificationSettings, "AllowSendMessage");
            this.newsDigestEnabled = JsonUtils.getBoolean(notificationSettings, "allowSendEmailMessage") || JsonUtils.getBoolean(notificationSettings, "AllowSendEmailMessage");
            this.emailOptIn = this.newsDigestEnabled;
        }
        if (socialProfile != null) {
            if (this.nickname == null || this.nickname.isEmpty()) {
                this.nickname = JsonUtils.getString(socialProfile, null, "nickname", "Nickname");
            }
            this.userId = JsonUtils.getString(socialProfile, null, "profileId", "ProfileId", "userId");
            this.photoUrl = JsonUtils.getString(socialProfile, null, "photoUrl", "PhotoUrl");
        }
    }

    /** The flat JSON object stored in the services table and read back by UserInfo(String). */
    public JsonObject serialize() {
        JsonObject json = new JsonObject();
        json.addProperty("firstName", this.firstName);
        json.addProperty("lastName", this.lastName);
        json.addProperty("email", this.email);
        json.addProperty("nickname", this.nickname);
        json.addProperty("userId", this.userId);
        json.addProperty("accountId", this.accountId);
        json.addProperty("photoUrl", this.photoUrl);
        json.addProperty("allowSendMessage", this.promotionEnabled);
        json.addProperty("allowSendEmailMessage", this.newsDigestEnabled);
        json.addProperty("emailOptIn", this.emailOptIn);
        json.addProperty("caslConsent", this.caslConsent);
        return json;
    }

    /** Same as serialize(): what the services table stores. */
    public JsonObject getProfileData() {
        return serialize();
    }

    /** Same as serialize(): the user info as JSON for service descriptions. */
    public JsonObject toJson() {
        return serialize();
    }

    /** The body of the notification settings request. */
    public JsonObject toNotificationSettingsJson() {
        JsonObject json = new JsonObject();
        json.addProperty("allowSendMessage", this.promotionEnabled);
        json.addProperty("allowSendEmailMessage", this.newsDigestEnabled);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialize().toString());
    }
}
