package mirovik;

import app.catalog6.SponsorshipApi;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Turns the sponsored (mirovik) status of the current service on or off on the server. The request
 * runs in the background; a failure is only logged.
 */
public final class MirovikRepository {
    public final void setEnabled(boolean enabled) {
        SponsorshipApi.setMirovikStatus(enabled)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, error -> Timber.Forest.e(error));
    }
}
