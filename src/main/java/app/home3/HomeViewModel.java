/*
 * Builds three event streams from the app-wide EventBus for the home screen, each tied to the
 * service the ServiceManager currently reports as default. serviceFlow turns each ServicePair
 * event whose first service is dirty into the current default service. userFlow passes on only the
 * AccountSettingUpdate events for that service, reduced to their service. settingsFlow turns every
 * ServiceUserInfoChangedEvent into the user info of its service. The constructor only assembles
 * these cold RxJava Flowables; nothing runs until a subscriber attaches.
 */
package app.home3;

import androidx.lifecycle.ViewModel;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.events.EventBus;
import app.notification.CallbackDispatcher;
import app.config.AppConfig;
import app.events.AccountSettingUpdate;
import app.events.ResultFunction;
import app.events.ServicePair;
import app.events.ServiceUserInfoChangedEvent;
import app.catalog.loader.IndexedMapper;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

public final class HomeViewModel extends ViewModel {
    public final ServiceManager serviceManager;
    public final AppConfig appConfiguration;
    public FlowableMap serviceFlow;
    public FlowableMap userFlow;
    public FlowableMap settingsFlow;

    public HomeViewModel(ServiceManager serviceManager, AppConfig appConfiguration) {
        super();
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        this.serviceManager = serviceManager;
        this.appConfiguration = appConfiguration;
        serviceManager.getDefault();
        Flowable servicePairs = EventBus.instance.observe(ServicePair.class);

        SessionTokenSelector sessionTokenSelector = SessionTokenSelector.instance;

        // Kind 0 makes the adapter return SessionTokenSelector's result, so only pairs whose first
        // service has dirty set pass.
        PredicateAdapter servicePairFilter = new PredicateAdapter(sessionTokenSelector, 0);

        FlowableFilter servicePairFlow = new FlowableFilter(servicePairs, servicePairFilter);

        class ServiceLookup extends Lambda implements Function1 {
            public ServiceLookup(){
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((ServicePair) o, "it");
                // The pair itself is discarded: each passing event is replaced by the default
                // service as looked up at emission time, not at construction.
                return HomeViewModel.this.getService();
            }
        }

        ServiceLookup serviceLookup = new ServiceLookup();

        IndexedMapper serviceMapper = new IndexedMapper(serviceLookup, 3);

        this.serviceFlow = new FlowableMap(servicePairFlow, serviceMapper);

        Flowable accountUpdates = EventBus.instance.observe(AccountSettingUpdate.class);

        class UserMatchPredicate extends Lambda implements Function1 {
            public UserMatchPredicate() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AccountSettingUpdate update = (AccountSettingUpdate) o;
                Intrinsics.checkNotNullParameter(update, "it");
                // areEqual is null-safe, so an update with a null service matches only while there
                // is no default service; updates naming any other service are dropped.
                return Intrinsics.areEqual(update.service, HomeViewModel.this.getService());
            }
        }

        UserMatchPredicate userMatch = new UserMatchPredicate();

        // Only the test() path of CollectionsMapper applies here, running UserMatchPredicate on each
        // update.
        CollectionsMapper accountMapper = new CollectionsMapper(userMatch);

        FlowableFilter accountUpdateFlow = new FlowableFilter(accountUpdates, accountMapper);

        class AccountIdSelector extends Lambda implements Function1 {
            public AccountIdSelector() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AccountSettingUpdate update = (AccountSettingUpdate) o;
                Intrinsics.checkNotNullParameter(update, "it");
                // Passing updates are reduced to the service they name, which the filter above has
                // already matched against the default.
                return update.service;
            }
        }

        AccountIdSelector accountId = new AccountIdSelector();

        ResultFunction resultFunction = new ResultFunction(accountId, 4);

        this.userFlow = new FlowableMap(accountUpdateFlow, resultFunction);

        Flowable userInfoEvents = EventBus.instance.observe(ServiceUserInfoChangedEvent.class);

        DeviceStateSelector deviceState = DeviceStateSelector.instance;

        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(deviceState, 5);

        this.settingsFlow = new FlowableMap(userInfoEvents, callbackDispatcher);
    }


    /**
     * Reads the default on every call, so the lookups in the flows above follow changes of the
     * default service made after construction.
     */
    public final Service getService() {
        return this.serviceManager.getDefault();
    }
}
