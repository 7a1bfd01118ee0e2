package app.publications;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.ui.IssueListHandler;
import com.evsanor.dravino.android.ui.IssueViewModel;

import app.analytics2.ArticleToolsConsumer;
import br.Schedulers;
import fq.p_2;
import fr.Pair;
import gq.AndroidSchedulers;
import hq.CompositeDisposable;
import iq.Action;
import po.DisposableUtils;
import t1.ViewModel;
import tr.Intrinsics;

public final class ServiceCidLoader implements Action {
    public final ViewModel target;

    @Override // iq.Action
    public final void run() {
        IssueViewModel viewModel = (IssueViewModel) target;
        Intrinsics.f(viewModel, "this$0");
        viewModel.repository().clear();
        Service service = viewModel.params.newspaper.service;
        Intrinsics.e(service, "getService(...)");
        String cid = viewModel.params.newspaper.cid;
        Intrinsics.e(cid, "getCid(...)");
        // The same service and cid pair is the key for both observe and load, so the stream
        // matches the load request.
        Pair key = new Pair<>(service, cid);
        // The repository is cleared first. The stream is then obtained before load is called for
        // the key.
        p_2 source = viewModel.repository().observe(key);
        viewModel.repository().load(key, null);
        CompositeDisposable disposables = viewModel.disposables;
        p_2 scheduled = source.s(Schedulers.c).o(AndroidSchedulers.a());
        IssueListHandler handler = new IssueListHandler(viewModel);
        // The subscription goes into the view model's disposables.
        DisposableUtils.add(disposables, scheduled.p(new ArticleToolsConsumer(handler, 12)));
    }

    public ServiceCidLoader(ViewModel viewModel) {
        this.target = viewModel;
    }
}
