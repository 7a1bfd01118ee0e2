package com.evsanor.dravino.android.core.catalog.books.model;

/**
 * Outcome of a license renewal request.
 */
public enum BookRenewLicenseStatus {
    /** A new license was issued. */
    RENEWED,
    /** The book has to be bought (or taken again) before a license is issued. */
    PURCHASE_REQUIRED,
    /** No new license; the current one stays. */
    NOT_RENEWED
}
