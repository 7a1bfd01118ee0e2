/*
 * Shows a list of payment options for one catalog request, driven by a PaymentOptionsViewModel.
 * The constructor builds a lazy view model whose factory comes from a field that onAttach injects,
 * so getViewModel relies on onAttach having run first. onViewCreated reads the launch arguments
 * into Options and starts the view model's loading work and event bus subscriptions, all held in
 * the view model's disposables, but only the first time that view model gets Options. It then
 * binds views and click listeners and observes the view model's LiveData through the view
 * lifecycle. Those observers are added again on every view creation, while the subscriptions are
 * not.
 */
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
import com.evsanor.dravino.android.core.mirovik.ui.ButtonClickListener;
import com.evsanor.dravino.android.view.LoadingStatusView;

import app.account.details.ConsumerAdapter;
import details.EventConsumer;

import app.events.ServiceUserInfoChangedEvent;
import app.events.NewspaperUpdatedEvent;
import app.events.SubscriptionUpdatedEvent;

import filters.FilterPanelListener;

import app.fragments.BaseFragment;

import app.di4.AppComponent;
import app.di4.AppComponentImpl;
import app.di4.AppComponent.ComponentHolder;

import app.books.open.IssueOpenController;
import issues.IssueOpenHelper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.schedulers.Schedulers;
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

import app.access.Resource;

import app.callbacks.DeferredTask;



public final class PaymentOptionsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /** The same companion under the name the click listeners read. */
    public static final Companion companion = Companion;
    /**
     * Set in onViewCreated and left null when the layout lacks the list; AdapterTextUpdater reads
     * it to reach the adapter's binder.
     */
    public RecyclerView recyclerView;
    public LoadingStatusView loadingStatusView;
    /**
     * Assigned in onAttach from the app component and read when the view model is first created,
     * through ViewModelFactoryProvider.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public TextView signInText;
    public IssueOpenController interactor;
    /**
     * Resolves the view model from this fragment's own store on the first getValue and caches it,
     * so later calls return the same instance.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * Adapts a Kotlin function to a LiveData Observer, passing each new value straight to that
     * function.
     */
    public static final class LiveDataObserver implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
        public final kotlin.jvm.functions.Function1 function;

        @Override
        public final boolean equals(Object obj) {
            // Two wrappers are equal when they wrap equal functions, and hashCode follows the
            // function too. A fresh wrapper around the same function therefore matches an observer
            // that is already registered.
            return (obj instanceof androidx.lifecycle.Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter) ? kotlin.jvm.internal.Intrinsics.areEqual(this.function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate()) : false;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }

        public LiveDataObserver(kotlin.jvm.functions.Function1 function) {
            this.function = function;
        }

        @Override
        public final kotlin.Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }
    }

    /**
     * The store and extras providers share ownerLazy, so the owner is looked up once. The factory
     * is fetched through ViewModelFactoryProvider when the view model is created, not here,
     * because viewModelFactory is still null during construction.
     */
    public PaymentOptionsFragment() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE performs no synchronization on the first getValue.
        kotlin.Lazy ownerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        this.viewModel$delegate = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentOptionsViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), factoryProvider);
    }

    /**
     * A non-static inner class, so each call reads the enclosing fragment's current
     * viewModelFactory; before onAttach sets it, that value is null.
     */
    final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda<ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = PaymentOptionsFragment.this.viewModelFactory;
            return factory;
        }
    }

    /**
     * Supplies the fragment itself as the ViewModelStoreOwner, so the view model is scoped to this
     * fragment and not to its activity.
     */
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

    /**
     * Returns the store of the owner held by the shared lazy; the first call resolves that lazy.
     */
    public static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.Lazy lazy;

        public ViewModelStoreProvider(kotlin.Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public final Object invoke() {
            return ((androidx.lifecycle.ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
        }
    }

    public static final class ViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStoreOwner> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner> {
        public final kotlin.jvm.functions.Function0 producer;

        public ViewModelStoreOwnerProvider(kotlin.jvm.functions.Function0 producer) {
            super(0);
            this.producer = producer;
        }

        @Override
        public final androidx.lifecycle.ViewModelStoreOwner invoke() {
            return (androidx.lifecycle.ViewModelStoreOwner) this.producer.invoke();
        }
    }

    public static final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.viewmodel.CreationExtras> implements kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
        public final kotlin.Lazy lazy;

        public CreationExtrasProvider(kotlin.Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
            // Fragment implements HasDefaultViewModelProviderFactory, so for this fragment the
            // extras come from getDefaultViewModelCreationExtras.
            androidx.lifecycle.ViewModelStoreOwner owner = (androidx.lifecycle.ViewModelStoreOwner) this.lazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            androidx.lifecycle.viewmodel.CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
            // Owners without a default factory, or with null extras, fall back to CreationExtras.Empty.
            return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
        }
    }

    /**
     * Creates the view model on the first call and returns the cached one afterwards; the
     * callbacks and listener classes reach the view model through this method.
     */
    public final PaymentOptionsViewModel getViewModel() {
        return (PaymentOptionsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The view model receives every activity result the fragment gets, after the base class
        // has seen it.
        getViewModel().handleActivityResult(i, i2, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the component holder has no component yet, viewModelFactory keeps its previous
        // value, which is null on a new fragment.
        AppComponent component = ComponentHolder.instance.getComponent();
        if (component != null) {
            this.viewModelFactory = ((AppComponentImpl) component).viewModelFactoryProvider.get();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.bundles_payment_options, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IssueOpenHelper.release();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A lookup yields null when the layout lacks that view; signInText, loadingStatusView and
        // the list are checked for null before use.
        this.signInText = (TextView) view.findViewById(R.id.oem_bundles_payment_options_sign_in);
        this.loadingStatusView = (LoadingStatusView) view.findViewById(R.id.oem_bundles_payment_options_loading_status_view);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.oem_bundles_payment_options_list);
        if (recyclerView2 != null) {
            view.getContext();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal
            // order rather than reversed.
            recyclerView2.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        } else {
            recyclerView2 = null;
        }
        this.recyclerView = recyclerView2;
        view.findViewById(R.id.oem_bundles_payment_options_close).setOnClickListener(new ButtonClickListener(this, 5));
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
        if (arguments == null) {
            // A fragment started without arguments gets an empty Bundle. The reads below then
            // yield null for the response and the cids, and false for both flags.
            arguments = new Bundle();
        }
        // The arguments go to restoreState on every view creation, before the check for existing
        // Options.
        getViewModel().restoreState(arguments);
        GetIssuesResponse getIssuesResponse = (GetIssuesResponse) arguments.getParcelable("get_issues_result");
        ArrayList<String> stringArrayList = arguments.getStringArrayList("cids");
        // toList copies the bundle's ArrayList, so the Options do not share that list with the
        // arguments.
        List cids = stringArrayList != null ? kotlin.collections.CollectionsKt.toList(stringArrayList) : null;
        boolean z2 = arguments.getBoolean("not_allow_buying_single_issue", false);
        // A missing show_single_issue_as_latest reads as false, the same default given explicitly
        // for not_allow_buying_single_issue.
        boolean z3 = arguments.getBoolean("show_single_issue_as_latest");
        PaymentOptionsViewModel.Options options = new PaymentOptionsViewModel.Options(getIssuesResponse, cids, z2, z3);
        PaymentOptionsViewModel viewModel = getViewModel();
        // the options and subscriptions are set up only once per view model
        if (viewModel.options == null) {
            // Setting options marks the view model as set up. A view rebuilt with the same view
            // model, for example after rotation, skips this block and keeps the first Options.
            viewModel.options = options;
            // Observers attached below first see a loading resource and empty text until the
            // background work reports back.
            viewModel.itemsLiveData.setValue(new Resource.Loading<>());
            viewModel.textLiveData.setValue("");
            CompositeDisposable disposables = viewModel.disposables;
            DeferredTask viewModelAction = new DeferredTask(viewModel, 1);
            Completable completable = new CompletableFromAction(viewModelAction);
            Scheduler io = Schedulers.io();
            // DeferredTask runs on the io scheduler when subscribed, and ViewModelCallback runs on
            // the main thread once it completes.
            Completable scheduledCompletable = completable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
            ViewModelCallback viewModelCallback = new ViewModelCallback(viewModel, 0);
            CallbackCompletableObserver completableObserver = new CallbackCompletableObserver(viewModelCallback);
            scheduledCompletable.subscribe(completableObserver);
            // The observer is itself a Disposable; adding it to the view model's disposables lets
            // the view model cancel the work.
            disposables.add(completableObserver);
            CompositeDisposable accountDisposables = viewModel.disposables;
            // Account events and subscription events are delivered on the main thread to handlers
            // that hold the view model.
            Flowable accountEvents = EventBus.INSTANCE.listen(ServiceUserInfoChangedEvent.class).observeOn(AndroidSchedulers.mainThread());
            AccountEventHandler accountEventHandler = new AccountEventHandler(viewModel);
            accountDisposables.add(accountEvents.subscribe(new ConsumerAdapter(accountEventHandler, 2)));
            CompositeDisposable subscriptionDisposables = viewModel.disposables;
            Flowable subscriptionEvents = EventBus.INSTANCE.listen(SubscriptionUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread());
            SubscriptionEventHandler subscriptionEventHandler = new SubscriptionEventHandler(viewModel);
            subscriptionDisposables.add(subscriptionEvents.subscribe(new EventConsumer(subscriptionEventHandler, 4)));
            CompositeDisposable catalogDisposables = viewModel.disposables;
            Flowable catalogEvents = EventBus.INSTANCE.listen(NewspaperUpdatedEvent.class);
            // CatalogEventFilter closes over these Options, so only the first Options decide which
            // NewspaperUpdatedEvents pass. The filter is applied through FilterPanelListener in a
            // FlowableFilter, subscribed on io and delivered on the main thread.
            CatalogEventFilter catalogEventFilter = new CatalogEventFilter(options);
            FilterPanelListener filterPanelListener = new FilterPanelListener(catalogEventFilter);
            Flowable filteredCatalogEvents = new FlowableFilter<>(catalogEvents, filterPanelListener).subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
            CatalogEventHandler catalogEventHandler = new CatalogEventHandler(viewModel);
            catalogDisposables.add(filteredCatalogEvents.subscribe(new SafeConsumer(catalogEventHandler, 9)));
        }
        // Observers registered with the view lifecycle owner are removed when the view is
        // destroyed, and this method adds them again on every onViewCreated.
        getViewModel().textLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(new AdapterTextUpdater(this)));
        PaymentOptionsViewModel viewModel3 = getViewModel();
        androidx.lifecycle.MutableLiveData itemsLiveData = viewModel3.itemsLiveData;
        androidx.lifecycle.MutableLiveData paymentLiveData = viewModel3.paymentLiveData;
        ItemsMerger merger = ItemsMerger.INSTANCE;
        // Each merge object is attached to one source and handed the other source along with
        // ItemsMerger. A change on either itemsLiveData or paymentLiveData therefore runs the
        // merger.
        androidx.lifecycle.MediatorLiveData mergedLiveData = new androidx.lifecycle.MediatorLiveData<>();
        FirstSourceMerge firstSourceMerge = new FirstSourceMerge(mergedLiveData, (kotlin.jvm.functions.Function2) merger, paymentLiveData);
        mergedLiveData.addSource(itemsLiveData, new SourceObserver(firstSourceMerge));
        SecondSourceMerge secondSourceMerge = new SecondSourceMerge(mergedLiveData, (kotlin.jvm.functions.Function2) merger, itemsLiveData);
        mergedLiveData.addSource(paymentLiveData, new SourceObserver(secondSourceMerge));
        // A MediatorLiveData watches its sources only while it is active, which here means while
        // this view's lifecycle is at least started.
        mergedLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(new AccountStatusObserver(this)));
        getViewModel().singleIssueLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(new LoadingVisibilityObserver(this)));
        // ObjectRef gives PurchaseResultHandler one mutable slot that persists across its calls.
        // It starts empty, and each view gets a new one.
        kotlin.jvm.internal.Ref.ObjectRef<ProgressDialog> progressDialogRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        getViewModel().progressLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(new PurchaseResultHandler(progressDialogRef, this)));
        getViewModel().events.observe(getViewLifecycleOwner(), new LiveDataObserver(new NavigationEventHandler(this)));
    }

    public static final class Companion {}
}
