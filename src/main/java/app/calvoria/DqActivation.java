/*
 * Immutable value holding one activation's service name, user name, activation number, server URL
 * and validity flag. It gives value-based equality, hashing and a readable toString. Two instances
 * are equal when all five fields match, and hashCode mixes the same five fields, so equal
 * instances hash alike.
 */
package app.calvoria;

import strings.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class DqActivation {
    public final String serviceName;
    public final String userName;
    public final String activationNumber;
    public final String serverUrl;
    public final boolean isValid;

    public DqActivation(String serviceName, String userName, String activationNumber, String serverUrl, boolean isValid) {
        this.serviceName = serviceName;
        this.userName = userName;
        this.activationNumber = activationNumber;
        this.serverUrl = serverUrl;
        this.isValid = isValid;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order and ends with a closing parenthesis; a null
        // string field is appended as the text null.
        return StringBuilders.create("DqActivation(serviceName=").append(this.serviceName).append(", userName=").append(this.userName)
                .append(", activationNumber=").append(this.activationNumber).append(", serverUrl=").append(this.serverUrl).append(", isValid=").append(this.isValid).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DqActivation)) {
            return false;
        }
        DqActivation that = (DqActivation) other;
        // Fields are compared with a null-tolerant equality check, so two null values count as
        // equal.
        if (!Intrinsics.areEqual(this.serviceName, that.serviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, that.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activationNumber, that.activationNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverUrl, that.serverUrl)) {
            return false;
        }
        if (this.isValid != that.isValid) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // serviceName is hashed directly, so it is expected to be non-null here. Each of the other
        // three strings adds 0 when null. Every step multiplies the running total by 31, and int
        // overflow simply wraps.
        int result = this.serviceName.hashCode();
        int i = result * 31;
        String str = this.userName;
        int i2 = 0;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i3 = (i + hashCode) * 31;
        String str2 = this.activationNumber;
        int hashCode2;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        int i4 = (i3 + hashCode2) * 31;
        String str3 = this.serverUrl;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        // Example: serviceName "a" (hash 97), other strings null and isValid true give 97*31=3007,
        // then 93217, then 2889727, then 2889727*31=89581537, and adding
        // Boolean.hashCode(true)=1231 gives 89582768.
        return Boolean.hashCode(this.isValid) + ((i4 + i2) * 31);
    }
}
