package titles;

import android.widget.TextView;

import com.evsanor.dravino.android.core.catalog.Publication2;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Puts a publication's title into a title view. The subscriptions of the screen are passed along
 * so that work for the view ends with the screen; the title itself is at hand, so nothing is
 * added to them.
 */
public final class PublicationTitleLoader {
    public static final PublicationTitleLoader instance = new PublicationTitleLoader();

    private PublicationTitleLoader() {
    }

    public final void load(CompositeDisposable subscriptions, Publication2 publication, TextView view) {
        view.setText(publication.getTitle());
    }
}
