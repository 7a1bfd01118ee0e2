package app.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.EventBus;

import ui.listeners.MultiActionClickListener;

import app.authorization.collect.SafeConsumer;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.view.LoadingStatusView;

import app.account.details.ConsumerAdapter;
import details.EventConsumer;

import events.AccountEvent;
import events.CatalogEvent;
import events.SubscriptionEvent;

import filters.FilterPanelListener;

import app.fragments.BaseFragment;

import app.di3.AppComponent;
import injection.AppComponentImpl;
import injection.ComponentHolder;

import app.books.open.IssueOpenController;
import issues.IssueOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.registration.ClickHandler;

import livedata.FirstSourceMerge;
import livedata.SecondSourceMerge;
import livedata.SourceObserver;

import paymentmodel.AccountEventHandler;
import paymentmodel.CatalogEventFilter;
import paymentmodel.CatalogEventHandler;
import paymentmodel.ItemsMerger;
import paymentmodel.PaymentOptionsViewModel;
import paymentmodel.SubscriptionEventHandler;
import paymentmodel.ViewModelCallback;

import state.Resource;

import tasks.ViewModelAction;

import util.ViewModelUtils;

import viewmodels.ViewModelStores;

/**
 * Lists payment options. State lives in PaymentOptionsViewModel, which outlives the view, so setup
 * there runs once while observers are rebound on each view.
 */
public final class PaymentOptionsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    public RecyclerView recyclerView;
    public LoadingStatusView loadingStatusView;
    public ViewModelProvider.Factory viewModelFactory;
    public TextView signInText;
    public IssueOpenController interactor;
    /**
     * Resolved lazily through viewModelFactory, which onAttach fills. getViewModel therefore must
     * not run before onAttach.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * Wraps a function as an observer. equals and hashCode go through the wrapped function, so two
     * wrappers of the same function count as equal.
     */
    public static final class LiveDataObserver implements t1.n_2, tr.e_2 {
        public final sr.l function;

        @Override
        public final boolean equals(Object obj) {
            // Only objects implementing both interfaces can be equal.
            return (obj instanceof t1.n_2) && (obj instanceof tr.e_2) ? kotlin.jvm.internal.Intrinsics.areEqual(this.function, ((tr.e_2) obj).a()) : false;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }

        public LiveDataObserver(sr.l function) {
            this.function = function;
        }

        @Override
        public final fr.a_2<?> a() {
            return this.function;
        }

        @Override
        public final void b(Object obj) {
            this.function.invoke(obj);
        }
    }

    public PaymentOptionsFragment() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // This fragment is the store owner, and the store and creation extras both read it through
        // ownerLazy.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        kotlin.Lazy ownerLazy = fr.e_2.a(fr.f_2.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        this.viewModel$delegate = (ViewModelLazy) ViewModelUtils.createViewModelLazy(this, tr.b0_2.a(PaymentOptionsViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), factoryProvider);
    }

    final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda<ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Returns whatever onAttach stored, so it is null when no component was available.
            ViewModelProvider.Factory factory = PaymentOptionsFragment.this.viewModelFactory;
            return factory;
        }
    }

    public static final class FragmentProvider extends kotlin.jvm.internal.Lambda<Fragment> implements kotlin.jvm.functions.Function0<Fragment> {
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    public static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.Lazy lazy;

        public ViewModelStoreProvider(kotlin.Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public final Object invoke() {
            return ViewModelStores.fromLazyOwner(this.lazy, "owner.viewModelStore");
        }
    }

    public static final class ViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda<t1.w_2> implements kotlin.jvm.functions.Function0<t1.w_2> {
        public final sr.a_2 producer;

        public ViewModelStoreOwnerProvider(sr.a_2 producer) {
            super(0);
            this.producer = producer;
        }

        @Override
        public final t1.w_2 invoke() {
            return (t1.w_2) this.producer.invoke();
        }
    }

    public static final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda<u1.a_2> implements kotlin.jvm.functions.Function0<u1.a_2> {
        public final kotlin.Lazy lazy;

        public CreationExtrasProvider(kotlin.Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public final u1.a_2 invoke() {
            t1.w_2 owner = ViewModelUtils.getStoreOwner(this.lazy);
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            u1.a_2 extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
            // Owners without a default factory, or with null extras, fall back to u1.a_2.a_3.b.
            return extras == null ? u1.a_2.a_3.b : extras;
        }
    }

    public final PaymentOptionsViewModel getViewModel() {
        return (PaymentOptionsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Purchase flows report back here, and the result is passed on unchanged.
        getViewModel().handleActivityResult(i, i2, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = ComponentHolder.instance.getComponent();
        // Without a component the factory stays null.
        if (component != null) {
            this.viewModelFactory = ((AppComponentImpl) component).viewModelFactoryProvider.get();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.bundles_payment_options, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, not only when the fragment is destroyed.
        IssueOpenHelper.release();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.signInText = (TextView) view.findViewById(R.id.oem_bundles_payment_options_sign_in);
        this.loadingStatusView = (LoadingStatusView) view.findViewById(R.id.oem_bundles_payment_options_loading_status_view);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.oem_bundles_payment_options_list);
        // A layout without the list leaves recyclerView null. Later readers check for that.
        if (recyclerView2 != null) {
            view.getContext();
            recyclerView2.setLayoutManager(new LinearLayoutManager(1));
        } else {
            recyclerView2 = null;
        }
        this.recyclerView = recyclerView2;
        view.findViewById(R.id.oem_bundles_payment_options_close).setOnClickListener(new com.braze.ui.inappmessage.factories.b_2(this, 5));
        View textView = this.signInText;
        if (textView != null) {
            textView.setOnClickListener(new ClickHandler(this, 6));
        }
        LoadingStatusView loadingStatusView2 = this.loadingStatusView;
        if (loadingStatusView2 != null) {
            View button = loadingStatusView2.getButton();
            if (button != null) {
                button.setOnClickListener(new MultiActionClickListener(this, 2));
            }
        }
        Bundle arguments = getArguments();
        // Missing arguments count as an empty bundle: no issues response, null cids, both flags
        // false.
        if (arguments == null) {
            arguments = new Bundle();
        }
        // The view model restores its state from the same bundle the options are read from.
        getViewModel().restoreState(arguments);
        GetIssuesResponse getIssuesResponse = (GetIssuesResponse) arguments.getParcelable("get_issues_result");
        ArrayList<String> stringArrayList = arguments.getStringArrayList("cids");
        List cids = stringArrayList != null ? gr.r_2.G0(stringArrayList) : null;
        boolean z2 = arguments.getBoolean("not_allow_buying_single_issue", false);
        boolean z3 = arguments.getBoolean("show_single_issue_as_latest");
        PaymentOptionsViewModel.Options options = new PaymentOptionsViewModel.Options(getIssuesResponse, cids, z2, z3);
        PaymentOptionsViewModel viewModel = getViewModel();
        // the options and subscriptions are set up only once per view model
        if (viewModel.options == null) {
            // When the view is recreated, the view model keeps its first options and ignores any
            // new arguments.
            viewModel.options = options;
            // Start in loading state with empty text until the background load reports.
            viewModel.itemsLiveData.k(new Resource.Loading<>());
            viewModel.textLiveData.k("");
            hq.a_2 disposables = viewModel.disposables;
            ViewModelAction viewModelAction = new ViewModelAction(viewModel, 1);
            fq.b_2 completable = new nq.g_2(viewModelAction);
            fq.u_2 io = io.reactivex.schedulers.Schedulers.io();
            fq.b_2 scheduledCompletable = completable.u(io).o(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ViewModelCallback viewModelCallback = new ViewModelCallback(viewModel, 0);
            mq.f_2 completableObserver = new mq.f_2(viewModelCallback);
            scheduledCompletable.a(completableObserver);
            // Every subscription goes into disposables, so clearing the view model stops the load
            // and the event listeners.
            disposables.b(completableObserver);
            hq.a_2 accountDisposables = viewModel.disposables;
            fq.i_2 accountEvents = EventBus.INSTANCE.listen(AccountEvent.class).j(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            AccountEventHandler accountEventHandler = new AccountEventHandler(viewModel);
            accountDisposables.b(accountEvents.k(new ConsumerAdapter(accountEventHandler, 2)));
            hq.a_2 subscriptionDisposables = viewModel.disposables;
            fq.i_2 subscriptionEvents = EventBus.INSTANCE.listen(SubscriptionEvent.class).j(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            SubscriptionEventHandler subscriptionEventHandler = new SubscriptionEventHandler(viewModel);
            subscriptionDisposables.b(subscriptionEvents.k(new EventConsumer(subscriptionEventHandler, 4)));
            hq.a_2 catalogDisposables = viewModel.disposables;
            fq.i_2 catalogEvents = EventBus.INSTANCE.listen(CatalogEvent.class);
            CatalogEventFilter catalogEventFilter = new CatalogEventFilter(options);
            FilterPanelListener filterPanelListener = new FilterPanelListener(catalogEventFilter);
            // Catalog events pass the options-based filter on io before reaching the handler.
            // Account and subscription events skip this step.
            fq.i_2 filteredCatalogEvents = new oq.k_2<>(catalogEvents, filterPanelListener).p(io).j(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            CatalogEventHandler catalogEventHandler = new CatalogEventHandler(viewModel);
            catalogDisposables.b(filteredCatalogEvents.k(new SafeConsumer(catalogEventHandler, 9)));
        }
        // Observers are tied to the view lifecycle, so each new view registers fresh ones without
        // keeping the old view alive.
        getViewModel().textLiveData.e(getViewLifecycleOwner(), new LiveDataObserver(new AdapterTextUpdater(this)));
        PaymentOptionsViewModel viewModel3 = getViewModel();
        t1.m_2 itemsLiveData = viewModel3.itemsLiveData;
        t1.m_2 paymentLiveData = viewModel3.paymentLiveData;
        ItemsMerger merger = ItemsMerger.INSTANCE;
        t1.k_2 mergedLiveData = new t1.k_2<>();
        FirstSourceMerge firstSourceMerge = new FirstSourceMerge(mergedLiveData, (sr.p_2) merger, paymentLiveData);
        // The merged value updates when either items or payment changes, each merge reading the
        // other's current value.
        mergedLiveData.m(itemsLiveData, new SourceObserver(firstSourceMerge));
        SecondSourceMerge secondSourceMerge = new SecondSourceMerge(mergedLiveData, (sr.p_2) merger, itemsLiveData);
        mergedLiveData.m(paymentLiveData, new SourceObserver(secondSourceMerge));
        mergedLiveData.e(getViewLifecycleOwner(), new LiveDataObserver(new AccountStatusObserver(this)));
        getViewModel().singleIssueLiveData.e(getViewLifecycleOwner(), new LiveDataObserver(new LoadingVisibilityObserver(this)));
        // Created per view and shared across all calls of PurchaseResultHandler for this view.
        kotlin.jvm.internal.Ref.ObjectRef<ProgressDialog> progressDialogRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        getViewModel().progressLiveData.e(getViewLifecycleOwner(), new LiveDataObserver(new PurchaseResultHandler(progressDialogRef, this)));
        getViewModel().events.e(getViewLifecycleOwner(), new LiveDataObserver(new NavigationEventHandler(this)));
    }

    public static final class Companion {}
}
