// Stand-in for androidx.car.app.utils.RemoteUtils (Car App library, not served): only what the app calls.
package androidx.car.app.utils;

public final class RemoteUtils {
    private RemoteUtils() {
    }

    /** A call to the host (R8 name b_2 for RemoteCall-like work). */
    public interface b_2 {
        void call();
    }
}
