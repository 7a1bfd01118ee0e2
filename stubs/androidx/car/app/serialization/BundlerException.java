// Stand-in for androidx.car.app.serialization.BundlerException (Car App library, not served).
package androidx.car.app.serialization;

/** Thrown when an object cannot be serialized for the host. */
public class BundlerException extends Exception {
    public BundlerException(String message) {
        super(message);
    }

    public BundlerException(String message, Throwable cause) {
        super(message, cause);
    }
}
