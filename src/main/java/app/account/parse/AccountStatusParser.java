/*
 * Turns the account-status element of a response into a UserSocialProfile. Most attributes are
 * copied one to one, while first and last name are joined into a single full name with surrounding
 * whitespace removed.
 */
package app.account.parse;

import app.access.UserSocialProfile;
import xml.XmlNode;

public final class AccountStatusParser implements XmlParser<UserSocialProfile> {
    @Override // app.account.parse.XmlParser
    public final UserSocialProfile parse(XmlNode xmlNode) {
        UserSocialProfile profile = new UserSocialProfile();
        XmlNode accountStatus = xmlNode.getChild("account-status");
        String firstName = accountStatus.attributes.get("first-name");
        String lastName = accountStatus.attributes.get("last-name");
        // A missing first or last name becomes an empty string, so the text always has two parts
        // and one space between them; with only last-name "Smith" it is " Smith".
        String fullName = String.format(
                "%s %s", new Object[]{firstName == null ? "" : firstName, lastName == null ? "" : lastName});
        // Strips characters up to ' ' from both ends
        int end = fullName.length() - 1;
        int start = 0;
        boolean startFound = false;
        // The trim runs in two phases. While startFound is false it moves start past characters at
        // or below ' '. After that it moves end back the same way, stopping at the first visible
        // character; for " Smith" start stops at 1 and end stays at 5.
        while (start <= end) {
            boolean isBlank = fullName.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        // end + 1 is the exclusive bound. When both names are missing the text is " ", start
        // passes end at 1, and subSequence(1, 1) gives an empty full name.
        profile.setFullName(fullName.subSequence(start, end + 1).toString());
        profile.setUserName(accountStatus.attributes.get("user-name"));
        profile.setLogonName(accountStatus.attributes.get("logon-name"));
        profile.setProfilePhotoUrl(accountStatus.attributes.get("profile-photo-url"));
        profile.setUserRegisteredCountry(accountStatus.attributes.get("user-registered-country"));
        return profile;
    }
}
