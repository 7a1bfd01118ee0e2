package app.registration;

/**
 * One field of the registration or payment form: the name the server uses for it and its current
 * value (null when unknown).
 */
public class RegistrationFieldData {
    public final String name;
    public String value;

    public RegistrationFieldData(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
