/*
 * Rx consumer with kind choosing the target and action. Kind 0 stores an authorization Service and
 * reports it. Kind 1 clears a catalog updater's flag after an error. Kind 2 shows an error dialog
 * for a collection edit failure. Kind 3 applies a publication's hidden state to an ad-block view
 * holder. Other kinds dispose a progress dialog presenter.
 */
package app.auth;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.Optional;
import app.collections3.CollectionEditDialog;
import app.di.AppContainer;
import app.feed.PrAdBlockViewHolder;
import app.loading.ProgressDialogPresenter;

import java.util.Objects;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Case 0 always records the selected service, even when its user is not registered.
            // The result is reported only for a registered user.
            case 0:
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                Service service = (Service) obj;
                authorizationController.service = service;
                if (service.isRegisteredUser()) {
                    authorizationController.notifyResult(true, service);
                    return;
                }
                return;
            case 1:
                CatalogUpdater catalogUpdater = (CatalogUpdater) this.target;
                Throwable error = (Throwable) obj;
                // The error is not read; the only effect is clearing the updating flag.
                catalogUpdater.updating = false;
                return;
            case 2:
                CollectionEditDialog collectionEditDialog = (CollectionEditDialog) this.target;
                Throwable failure = (Throwable) obj;
                Objects.requireNonNull(collectionEditDialog);
                String message = failure.getMessage();
                // hideProgress runs on every failure, before the message is chosen and the dialog
                // shown.
                collectionEditDialog.hideProgress();
                // Only this exact message is swapped for the localized bookmark-limit text. Any
                // other message, null included, goes to the dialog unchanged.
                if ("BookmarkLimitPerIssueExceeded".equals(message)) {
                    message = AppContainer.getExistingInstance().appContext.getResources().getString(R.string.error_bookmark_limit_per_issue_exceeded);
                }
                // The dialog title always uses the generic error title string, whatever the
                // message.
                AppContainer.getExistingInstance().getCoreService().createDialog(collectionEditDialog.getContext(), AppContainer.getExistingInstance().appContext.getResources().getString(R.string.error_dialog_title), message).show();
                return;
            case 3:
                PrAdBlockViewHolder prAdBlockViewHolder = (PrAdBlockViewHolder) this.target;
                Optional optional = (Optional) obj;
                Objects.requireNonNull(prAdBlockViewHolder);
                Publication2 publication2 = (Publication2) optional.value;
                // An empty Optional (null value) leaves the view holder untouched and skips
                // updateView.
                if (publication2 != null) {
                    // The chained assignment gives publicationHidden and promoBlock.hidden the
                    // same value before updateView redraws.
                    prAdBlockViewHolder.publicationHidden = prAdBlockViewHolder.promoBlock.hidden = publication2.isHidden;
                    prAdBlockViewHolder.updateView();
                    return;
                }
                return;
            default:
                ((ProgressDialogPresenter) this.target).dispose();
                return;
        }
    }
}
