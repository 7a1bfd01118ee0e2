/*
 * Marks the payment screen as loading when an issue-selection event arrives, then refreshes the
 * view model's issue data. If the current issue response already has an issue cid, the issue is
 * fetched again from the repository on the io scheduler and delivered on the Android main thread.
 * The result is handed to IssuesResponseUpdater, which copies it into the view model and then
 * calls loadIssueData(false). Without a cid, loadIssueData(false) runs straight away. The
 * subscription goes into the view model's CompositeDisposable, so it shares that composite's
 * lifetime.
 */
package app.premium;

import app.events.IssueSelectionEvent;
import app.account.IssueRepository;

import books.ErrorHandlerWrapper;
import com.evsanor.dravino.android.core.Service;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class CurrentIssueLoader extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    public CurrentIssueLoader(PaymentViewModel paymentPresenter) {
        super(1);
        viewModel = paymentPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        IssueSelectionEvent issueSelectionEvent = (IssueSelectionEvent) obj;
        // The loading flag is raised before either branch, so the screen shows progress whether
        // the reload is remote or direct.
        viewModel.loadingData.setValue(Boolean.TRUE);
        if (viewModel.getIssueResponse().getIssueCid() != null) {
            PaymentViewModel paymentViewModel = viewModel;
            CompositeDisposable disposables = paymentViewModel.disposables;
            IssueRepository issueRepository = paymentViewModel.issueRepository;
            String issueCid = paymentViewModel.getIssueResponse().getIssueCid();
            Date issueDate = viewModel.getIssueResponse().getIssueDate();
            boolean downloadEnabled = viewModel.getIssueResponse().downloadEnabled;
            Service service = viewModel.getIssueResponse().service;
            // The repository lookup is keyed by cid, date, download flag and service, all read
            // from the view model's current issue response. Work runs on io and the result comes
            // back on the main thread, where LiveData-style setValue calls are allowed.
            Single issue = issueRepository.getIssue(issueCid, issueDate, downloadEnabled, service)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Success and failure both reach IssuesResponseUpdater through the wrapper.
            ErrorHandlerWrapper handler = new ErrorHandlerWrapper(new IssuesResponseUpdater(viewModel), 1);
            io.reactivex.internal.observers.BiConsumerSingleObserver observer = new io.reactivex.internal.observers.BiConsumerSingleObserver<>(handler);
            issue.subscribe(observer);
            // Registering the observer lets disposal of the composite cancel an in-flight fetch.
            disposables.add(observer);
        } else {
            // No cid means there is nothing to look up, so the issue data loads without refresh.
            viewModel.loadIssueData(false);
        }
        return Unit.INSTANCE;
    }
}
