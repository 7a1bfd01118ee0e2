/*
 * Holds one service account: identity, credentials, account type, contact data, subscription
 * state, user info and sync times. It moves between components as a Parcelable, so writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order. The url, opt-out and
 * offline setters and setInternalRefNumber also save their values to a preference store named
 * services, under keys that start with the service name. getInternalRefNumber reads that store
 * before the field, so name must be set before these calls. Equality and hashCode use only id.
 */
package com.evsanor.dravino.android.core;

import app.access.SubscriptionState;
import app.config.AppSettings;
import app.di.AppContainer;
import app.calvoria.DqActivation;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import com.evsanor.dravino.android.view.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class Service implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on one
     * side only shifts every later field.
     */
    public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
        @Override
        public final Service createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            Service service = new Service();
            service.id = in.readLong();
            String name = in.readString();
            // A null name leaves the field unset, and getName then throws; activationId below is
            // handled the same way.
            if (name != null) {
                service.name = name;
            }
            service.displayName = in.readString();
            service.login = in.readString();
            service.password = in.readString();
            service.host = in.readString();
            int accountTypeOrdinal = in.readInt();
            // -1 stands for a null account type. Any other value indexes AccountType.values(), so
            // reordering the enum constants changes how parcels decode.
            service.accountType = accountTypeOrdinal >= 0 ? AccountType.values()[accountTypeOrdinal] : null;
            service.email = in.readString();
            service.phone = in.readString();
            String activationId = in.readString();
            if (activationId != null) {
                service.activationId = activationId;
            }
            service.token = in.readString();
            // Going through setUrl, setOptOut and setInternalRefNumber, not plain field writes,
            // also writes these values to preferences while unparceling. Those keys use name,
            // which is already set by this point.
            service.setUrl(in.readString());
            service.setOptOut(in.readInt() == 1);
            service.lastUpdated = in.readLong();
            service.subtitle = in.readString();
            service.title = in.readString();
            service.region = in.readString();
            service.lastSyncTime = in.readLong();
            // UserInfo is always rebuilt from the written string. That string is the serialized
            // form, or "" when the source had no user info, so the copy never has a null userInfo.
            service.userInfo = new UserInfo(in.readString());
            Service.setInternalRefNumber(service, in.readString());
            return service;
        }

        @Override
        public final Service[] newArray(int size) {
            return new Service[size];
        }
    };
    public SubscriptionState anonymousUser;
    // Subscription state last loaded for this service (SubscriptionApi); null until loaded
    public SubscriptionState subscription;
    public AccountType accountType;
    public String activationId;
    /**
     * New services start active; activate() sets it back to true.
     */
    public boolean active = true;
    public String displayName;
    public String email;
    public String host;
    public long id;
    /**
     * In-memory copy only; getInternalRefNumber prefers the value stored in preferences and uses
     * this as the fallback.
     */
    public String internalRefNumber;
    public boolean dirty;
    public String login;
    public String password;
    public String phone;
    public String url;
    public TrialEligibilityResponse trialEligibility;
    public long lastSyncTime;
    public String name;
    public String token;
    public long lastUpdated;
    public String subtitle;
    public String title;
    public String region;
    public UserInfo userInfo;
    public boolean optOut;
    /**
     * Only setOffline keeps this in step with the "<name>_offline" preference; isOffline reads
     * just this field.
     */
    public boolean offline;
    // Service signs in by itself with its stored credentials; the account screen shows it and
    // lets offline reading go ahead without checking the service is reachable.
    public boolean isAutoLoginEnabled;

    public Service() {
    }

    /**
     * The field is set first, so it keeps the new value even if saving fails. The value is then
     * saved under "<name>_internalRefNumber" with asynchronous apply(). Any exception, such as no
     * container or an unset name, is logged at debug level.
     */
    public static final void setInternalRefNumber(Service service, String internalRefNumber) {
        service.internalRefNumber = internalRefNumber;
        try {
            AppContainer.getExistingInstance().appContext.getSharedPreferences("services", 0).edit()
                    .putString(service.getName() + "_internalRefNumber", internalRefNumber).apply();
        } catch (Exception e) {
            timber.log.Timber.Forest.d(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Same runtime class and same id means equal, whatever the other fields hold; this matches
        // hashCode.
        if (obj != null && Intrinsics.areEqual(getClass(), obj.getClass()) && this.id == ((Service) obj).id) {
            return true;
        }
        return false;
    }

    /**
     * Throws UninitializedPropertyAccessException while activationId was never set; writeToParcel
     * calls this getter.
     */
    public final String getActivationId() {
        String str = this.activationId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activationId");
        throw null;
    }

    public final String getDisplayName() {
        String str = this.displayName;
        // Falls back to getName, so this throws when both displayName and name are unset.
        return str == null ? getName() : str;
    }

    public final String getInternalRefNumber() {
        try {
            // Returns the stored "<name>_internalRefNumber" value, or the field when nothing is
            // stored. On any Throwable, such as no container or an unset name, it returns the
            // field.
            return AppContainer.getExistingInstance().appContext.getSharedPreferences("services", 0)
                    .getString(getName() + "_internalRefNumber", this.internalRefNumber);
        } catch (Throwable th) {
            timber.log.Timber.Forest.d(th);
            return this.internalRefNumber;
        }
    }

    /** The signed-in user's profile id on this service; null for a guest or while no user info is loaded. */
    public final String getProfileId() {
        UserInfo info = this.userInfo;
        // An empty userId counts as missing, the same as a null one.
        return info != null && info.userId != null && !info.userId.isEmpty() ? info.userId : null;
    }

    public final String getName() {
        String str = this.name;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final String getTitle() {
        // Takes title, then email, then subtitle. TextUtils.isEmpty treats null and "" alike: a
        // title of "" with email "a@b" returns "a@b", and subtitle is returned even if it is empty
        // or null.
        if (!TextUtils.isEmpty(this.title)) {
            return this.title;
        }
        if (!TextUtils.isEmpty(this.email)) {
            return this.email;
        }
        return this.subtitle;
    }

    @Override
    public final int hashCode() {
        // Truncates the long id to int. Ids that differ only above bit 31 share a hash, which
        // stays consistent because equals compares the full id.
        return (int) this.id;
    }

    public final boolean isPressDisplay() {
        // Exact, case-sensitive match on the service name; throws when name is unset.
        return Intrinsics.areEqual(getName(), "PressDisplay.com");
    }

    /**
     * A hotspot service: a device account, the kind of account through which a sponsored hotspot
     * gives access without a sign-in.
     */
    public final boolean isHotspot() {
        return isDeviceAccount();
    }

    /**
     * Whether the offer to install the reader app applies to this service: only the vendor's own
     * service (isPressDisplay) is served by that app.
     */
    public final boolean supportsInstall() {
        return isPressDisplay();
    }

    public final long getId() {
        return this.id;
    }

    /** Signed in with a registered user account (device and anonymous accounts are not). */
    public final boolean isAuthorized() {
        return isRegisteredUser();
    }

    /** The subscription state last loaded for this service holds an active subscription. */
    public final boolean hasSubscription() {
        return subscription != null && subscription.hasSubscriptions();
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void markUpdated() {
        // Wall-clock milliseconds since the epoch.
        this.lastUpdated = System.currentTimeMillis();
    }

    public final boolean isDeviceAccount() {
        return this.accountType == AccountType.DeviceAccount;
    }

    public final boolean isRegisteredUser() {
        return this.accountType == AccountType.RegisteredUser;
    }

    /** The offline flag that setOffline keeps. */
    public final boolean isOffline() {
        return this.offline;
    }

    public final void activate() {
        this.active = true;
    }

    /**
     * Sets the field before saving, so the in-memory flag changes even when saving fails. It saves
     * "<name>_offline" in the "services" prefs from user settings. A null container, settings,
     * prefs or editor returns quietly, and any Throwable is logged at debug level.
     */
    public final void setOffline(boolean value) {
        this.offline = value;
        try {
            AppContainer container = AppContainer.getExistingInstance();
            if (container == null) {
                return;
            }
            AppSettings settings = container.getUserSettings();
            if (settings == null) {
                return;
            }
            SharedPreferences prefs = settings.getPrefs("services");
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                if (edit != null) {
                    SharedPreferences.Editor updated = edit.putBoolean(getName() + "_offline", value);
                    if (updated != null) {
                        updated.apply();
                    }
                }
            }
        } catch (Throwable th) {
            timber.log.Timber.Forest.d(th);
        }
    }

    /**
     * Same flow as setOffline, under the key "<name>_optout".
     */
    public final void setOptOut(boolean value) {
        this.optOut = value;
        try {
            AppContainer container = AppContainer.getExistingInstance();
            if (container == null) {
                return;
            }
            AppSettings settings = container.getUserSettings();
            if (settings == null) {
                return;
            }
            SharedPreferences prefs = settings.getPrefs("services");
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                if (edit != null) {
                    SharedPreferences.Editor updated = edit.putBoolean(getName() + "_optout", value);
                    if (updated != null) {
                        updated.apply();
                    }
                }
            }
        } catch (Throwable th) {
            timber.log.Timber.Forest.d(th);
        }
    }

    public final DqActivation toSummary() {
        // getName throws when name is unset, so a summary needs a named service.
        return new DqActivation(getName(), this.email, this.phone, this.url, this.active);
    }

    /**
     * Same flow as setOffline, under the key "<name>_url"; here only Exception is caught, not
     * every Throwable.
     */
    public final void setUrl(String url) {
        this.url = url;
        try {
            AppContainer container = AppContainer.getExistingInstance();
            if (container == null) {
                return;
            }
            AppSettings settings = container.getUserSettings();
            if (settings == null) {
                return;
            }
            SharedPreferences prefs = settings.getPrefs("services");
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                if (edit != null) {
                    SharedPreferences.Editor updated = edit.putString(getName() + "_url", url);
                    if (updated != null) {
                        updated.apply();
                    }
                }
            }
        } catch (Exception e) {
            timber.log.Timber.Forest.d(e);
        }
    }

    @Override
    public final String toString() {
        // Uses getDisplayName, so toString throws when name and displayName are both unset.
        return getDisplayName();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(getName());
        // The display name is written in place of the raw field. A service whose displayName was
        // null comes back with displayName equal to its name.
        dest.writeString(getDisplayName());
        dest.writeString(this.login);
        dest.writeString(this.password);
        dest.writeString(this.host);
        AccountType accountType2 = this.accountType;
        // A null account type is written as -1, which createFromParcel maps back to null.
        if (accountType2 != null) {
            dest.writeInt(accountType2.ordinal());
        } else {
            dest.writeInt(-1);
        }
        dest.writeString(this.email);
        dest.writeString(this.phone);
        // getActivationId throws when activationId is unset, so parceling needs it set.
        dest.writeString(getActivationId());
        dest.writeString(this.token);
        dest.writeString(this.url);
        // Written as 1 or 0; createFromParcel treats only 1 as true.
        dest.writeInt(this.optOut ? 1 : 0);
        dest.writeLong(this.lastUpdated);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeString(this.region);
        dest.writeLong(this.lastSyncTime);
        String num;
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            num = String.valueOf(userInfo.serialize());
        } else {
            num = "";
        }
        dest.writeString(num);
        // Writes the value from preferences when one is stored, which may differ from the field.
        dest.writeString(getInternalRefNumber());
    }

    /**
     * Parcels store the ordinal, so the order of these constants is part of the parcel format.
     */
    public enum AccountType {
        RegisteredUser,
        DeviceAccount;

        /**
         * Built once from values(); getEntries hands out this same list.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries<AccountType> getEntries() {
            return $ENTRIES;
        }
    }
}
