/*
 * Reactive Action with two jobs, picked by kind. Kind 0 is BaseUserInfoPresenter.saveUserInfo's
 * success action: it hides the progress indicator and closes the view. Every other kind takes an
 * IssueViewModel and does several things in order. It aligns the selected newspaper with the
 * selection's service, sends a tracking effect, refreshes, and sends a reset effect. It then loads
 * the newspapers that share the selected cid, sorted by rate. The loaded list replaces the view
 * model's serviceNewspapers on the main thread, and the pending load is tied to the view model's
 * disposables.
 */
package app.account.userinfo;

import app.account.details.ForwardingConsumerD;
import app.catalog5.CatalogState;
import oi.DownloadsSubscriber;
import app.home2.SortNewspapers;
import app.disposables.DisposableUtils;

import com.evsanor.dravino.android.accounts.registration.view.BaseUserInfoView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.ui.IssueViewModel;
import com.evsanor.dravino.android.ui.OrderEffect;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class NewspaperSelectionRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public NewspaperSelectionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseUserInfoPresenter baseUserInfoPresenter = (BaseUserInfoPresenter) target;
                ((BaseUserInfoView) baseUserInfoPresenter.view).hideProgress();
                baseUserInfoPresenter.view.dismiss();
                return;
            default:
                IssueViewModel issueViewModel = (IssueViewModel) target;
                Intrinsics.checkNotNullParameter(issueViewModel, "this$0");
                // The state object is read again through getState below because selectedNewspaper
                // may be replaced in place during the search.
                app.catalog5.IssueState catalogState = issueViewModel.getState();
                Publication2 publication = catalogState.selectedNewspaper;
                // With no selected newspaper, or no service in the selection, run returns without
                // sending effects or loading anything.
                if (publication != null) {
                    Service service = catalogState.selection.service;
                    if (service != null) {
                        // IssueState keeps no initialized flag: the refresh and reload below rebuild the view.
                        // Switch to the sub-publication that belongs to the loaded service.
                        if (!(publication.getServiceId() == service.id || publication.getSubPublications() == null)) {
                            Iterator<Publication2> iterator = issueViewModel.getState().selectedNewspaper.getSubPublications().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                Publication2 next = iterator.next();
                                // The first sub-publication with a matching id wins and the loop
                                // stops.
                                if (next.getServiceId() == issueViewModel.getState().selection.service.id) {
                                    issueViewModel.getState().selectedNewspaper = next;
                                    break;
                                }
                            }
                        }
                        Publication2 selectedNewspaper = issueViewModel.getState().selectedNewspaper;
                        Intrinsics.checkNotNullExpressionValue(selectedNewspaper, "mSelectedNewspaper");
                        // Order: the tracking effect, then a purchase refresh and a full refresh,
                        // then the reset effect, all before the newspaper load starts.
                        issueViewModel.sendEffect(new OrderEffect.TrackNewspaperOrder(selectedNewspaper));
                        issueViewModel.refreshPurchases(null);
                        issueViewModel.refreshAll();
                        issueViewModel.sendEffect(OrderEffect.ResetEffect.INSTANCE);
                        io.reactivex.disposables.CompositeDisposable compositeDisposable = issueViewModel.getDisposables();
                        NewspaperFilter filter = NewspaperFilterFactory.create();
                        app.catalog5.IssueState currentState = issueViewModel.getState();
                        // The filter is restricted to the cid of the newspaper selected above.
                        filter.cid = currentState.selectedNewspaper.getCid();
                        Service filterService = currentState.fixedService;
                        if (filterService != null) {
                            // The filter service is set only when fixedService is non-null;
                            // otherwise the filter keeps what the factory gave it.
                            filter.setService(filterService);
                        }
                        filter.restrictToCid = true;
                        filter.setSortOrder(NewspaperFilter.SortOrder.Rate);
                        io.reactivex.Single newspapers = issueViewModel.getNewspaperAdapter().loadNewspapers(filter);
                        SortNewspapers sortNewspapers = SortNewspapers.INSTANCE;
                        ForwardingConsumerD mapper = new ForwardingConsumerD(sortNewspapers, 8);
                        // The loaded list goes through SortNewspapers in the mapper before
                        // the view model's service newspapers take it and the view is rebuilt.
                        io.reactivex.Single sortedNewspapers = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(newspapers, mapper).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        // The emitted list is copied into a new LinkedList before being stored,
                        // and refreshAll runs after the state is updated.
                        kotlin.jvm.functions.Function1<java.util.List<Publication2>, kotlin.Unit> onLoaded = list -> { issueViewModel.getState().serviceNewspapers = new java.util.LinkedList<>(list); issueViewModel.refreshAll(); return kotlin.Unit.INSTANCE; };
                        DownloadsSubscriber onSuccess = new DownloadsSubscriber(onLoaded, 9);
                        // A failed load is only logged, so serviceNewspapers and the view keep
                        // their previous contents.
                        io.reactivex.functions.Consumer<Throwable> onError = throwable -> android.util.Log.e("NewspaperSelection", "Newspaper load failed", throwable);
                        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                        sortedNewspapers.subscribe(observer);
                        // Adding the observer to the view model's disposables lets clearing them
                        // cancel a load that is still pending.
                        DisposableUtils.add(compositeDisposable, observer);
                    }
                }
                return;
        }
    }
}
