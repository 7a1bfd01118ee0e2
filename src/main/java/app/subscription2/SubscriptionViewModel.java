/*
 * Backs a screen that lists a service's subscriptions, exposing a loading flag, error dialogs and
 * the page list as LiveData. loadAutoDeliveries finds the service from serviceId, marks pages as
 * loading, then fills it through ServiceSubscriptionFilter or with an error Resource.
 * removeSubscription runs the removal on the io scheduler and returns to the main thread. From
 * there it either prunes the item from pages via SubscriptionTask or raises an ErrorEvent with
 * retry and cancel buttons. Every Rx subscription here is added to one CompositeDisposable.
 */
package app.subscription2;

import app.accounts.settings.ErrorConsumer;
import app.accounts.settings.SubscriptionAction;
import lanlerix.IxnoTorManager;
import app.di.ServiceLocator;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.ResponseException;
import app.access.ConsumerAdapter;
import app.access.ErrorAction;
import app.access.ErrorEvent;
import app.access.Resource;
import app.access.ResourceProvider;
import ui.ext.ThrowableErrorsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.Completable;
import io.reactivex.Single;
import retry.RetryAction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;
import model.SubscriptionItem;

public final class SubscriptionViewModel extends ViewModel {
    /**
     * True from the start of a removal until it completes or fails. loadAutoDeliveries never
     * touches it.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<ErrorEvent> errorEvents = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Holds Loading, Success or error Resources. SubscriptionTask and ServiceSubscriptionFilter
     * write to it directly.
     */
    public final androidx.lifecycle.MutableLiveData<Resource<List<SubscriptionItem>>> pages = new androidx.lifecycle.MutableLiveData<>();
    public final ResourceProvider resourcesManager;
    public final CompositeDisposable disposables;
    /**
     * Must be set before loadAutoDeliveries runs, because the service lookup uses it as the key.
     */
    public Long serviceId;

    public SubscriptionViewModel(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourcesManager");
        this.resourcesManager = resourceProvider;
        this.disposables = new CompositeDisposable();
    }

    public final void removeSubscription(final SubscriptionItem subscriptionItem) {
        Completable o;
        // Set on the caller's thread before subscribing, so removeSubscription must be called on
        // the main thread, like every other setValue here.
        this.loading.setValue(Boolean.TRUE);
        CompositeDisposable compositeDisposable = this.disposables;
        // The removal action runs only when the Completable is subscribed below. The io scheduler
        // keeps it off the main thread, and observeOn brings both callbacks back for the LiveData
        // writes.
        o = new CompletableFromAction(new SubscriptionAction(subscriptionItem, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final SubscriptionTask subscriptionTask = new SubscriptionTask(this, subscriptionItem, 0);
        final class RemoveErrorHandler extends Lambda implements Function1 {
            RemoveErrorHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Throwable th = (Throwable) obj;
                SubscriptionViewModel.this.loading.setValue(Boolean.FALSE);
                SubscriptionViewModel subscriptionViewModel = SubscriptionViewModel.this;
                Intrinsics.checkNotNull(th);
                RetryAction retryAction = new RetryAction(SubscriptionViewModel.this, subscriptionItem, 1);
                Objects.requireNonNull(subscriptionViewModel);
                // Picking the message: a ResponseException contributes its own message, and any
                // other error uses the connection-error string. If the chosen message is null, for
                // example a ResponseException without text, the contacting-server string is shown
                // instead.
                String message = th instanceof ResponseException ? th.getMessage() : subscriptionViewModel.resourcesManager.getString2(R.string.error_connection);
                String title = subscriptionViewModel.resourcesManager.getString2(R.string.error_dialog_title);
                String text = message == null ? subscriptionViewModel.resourcesManager.getString2(R.string.error_contacting_server) : message;
                // The retry button carries a RetryAction built with this view model and the same
                // item. The cancel button has no action.
                ErrorAction errorAction = new ErrorAction(subscriptionViewModel.resourcesManager.getString2(R.string.btn_retry), retryAction);
                ErrorAction errorAction2 = new ErrorAction(subscriptionViewModel.resourcesManager.getString2(R.string.btn_cancel), null);
                subscriptionViewModel.errorEvents.setValue(new ErrorEvent(title, text, errorAction, errorAction2));
                return Unit.INSTANCE;
            }
        }
        RemoveErrorHandler errorHandler = new RemoveErrorHandler();
        FunctionConsumer functionConsumer = new FunctionConsumer(errorHandler, 0);
        compositeDisposable.add(o.subscribe(subscriptionTask, functionConsumer));
    }

    public final void loadAutoDeliveries() {
        Service service = ServiceLocator.getInstance().getServiceManager().getService(this.serviceId);
        // With no matching service the method returns quietly, and pages keeps its previous value.
        if (service == null) {
            return;
        }
        this.pages.setValue(new Resource.Loading<>(null, 3));
        CompositeDisposable compositeDisposable = this.disposables;
        // observeOn puts both the filter and the error handler on the main thread, where they
        // write to pages.
        Single single = IxnoTorManager.observeSubscriptions().observeOn(AndroidSchedulers.mainThread());
        final ServiceSubscriptionFilter serviceSubscriptionFilter = new ServiceSubscriptionFilter(service, this);
        ConsumerAdapter consumer = new ConsumerAdapter(serviceSubscriptionFilter, 1);
        final class LoadErrorHandler extends Lambda implements Function1 {
            LoadErrorHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Throwable th = (Throwable) obj;
                androidx.lifecycle.MutableLiveData<Resource<List<SubscriptionItem>>> pages = SubscriptionViewModel.this.pages;
                Intrinsics.checkNotNull(th);
                // Any failure replaces the loading state with the Resource that toResourceError
                // builds from the throwable and the string resources.
                pages.setValue(ThrowableErrorsKt.toResourceError(th, SubscriptionViewModel.this.resourcesManager));
                return Unit.INSTANCE;
            }
        }
        LoadErrorHandler errorHandler = new LoadErrorHandler();
        ErrorConsumer consumer2 = new ErrorConsumer(errorHandler, 2);
        ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver<>(consumer, consumer2);
        single.subscribe(consumerObserver);
        // Added after subscribing, so the load still in flight can be disposed together with the
        // other subscriptions.
        compositeDisposable.add(consumerObserver);
    }
}
