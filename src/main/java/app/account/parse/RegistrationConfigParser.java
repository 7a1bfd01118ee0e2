/*
 * Builds the registration form fields, keyed by view id, and fills in their values from a
 * registration response. Field definitions are loaded first from a base raw resource, then from a
 * raw resource named registration_config that is looked up by name in the app package; both loads
 * fill the same array. Each field then takes the text of the child element that bears its name.
 * After that, first name, last name and email are overwritten from the account-status attributes,
 * and a preset card-country value is extended with a country code.
 */
package app.account.parse;

import android.util.SparseArray;

import app.di.AppContainer;
import app.registration.RegistrationField;
import app.registration.RegistrationFieldLoader;
import xml.XmlNode;

import com.evsanor.eldoradonewstimes.android.R;

public final class RegistrationConfigParser implements XmlParser<SparseArray<RegistrationField>> {
    @Override // app.account.parse.XmlParser
    public final SparseArray<RegistrationField> parse(XmlNode xmlNode) {
        SparseArray<RegistrationField> array = new SparseArray<>();
        RegistrationFieldLoader.load(array, R.raw.registration_config_base);
        RegistrationFieldLoader.load(array,
                AppContainer.getExistingInstance().appContext.getResources().getIdentifier("registration_config", "raw", AppContainer.getExistingInstance().appContext.getPackageName()));
        // size is read once, which is valid because the loop only sets field values and never adds
        // or removes keys.
        int size = array.size();
        for (int i = 0; i < size; i++) {
            RegistrationField field = array.valueAt(i);
            XmlNode child = xmlNode.getChild(field.name);
            if (child != null) {
                field.value = child.text;
            }
        }
        // These assignments run after the element loop, so account-status attributes win over a
        // child element that shares a field's name.
        XmlNode accountStatus = xmlNode.getChild("account-status");
        RegistrationField firstName = array.get(R.id.user_first_name);
        if (firstName != null) {
            firstName.value = accountStatus.attributes.get("first-name");
        }
        RegistrationField lastName = array.get(R.id.user_last_name);
        if (lastName != null) {
            lastName.value = accountStatus.attributes.get("last-name");
        }
        RegistrationField email = array.get(R.id.user_email);
        if (email != null) {
            // The email field takes its value from the user-name attribute, not from an email
            // attribute.
            email.value = accountStatus.attributes.get("user-name");
        }
        XmlNode personalCountryNode = xmlNode.getChild("personal-country-code");
        String countryCode = null;
        String personalCountryCode = personalCountryNode != null ? personalCountryNode.text : null;
        // country-code is preferred; personal-country-code is used only when country-code is
        // missing or empty.
        XmlNode countryNode = xmlNode.getChild("country-code");
        if (countryNode != null) {
            countryCode = countryNode.text;
        }
        // A preset credit card country value gets the account's country appended after ';'
        RegistrationField cardCountry = array.get(R.id.user_credit_card_country);
        // Only a non-empty preset value is extended. For example, a preset "X" with country-code
        // "DE" becomes "X;DE", and a null or empty preset is left as it is.
        if (cardCountry != null && cardCountry.value != null && cardCountry.value.length() > 0) {
            cardCountry.value = new StringBuilder().append(cardCountry.value).append(';')
                    .append(countryCode != null && countryCode.length() > 0 ? countryCode : personalCountryCode).toString();
        }
        return array;
    }
}
