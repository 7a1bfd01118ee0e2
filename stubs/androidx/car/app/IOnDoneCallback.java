// Stand-in for androidx.car.app.IOnDoneCallback (Car App library, not served): only what the app calls.
package androidx.car.app;

import androidx.car.app.serialization.Bundleable;

/** Callback that the host gives for a call: the outcome is reported back through it. */
public interface IOnDoneCallback {
    void onFailure(Bundleable failureResponse);
}
