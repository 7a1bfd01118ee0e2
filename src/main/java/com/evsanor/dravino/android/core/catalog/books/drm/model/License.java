package com.evsanor.dravino.android.core.catalog.books.drm.model;

import java.util.Date;
import java.util.Objects;

/**
 * The DRM license of a book, as the license server returns it (read with Gson).
 */
public final class License {
    private String id;
    private Validity validity;

    public License() {
    }

    public License(String id, Validity validity) {
        this.id = id;
        this.validity = validity;
    }

    public final String getId() {
        return id;
    }

    /** Never null: a license without a validity block has no expiration date. */
    public final Validity getValidity() {
        return validity != null ? validity : new Validity();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof License)) {
            return false;
        }
        License license = (License) other;
        return Objects.equals(id, license.id) && Objects.equals(validity, license.validity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, validity);
    }

    /** The period the license is valid for; a null end means the license has no end date. */
    public static final class Validity {
        private Date startDate;
        private Date expirationDate;

        public Validity() {
        }

        public Validity(Date startDate, Date expirationDate) {
            this.startDate = startDate;
            this.expirationDate = expirationDate;
        }

        public final Date getStartDate() {
            return startDate;
        }

        public final Date getExpirationDate() {
            return expirationDate;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Validity)) {
                return false;
            }
            Validity validity = (Validity) other;
            return Objects.equals(startDate, validity.startDate) && Objects.equals(expirationDate, validity.expirationDate);
        }

        @Override
        public int hashCode() {
            return Objects.hash(startDate, expirationDate);
        }
    }
}
