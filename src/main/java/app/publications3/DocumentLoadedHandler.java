/*
 * Wraps the hub view model in a one-argument callback: a loaded document becomes an OpenDocument
 * action passed to the static sendAction, and the callback returns Unit.
 */
package app.publications3;

import com.evsanor.dravino.android.publications.model.Document;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a document once the hub has loaded it from the server.
 */
public final class DocumentLoadedHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public DocumentLoadedHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object document) {
        // A null result sends nothing, so the hub stays as it is.
        if (document != null) {
            PublicationsHubViewModel.sendAction(viewModel,
                    new PublicationsHubViewModel.PublicationsHubAction.OpenDocument((Document) document));
        }
        return Unit.INSTANCE;
    }
}
