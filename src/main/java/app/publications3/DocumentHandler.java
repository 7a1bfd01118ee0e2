/*
 * Two-argument callback of a document and an error that asks the hub view model to open the
 * document by sending an OpenDocument action. The error argument is not read.
 */
package app.publications3;

import com.evsanor.dravino.android.publications.model.Document;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DocumentHandler extends Lambda implements Function2 {
    public final PublicationsHubViewModel viewModel;

    public DocumentHandler(PublicationsHubViewModel publicationsHubViewModel) {
        super(2);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Document document = (Document) obj;
        Throwable error = (Throwable) obj2;
        // A null document, as when the load failed, sends no action.
        if (document != null) {
            PublicationsHubViewModel.sendAction(this.viewModel, new PublicationsHubViewModel.PublicationsHubAction.OpenDocument(document));
        }
        return Unit.INSTANCE;
    }
}
