/*
 * Presenter that ties an activity to the current service: on construction it fills its injected
 * repositories, takes the navigation controller and subscribes, on the main thread, to sign-in and
 * issue-selection events from the event bus. ensureServiceConnected either starts a catalog load
 * or shows a page built from the activity. loadCatalog fetches the service through the trial
 * eligibility client, combines it with the session service, shows a progress dialog meanwhile and
 * hands the result or the error to callbacks. All these subscriptions share one
 * CompositeDisposable, so dispose or close ends them together.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import app.account.SubscriptionRepository;
import app.account.UserProfileRepository;
import app.events.EventBus;
import app.catalog6.TrialEligibilityClient;
import app.di.AppContainer;
import app.di.PremiumSkuValidator;
import app.events.IssueSelectionEvent;
import app.events.ManualSignInEvent;
import app.handlers2.ServiceEventConsumer;
import app.loading.ProgressDialogPresenter;
import app.session.AppSession;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import navigation.PageController;

public final class LibraryServicePresenter
{

    public final Activity activity;
    public PageController navigator;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public TrialEligibilityClient serviceController;
    @Inject
    public SubscriptionRepository feedRepository;
    @Inject
    public UserProfileRepository userRepository;

    public LibraryServicePresenter(Activity ctx)
    {
        // Injection runs first, so the @Inject fields are set before the load and event callbacks
        // below can reach them.
        PremiumSkuValidator.component.inject(this);
        activity = ctx;
        navigator = AppContainer.getExistingInstance().getNavigationController();
        // Both event streams are moved to the main thread before their consumers run, so the
        // consumers may touch the activity and views.
        disposables.add(EventBus.instance.ofType(ManualSignInEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentsCallback(this, 0)));
        disposables.add(EventBus.instance.ofType(IssueSelectionEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ServiceEventConsumer(this, 1)));
    }

    public final void loadCatalog(boolean reloadAllPages)
    {
        // The session service is read once, when the load starts, and handed to the mapper, which
        // combines it with the service emitted by the client.
        Service service = AppSession.getCurrentService();
        // The request runs on an io thread, the progress dialog wraps the chain, and both the
        // result consumer and the error callback run on the main thread.
        disposables.add(serviceController.getService()
                .flatMap(new TrialEligibilityMapper(this, service))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ProgressDialogPresenter(themedContext()))
                .subscribe(new TrialEligibilityConsumer(this, reloadAllPages), new DialogCallback(this, 0)));
    }

    public final LibraryServicePresenter ensureServiceConnected()
    {
       Service s = AppSession.getCurrentService();
        // A null service or a device account shows the navigator's page instead; only a non-device
        // account loads the catalog, always with every page reloaded.
        if (s != null && !s.isDeviceAccount())
        {
            loadCatalog(true);
        } else
        {
            navigator.showPage(PageController.create(activity), null, true);
        }
        // Returns itself so the call can be chained after construction.
        return this;
    }


    public final void dispose()
    {
        // After this the event callbacks stop and a pending load is cancelled; a later loadCatalog
        // adds to a disposed container, which disposes the new load at once.
        disposables.dispose();
    }

    /** Ends the presenter: its event subscriptions and any load in progress are disposed. */
    public final void close()
    {
        dispose();
    }

    public final Activity getActivity()
    {
        return activity;
    }

    public final Context themedContext()
    {
        // A new wrapper is made on each call, applying the app theme to the activity for the
        // progress dialog.
        return new ContextThemeWrapper(activity, R.style.Theme_Dravino);
    }

}
