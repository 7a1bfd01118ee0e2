/*
 * A one-argument callback that points the search filter at the session's current service. It then
 * reruns the search for any non-empty query held by that filter. The argument passed to invoke is
 * ignored.
 */
package app.search;

import com.evsanor.dravino.android.core.Service;

import app.session.AppSession;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ServiceReadyAction extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public ServiceReadyAction(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Service currentService = AppSession.getCurrentService();
        // Without a current service, nothing happens and Unit is returned.
        if (currentService != null) {
            this.viewModel.currentFilter().setService(currentService);
            // currentFilter() is called a second time here. Whether this call sees the service set
            // above depends on which branch currentFilter takes.
            String str = this.viewModel.currentFilter().query;
            // Null and empty queries skip the search.
            if (str == null ? false : !(str.length() == 0)) {
                this.viewModel.searchRepository.search(str);
            }
        }
        return Unit.INSTANCE;
    }
}
