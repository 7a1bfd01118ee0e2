package app.registration;

/**
 * A configured registration field, bound to the form view with id viewId.
 */
public final class RegistrationField extends RegistrationFieldData {
    public final int viewId;

    public RegistrationField(int viewId, String name, String value) {
        super(name, value);
        this.viewId = viewId;
    }
}
