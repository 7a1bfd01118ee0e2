/*
 * When catalog items arrive, checks every service held in the view model's data and calls
 * onCatalogsReady only if each service has an updater that is neither running nor pending. The
 * items themselves are not read.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.ui.IssueViewModel;

import app.events.CatalogItems;
import app.catalog4.CatalogRegistry;

public final class UpdateIfAllLoaded extends Lambda implements Function1 {
    public final IssueViewModel viewModel;

    public UpdateIfAllLoaded(IssueViewModel issueViewModel) {
        super(1);
        this.viewModel = issueViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        CatalogItems catalogItems = (CatalogItems) o;
        IssueViewModel viewModel = this.viewModel;
        Iterator iterator = viewModel.data.services.iterator();
        boolean z = false;
        // stops at the first service without an idle updater
        while (iterator.hasNext()) {
            CatalogUpdater updater = CatalogRegistry.forService((Service) iterator.next(), false);
            // A null updater counts as busy, so a service with no registered updater blocks the
            // ready call. An empty service list leaves z false and triggers onCatalogsReady at
            // once.
            if (updater == null || updater.isRunning() || updater.pending) {
                z = true;
                break;
            }
        }
        if (!z) {
            viewModel.onCatalogsReady();
        }
        return Unit.INSTANCE;
    }
}
