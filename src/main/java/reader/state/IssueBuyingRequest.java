/*
 * Pairs an issue identifier string with the service used to buy it, as a value object whose
 * equality covers both fields.
 */
package reader.state;

import com.evsanor.dravino.android.core.Service;

import java.util.Objects;

/**
 * Holds purchase request params for Issue purchase
 */
public final class IssueBuyingRequest {

    public final String issueString;
    public final Service service;

    public IssueBuyingRequest(String issueString, Service service) {
        this.issueString = issueString;
        this.service = service;
    }

    @Override
    public String toString() {
        return "IssueBuyingRequest(issueString=" + issueString + ", service=" + service + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof IssueBuyingRequest)) {
            return false;
        }

        IssueBuyingRequest that = (IssueBuyingRequest) obj;

        if (!Objects.equals(issueString, that.issueString)) {
            return false;
        }

        return Objects.equals(service, that.service);
    }

    @Override
    public int hashCode() {
        // The hash combines issueString's hash with the service id cast to int; e.g. an issue
        // hashing to 5 and service id 7 give 31 × 5 + 7 = 162.
        int result = issueString.hashCode();
        return 31 * result + (int) service.id;
    }
}
