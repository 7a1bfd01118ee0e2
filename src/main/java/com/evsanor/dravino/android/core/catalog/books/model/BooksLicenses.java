package com.evsanor.dravino.android.core.catalog.books.model;

import java.util.List;

/**
 * The user's effective book licenses, as the license service lists them.
 */
public final class BooksLicenses {
    private List<BookActiveLicense> licenses;

    public BooksLicenses() {
    }

    public BooksLicenses(List<BookActiveLicense> licenses) {
        this.licenses = licenses;
    }

    public final List<BookActiveLicense> getLicenses() {
        return licenses;
    }
}
