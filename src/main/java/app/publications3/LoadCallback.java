/*
 * Refresh callback for a PublicationViewModel. On either outcome it turns the loading flag off,
 * and the flags given at construction decide what else each outcome posts.
 */
package app.publications3;

import app.access.OrderHelper;
import lanlerix.IxnoTorManager;

public final class LoadCallback implements IxnoTorManager.RefreshCallback {
    public final OrderHelper.OrderState callbackState;
    public final boolean isOffline;
    public final boolean isRefreshing;
    public final PublicationViewModel presenter;

    @Override
    public final void onError(String str) {
        this.presenter.isLoading.postValue(Boolean.FALSE);
        // The order state stays active only when this was not a refresh. The subscribe button is
        // refreshed before the message, or an empty string, is posted.
        this.callbackState.isActive = !this.isRefreshing;
        this.presenter.updateSubscribeButton();
        this.presenter.message.postValue(str != null ? str : "");
    }

    @Override
    public final void onSuccess() {
        this.presenter.isLoading.postValue(Boolean.FALSE);
        // A plain load posts nothing more. A refresh marks a download as available when offline,
        // and otherwise sets hasError to true.
        if (this.isRefreshing) {
            if (this.isOffline) {
                this.presenter.isDownloadAvailable.postValue(Boolean.TRUE);
            } else {
                this.presenter.hasError.postValue(Boolean.TRUE);
            }
        }
    }

    public LoadCallback(PublicationViewModel presenter, boolean isRefreshing, boolean isOffline, OrderHelper.OrderState callbackState) {
        this.presenter = presenter;
        this.isRefreshing = isRefreshing;
        this.isOffline = isOffline;
        this.callbackState = callbackState;
    }
}
