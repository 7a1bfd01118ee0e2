package com.evsanor.dravino.android.core.catalog.books.model;

import java.util.Map;
import java.util.Objects;

/**
 * A message shown after a renewal; each {key} in the message is replaced by its variable.
 */
public final class BookRenewLicenseMessage {
    private String title;
    private String message;
    private Map<String, String> variables;

    public BookRenewLicenseMessage() {
    }

    public BookRenewLicenseMessage(String title, String message, Map<String, String> variables) {
        this.title = title;
        this.message = message;
        this.variables = variables;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final Map<String, String> getVariables() {
        return variables;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookRenewLicenseMessage)) {
            return false;
        }
        BookRenewLicenseMessage that = (BookRenewLicenseMessage) other;
        return Objects.equals(title, that.title) && Objects.equals(message, that.message)
                && Objects.equals(variables, that.variables);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, message, variables);
    }
}
