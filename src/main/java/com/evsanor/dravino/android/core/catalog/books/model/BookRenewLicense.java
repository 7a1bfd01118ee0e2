package com.evsanor.dravino.android.core.catalog.books.model;

/**
 * Response of a license renewal: its status and an optional message for the user.
 */
public final class BookRenewLicense {
    private BookRenewLicenseStatus status;
    private BookRenewLicenseMessage message;

    public BookRenewLicense() {
    }

    public BookRenewLicense(BookRenewLicenseStatus status, BookRenewLicenseMessage message) {
        this.status = status;
        this.message = message;
    }

    /** A missing status counts as not renewed. */
    public final BookRenewLicenseStatus getStatus() {
        return status != null ? status : BookRenewLicenseStatus.NOT_RENEWED;
    }

    public final BookRenewLicenseMessage getMessage() {
        return message;
    }
}
