/*
 * Handles a Google API client connection failure using the shared LayoutRect state. With no client
 * it defers to handleMissingClient. With a resolvable result it launches the resolution from the
 * activity. Otherwise it reports the error code and clears inProgress.
 */
package auth;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionFailedHandler implements GoogleApiClient.OnConnectionFailedListener {
    public final Activity activity;
    public final LayoutRect state;

    public ConnectionFailedHandler(LayoutRect state, Activity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        LayoutRect state = this.state;
        Activity activity = this.activity;
        if (state.getClient() == null) {
            state.handleMissingClient();
        } else if (!state.resolving && connectionResult.hasResolution()) {
            try {
                // The resolving flag stops a second resolution from starting while one is pending.
                // It is set before launching and cleared if the launch throws.
                state.resolving = true;
                activity.startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), 3215, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                timber.log.Timber.Forest.e(e);
                state.resolving = false;
                state.callback.onResolutionFailed();
            } catch (Throwable th) {
                // Unlike a SendIntentException, other failures here do not notify the callback.
                state.resolving = false;
                timber.log.Timber.Forest.e(th);
            }
        } else {
            state.reportError(connectionResult.getErrorCode());
            state.inProgress = false;
        }
    }
}
