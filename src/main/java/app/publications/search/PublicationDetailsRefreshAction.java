/*
 * When invoked, removes every observer the stored lifecycle owner holds on the view model's
 * last-loaded-issues LiveData, then returns Unit.
 */
package app.publications.search;

import com.evsanor.dravino.android.publications.view.PublicationDetailsView;

import app.publications3.PublicationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PublicationDetailsRefreshAction extends Lambda implements Function0 {
    public final PublicationDetailsView view;
    public final LifecycleOwner observer;
    public final PublicationViewModel viewModel;

    @Override
    public final Object invoke() {
        PublicationDetailsView publicationDetailsView = view;
        LifecycleOwner observer = this.observer;
        PublicationViewModel viewModel = this.viewModel;
        int i = PublicationDetailsView.defaultStyle;
        // The view is only checked for null; a null view throws before any observer is removed.
        Objects.requireNonNull(publicationDetailsView);
        // Observers registered under other lifecycle owners stay attached.
        viewModel.lastLoadedIssues.removeObservers(observer);
        return Unit.INSTANCE;
    }

    public PublicationDetailsRefreshAction(PublicationDetailsView view, LifecycleOwner observer, PublicationViewModel viewModel) {
        super(0);
        this.view = view;
        this.observer = observer;
        this.viewModel = viewModel;
    }
}
