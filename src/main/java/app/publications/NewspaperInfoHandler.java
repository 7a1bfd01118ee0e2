/*
 * Reacts to a non-null Boolean from the details view model by clearing its error flag and, when
 * the view model reports the publication as accessible, opening the newspaper identified by the
 * view model's cid; the Boolean's value itself is not read.
 */
package app.publications;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import app.publications3.PublicationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewspaperInfoHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PublicationDetailsFragment fragment;

    @Override
    public final Unit invoke(Boolean value) {
        if (value != null) {
            PublicationViewModel bookDetailsViewModel = this.fragment.viewModel;
            // Resetting hasError to null consumes the event; the null check above makes a later
            // null value a no-op.
            bookDetailsViewModel.hasError.setValue(null);
            PublicationViewModel bookDetailsViewModel2 = this.fragment.viewModel;
            if (bookDetailsViewModel2.isAccessible()) {
                NewspaperInfo newspaperInfo = new NewspaperInfo();
                PublicationDetailsFragment publicationDetailsFragment = this.fragment;
                PublicationViewModel bookDetailsViewModel3 = publicationDetailsFragment.viewModel;
                newspaperInfo.cid = bookDetailsViewModel3.cid;
                publicationDetailsFragment.openNewspaper(newspaperInfo, false, true, true);
            }
        }
        return Unit.INSTANCE;
    }

    public NewspaperInfoHandler(PublicationDetailsFragment publicationDetailsFragment) {
        super(1);
        this.fragment = publicationDetailsFragment;
    }
}
