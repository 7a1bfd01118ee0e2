// Stand-in for androidx.car.app.serialization.Bundleable (Car App library, not served): only what the app calls.
package androidx.car.app.serialization;

/** An object wrapped for sending to the host. */
public final class Bundleable {
    private final Object object;

    public Bundleable(Object object) throws BundlerException {
        if (object == null) {
            throw new BundlerException("Cannot bundle a null object");
        }
        this.object = object;
    }

    public Object get() {
        return object;
    }
}
