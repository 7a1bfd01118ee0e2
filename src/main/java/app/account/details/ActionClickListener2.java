/*
 * One click listener serves several unrelated views. The integer mode given at construction picks
 * the action, and target and state are cast to the types that mode expects. Mode 0 opens the local
 * store from the account details screen. Mode 1 handles the choice of a subscription plan on the
 * payment options screen. Mode 2 shows the toolbar menu as an anchored popup, and every other mode
 * shows an image region in an article view. Each mode must be built with matching target and state
 * objects, or the casts throw ClassCastException when the view is clicked.
 */
package app.account.details;

import android.os.Bundle;
import android.view.View;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import app.menu.StorageItemAdapter;
import app.issue.ImageRegion;
import app.subscription.IapOffer;
import bus.EventBus;
import app.events.ServicePair;
import app.di.AppContainer;
import app.ui.ImageRequest;
import app.catalog.loader.IndexedSideEffectConsumer;
import app.subscription.SubscriptionOffer;
import app.ui.handlers2.PaymentOptionsFragment;
import app.ui.handlers2.ServiceMatchPredicate;
import app.ui.handlers2.ServiceUpdater;
import predicates.PredicateAdapter;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Any value other than 0, 1 or 2 takes the image branch.
     */
    public final int mode;
    public final Object state;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Case 0 has an empty body and falls out of the switch into the account store code below.
        // Every other case returns inside the switch.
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
                // The popup lists the toolbar's menu items through a StorageItemAdapter and is
                // anchored to the state view. After it is shown, it is stored in the toolbar's
                // toolbarBanner field.
                ImageRequest listPopup = ImageRequest.create(publicationsListToolbar.getContext());
                listPopup.setAdapter(new StorageItemAdapter(publicationsListToolbar.getContext(), publicationsListToolbar.getMenuItems()));
                listPopup.anchorView = anchor;
                listPopup.show();
                publicationsListToolbar.toolbarBanner = listPopup;
                return;
            }
            case 1: {
                PaymentOptionsFragment paymentOptionsFragment = (PaymentOptionsFragment)this.target;
                SubscriptionOffer plan = (SubscriptionOffer)this.state;
                // The plan is set on the fragment before the authorization check. It is therefore
                // recorded whether the click goes on to payment or to sign-in.
                paymentOptionsFragment.selectedPlan = plan;
                ServiceManager serviceManager = AppContainer.getInstance().getServiceManager();
                GetIssuesResponse issuesResult = paymentOptionsFragment.issuesResponse;
                Service issuesService;
                String serviceName;
                if (issuesResult != null && (issuesService = issuesResult.service) != null) {
                    serviceName = issuesService.getName();
                } else {
                    serviceName = null;
                }
                // The service is looked up by the name taken from the issues response. If that
                // lookup returns null, the response's own service object is checked instead. A
                // missing response or missing service counts as not authorized.
                Service service = serviceManager.getService(serviceName);
                boolean authorized;
                if (service == null) {
                    GetIssuesResponse currentResult = paymentOptionsFragment.issuesResponse;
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
                    bundle.putParcelable("get_issues_result", paymentOptionsFragment.issuesResponse);
                    AppContainer.getInstance().getNavigationController().showSignIn(paymentOptionsFragment.getDialogRouter(), bundle, 2002);
                    // While sign-in is shown, a subscription to ServicePair events that pass
                    // ServiceMatchPredicate is added to the fragment's CompositeDisposable.
                    // ServiceUpdater then runs for each matching event, and the subscription is
                    // disposed together with the fragment's other subscriptions.
                    io.reactivex.disposables.CompositeDisposable subscriptions = paymentOptionsFragment.subscriptions;
                    io.reactivex.Flowable<ServicePair> events = EventBus.INSTANCE.listen(ServicePair.class);
                    ServiceMatchPredicate serviceMatchPredicate = new ServiceMatchPredicate(paymentOptionsFragment);
                    PredicateAdapter predicateAdapter = new PredicateAdapter(serviceMatchPredicate);
                    io.reactivex.Flowable<ServicePair> matchingEvents = events.filter(predicateAdapter);
                    ServiceUpdater serviceUpdater = new ServiceUpdater(paymentOptionsFragment);
                    subscriptions.add(matchingEvents.subscribe(new IndexedSideEffectConsumer(serviceUpdater, 4)));
                    proceed = false;
                }
                // Only an authorized user with a non-null paid plan reaches the purchase step. A
                // free or null plan ends the click with nothing more done.
                if (proceed) {
                    SubscriptionOffer selectedPlan = paymentOptionsFragment.selectedPlan;
                    if (selectedPlan != null && selectedPlan.isPaid()) {
                        // A store offer's product goes to the payment view model, which launches
                        // the billing flow; a plan without one opens the payment confirmation.
                        if (selectedPlan instanceof IapOffer && ((IapOffer) selectedPlan).product != null) {
                            paymentOptionsFragment.getViewModel().purchaseProduct(paymentOptionsFragment.requireActivity(), ((IapOffer) selectedPlan).product);
                        } else {
                            paymentOptionsFragment.getViewModel().navigateToPayment();
                        }
                    }
                }
                return;
            }
            case 0: 
        }
        AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment)this.target;
        ProfileState profileState = (ProfileState)this.state;
        // While the fragment is finishing, the click does nothing.
        if (!accountDetailsFragment.isFinishing()) {
            Bundle bundle = new Bundle();
            Service service = profileState.service;
            // The server URL is passed only for a custom server (one the user set a URL for).
            if (!android.text.TextUtils.isEmpty(service.url)) {
                bundle.putString("SERVER_URL", service.url);
            }
            bundle.putBoolean("toLocalStore", true);
            accountDetailsFragment.getPageController().openStore(accountDetailsFragment.getDialogRouter(), bundle, -1);
        }
    }

    /**
     * The target comes first and the state second. Both are plain Object, so the compiler cannot
     * catch arguments given in the wrong order.
     */
    public ActionClickListener2(Object object, Object object2, int n2) {
        this.mode = n2;
        this.target = object;
        this.state = object2;
    }
}
