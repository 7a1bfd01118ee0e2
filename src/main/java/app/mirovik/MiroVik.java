/*
 * Builds a record from XML attributes: it turns a server sponsorship code into a local level and
 * fills in text fields, an expiry and a notification flag. Equality and hashing consider only id,
 * sponsorship and notificationEnabled, so the other fields never affect them. isSponsored and
 * isUnavailable test the stored level.
 */
package app.mirovik;

import android.text.TextUtils;

import org.xml.sax.Attributes;

import logging.Log2;

public final class MiroVik {
    public String country;
    public long expiration;
    public String mirovikName;
    public String id;
    public String industry;
    public String message;
    public int sponsorship;
    public boolean notificationEnabled = true;

    public MiroVik() {
        this.sponsorship = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MiroVik.class != obj.getClass()) {
            return false;
        }
        MiroVik miroVik = (MiroVik) obj;
        if (this.sponsorship != miroVik.sponsorship || this.notificationEnabled != miroVik.notificationEnabled) {
            return false;
        }
        String ownId = this.id;
        String otherId = miroVik.id;
        // Null and empty ids count as the same value, so an instance with a null id equals one
        // with an empty id when sponsorship and notificationEnabled also match.
        return (TextUtils.isEmpty(ownId) ? "" : ownId).equals(!TextUtils.isEmpty(otherId) ? otherId : "");
    }

    @Override
    public int hashCode() {
        return (((this.id == null ? 0 : this.id.hashCode()) * 31) + this.sponsorship) * 31 + (this.notificationEnabled ? 1 : 0);
    }

    public MiroVik(Attributes attributes) {
        // Maps the server's sponsorship code to the local sponsorship level
        int parseInt = Integer.parseInt(attributes.getValue("sponsorship"));
        // Worked mapping: code 0 gives 0, 1 gives 1, 2 or 3 give 4, and 4 gives 2. Any other code
        // leaves the field at its int default of 0.
        if (parseInt != 0) {
            if (parseInt == 1) {
                this.sponsorship = 1;
            } else if (parseInt == 2 || parseInt == 3) {
                this.sponsorship = 4;
            } else if (parseInt == 4) {
                this.sponsorship = 2;
            }
        } else {
            this.sponsorship = 0;
        }
        this.country = attributes.getValue("current-country");
        this.mirovikName = attributes.getValue("mirovik-name");
        this.industry = attributes.getValue("mirovik-industry");
        this.message = attributes.getValue("mirovik-message");
        this.id = attributes.getValue("mirovik-id");
        // Only the exact string "0" turns notifications off, so a missing attribute leaves them
        // on.
        this.notificationEnabled = !"0".equals(attributes.getValue("notification-enabled"));
        // A malformed expiration is logged and leaves expiration at 0, so one bad value does not
        // stop the rest of the parse.
        try {
            String value = attributes.getValue("radiant-expiration");
            if (value != null) {
                this.expiration = Long.parseLong(value);
            }
        } catch (Exception e) {
            Log2.error(e);
        }
        if (TextUtils.isEmpty(this.id)) {
            this.id = "0";
        }
    }

    public final boolean isSponsored() {
        // True only for level 1, which the XML constructor produces from server code 1.
        return this.sponsorship == 1;
    }

    /** No hot zone covers the current location: the sponsorship level is 0. */
    public final boolean isUnavailable() {
        return this.sponsorship == 0;
    }
}
