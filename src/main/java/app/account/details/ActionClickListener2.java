package app.account.details;

import android.os.Bundle;
import android.view.View;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import adapters.OptionsAdapter;
import app.issue.ImageRegion;
import billing.PaymentProcessor;
import bus.EventBus;
import app.events.ServicePair;
import app.di.AppContainer;
import listpopup.ListPopup;
import app.catalog.loader.IndexedSideEffectConsumer;
import app.subscription.SubscriptionOffer;
import app.ui.handlers2.PaymentOptionsFragment;
import app.ui.handlers2.ServiceMatchPredicate;
import app.ui.handlers2.ServiceUpdater;
import predicates.PredicateAdapter;

/**
 * Shared click listener keyed by mode. Mode 0 falls through to opening the store at the end, and
 * modes above 2 or below 0 take the default branch.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object state;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                ArticleDetailsView articleDetailsView = (ArticleDetailsView)this.target;
                ImageRegion imageRegion = (ImageRegion)this.state;
                articleDetailsView.showImage(imageRegion);
                return;
            }
            case 2: {
                PublicationsListToolbar publicationsListToolbar = (PublicationsListToolbar)this.target;
                View anchor = (View)this.state;
                ListPopup listPopup = ListPopup.create(publicationsListToolbar.getContext());
                listPopup.setAdapter(new OptionsAdapter(publicationsListToolbar.getContext(), publicationsListToolbar.options));
                listPopup.anchorView = anchor;
                listPopup.show();
                // The shown popup is kept on the toolbar.
                publicationsListToolbar.optionsPopup = listPopup;
                return;
            }
            case 1: {
                PaymentOptionsFragment paymentOptionsFragment = (PaymentOptionsFragment)this.target;
                SubscriptionOffer plan = (SubscriptionOffer)this.state;
                // The plan is stored before the sign-in check, so it is still set when that path
                // returns.
                paymentOptionsFragment.selectedPlan = plan;
                ServiceManager serviceManager = AppContainer.getInstance().getServiceManager();
                GetIssuesResponse issuesResult = paymentOptionsFragment.issuesResult;
                Service issuesService;
                String serviceName;
                if (issuesResult != null && (issuesService = issuesResult.service) != null) {
                    serviceName = issuesService.getName();
                } else {
                    serviceName = null;
                }
                // The service is looked up by the issues result's name. If none is registered, the
                // issues result's own service is used, and with no service at all the user counts
                // as not authorized.
                Service service = serviceManager.findByName(serviceName);
                boolean authorized;
                if (service == null) {
                    GetIssuesResponse currentResult = paymentOptionsFragment.issuesResult;
                    if (currentResult != null) {
                        service = currentResult.service;
                        if (service != null) {
                            authorized = service.isAuthorized();
                        } else {
                            authorized = false;
                        }
                    } else {
                        authorized = false;
                    }
                } else {
                    authorized = service.isAuthorized();
                }
                boolean proceed;
                if (authorized) {
                    proceed = true;
                } else {
                    // sign in first and come back to the payment once the service is authorized
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("return_to_payment", true);
                    bundle.putParcelable("get_issues_result", paymentOptionsFragment.issuesResult);
                    // Sign-in runs with request code 2002 and a bundle carrying the issues result.
                    AppContainer.getInstance().getNavigationController().showSignIn(paymentOptionsFragment.getDialogRouter(), bundle, 2002);
                    hq.a_2 subscriptions = paymentOptionsFragment.subscriptions;
                    // Waits for ServicePair events that pass the fragment's predicate and hands
                    // them to the updater. A new subscription is added each time this path runs.
                    fq.i_2 events = EventBus.INSTANCE.listen(ServicePair.class);
                    ServiceMatchPredicate serviceMatchPredicate = new ServiceMatchPredicate(paymentOptionsFragment);
                    PredicateAdapter predicateAdapter = new PredicateAdapter(serviceMatchPredicate);
                    fq.i_2 matchingEvents = new oq.k_2<>(events, predicateAdapter);
                    ServiceUpdater serviceUpdater = new ServiceUpdater(paymentOptionsFragment);
                    subscriptions.b(matchingEvents.k(new IndexedSideEffectConsumer(serviceUpdater, 4)));
                    proceed = false;
                }
                // A free plan, or no plan, does nothing past this point.
                if (proceed) {
                    SubscriptionOffer selectedPlan = paymentOptionsFragment.selectedPlan;
                    if (selectedPlan != null && selectedPlan.isPaid()) {
                        PaymentProcessor currentProcessor = paymentOptionsFragment.paymentProcessor;
                        // Any earlier processor is released before a new one starts, so the
                        // fragment holds at most one.
                        if (currentProcessor != null) {
                            currentProcessor.release();
                            paymentOptionsFragment.paymentProcessor = null;
                        }
                        PaymentProcessor paymentProcessor = new PaymentProcessor(paymentOptionsFragment.getActivity());
                        paymentProcessor.start();
                        paymentOptionsFragment.paymentProcessor = paymentProcessor;
                    }
                }
                return;
            }
            case 0: 
        }
        AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment)this.target;
        ProfileState profileState = (ProfileState)this.state;
        // A finishing fragment does not open the store.
        if (!accountDetailsFragment.isFinishing()) {
            Bundle bundle = new Bundle();
            Service service = profileState.service;
            // The server URL is passed only for a custom server.
            if (service.customServer) {
                bundle.putString("SERVER_URL", service.serverUrl);
            }
            bundle.putBoolean("toLocalStore", true);
            // The store is opened with request code -1.
            accountDetailsFragment.getPageController().openStore(accountDetailsFragment.getDialogRouter(), bundle, -1);
        }
    }

    public ActionClickListener2(Object object, Object object2, int n2) {
        this.mode = n2;
        this.target = object;
        this.state = object2;
    }
}
