/*
 * Rx Action that reloads an issue list. It clears the model's repository, builds a (service, cid)
 * key from the newspaper parameters, requests a load for that key and subscribes to the key's
 * stream. Each emission goes to an IssueListHandler on the main thread.
 */
package app.publications;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.ui.IssueListHandler;
import com.evsanor.dravino.android.ui.IssueViewModel;

import app.analytics2.ArticleToolsConsumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import kotlin.Pair;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import app.disposables.DisposableUtils;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceCidLoader implements Action {
    public final ViewModel target;

    @Override // Action
    public final void run() {
        // Throws ClassCastException when the stored model is not an IssueViewModel.
        IssueViewModel viewModel = (IssueViewModel) target;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.repository().clear();
        Service service = viewModel.params.newspaper.service;
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        String cid = viewModel.params.newspaper.cid;
        Intrinsics.checkNotNullExpressionValue(cid, "getCid(...)");
        Pair key = new Pair<>(service, cid);
        Observable source = viewModel.repository().observe(key);
        // The load is requested before the stream is subscribed, because subscribing only happens
        // on the last line.
        viewModel.repository().load(key, null);
        CompositeDisposable disposables = viewModel.disposables;
        Observable scheduled = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        IssueListHandler handler = new IssueListHandler(viewModel);
        // Keeping the subscription in the model's composite lets it be disposed along with the
        // model's other work.
        DisposableUtils.add(disposables, scheduled.subscribe(new ArticleToolsConsumer(handler, 12)));
    }

    public ServiceCidLoader(ViewModel viewModel) {
        this.target = viewModel;
    }
}
