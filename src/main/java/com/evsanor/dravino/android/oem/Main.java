/*
 * Runs the OEM app in one activity with two routers: routerFragment holds the main content, and
 * dialogRouterFragment sits above it for the splash, onboarding, article and other overlay
 * screens. onCreate takes its dependencies from the app component, adds a splash to an empty
 * dialog router, subscribes to service-change events and starts a background resource download. It
 * then builds a SplashViewModel whose splashState and splashResult LiveData drive startup
 * navigation. Splash, onboarding and trial callbacks, fragment results and onActivityResult all
 * report back to that view model. Links in intents open through the PageController, and each Rx
 * subscription goes into disposables, which onDestroy disposes.
 */
package com.evsanor.dravino.android.oem;

import app.account.UserProfileRepository;

import actions.ActivityActionAdapter;

import app.analytics3.CompositeAnalyticsTracker;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.catalog6.ResponseMapper;

import authorization.AuthorizationDialog;
import app.auth.DialogActionListener;

import app.handlers2.IdleTimeoutActivity;

import collections.CollectionsFetcher;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;
import com.evsanor.dravino.android.deeplinking.DeepLinkResolver;
import com.evsanor.dravino.android.newspaperview.NewspaperViewAdapter;

import app.access.AppUpdateManager;
import app.access.Ref;
import app.access.ResourceProvider;
import app.access.UpdateCheckListener;

import app.config.AppConfig;
import app.config.AppSettings;
import config.AuthCallback;
import app.notification.CallbackDispatcher;
import app.config.DeviceIdentifier;

import app.di.AppContainerKt;

import app.di3.AppComponent;
import app.di3.Component;
import app.category.ComponentHolder;

import dialogs.DialogClickListener;

import oi.DownloadsSubscriber;

import app.events.EventBus;

import app.fragments.ArticleDetailsFragment;
import app.fragments.BaseController;

import app.homefeed2.ArticleLanguageApplier;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import app.issue.Article;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.issue2.MyLibrary;

import links.LinkFactory;

import listeners.SuccessAdapter;

import mappers.EventFunction;

import navigation.NavigationBarController;
import navigation.PageController;
import navigation.RouterFragmentProvider;

import app.books.remote.ResultAdapter;

import app.onboarding2.OemOnboardingFragment;

import app.press.OnboardingFragment;

import resources.ResourceUrlDownloader;
import resources.StorageManager;


import auth.ActionFunctionAdapter;
import rxadapters.LambdaConsumer;

import app.events.ResultFunction;
import app.events.ServiceIdentity;
import app.events.ServiceIdentityRemover;
import app.events.ServiceKey;
import app.events.ServiceRemover;

import session.SignInSession;

import app.mylibrary.DraviNoSplashFragment;
import app.mylibrary.SplashFragment;
import splash.SplashResultFragment;
import app.mylibrary.SplashScreenFragment;

import app.startup.FragmentConfigurer;
import app.startup.MainDismissListener;
import app.startup.NavigationEventHandler;
import app.startup.OnboardingStateHandler;
import app.startup.PlaceholderTask;
import app.startup.SplashStateHandler;
import startup.StartupObserver;
import app.startup.StartupState;
import eldavel.TrialExpiredFragment;

import app.screens.DialogCancelListener;

public final class Main extends IdleTimeoutActivity implements RouterFragmentProvider, SplashFragment.SplashListener, OnboardingFragment.Listener, SplashResultFragment.Listener, TrialExpiredFragment.Callbacks {
    /** Read to make sure the class is initialized before a callback that depends on it runs. */
    public static final int classInit = 0;

    public static final int STABILITY = 0;

    /**
     * The bar and its container are looked up in onCreate; the bar is handed to the
     * NavigationBarController, which sets it up over routerFragment.
     */
    public ViewGroup navigationBar;
    public ViewGroup navigationBarContainer;
    /**
     * Navigation object from the app container, used to open the start screen, library, catalog,
     * upgrade and deep-link destinations.
     */
    public PageController navigationController;
    /**
     * Cached oemBuildParams from the app config, read by loadArticle for the publisher channel
     * parameter.
     */
    public AppConfig.OemBuildParams oemParams;
    /**
     * Built once by showAuthorizationDialog and reused on later calls.
     */
    public AuthorizationDialog authorizationDialog;
    /**
     * internetDialog holds the most recent first-launch connectivity dialog. migrationDialog stays
     * non-null while a migration prompt exists, which both blocks a second prompt and tells
     * onResume to rebuild it.
     */
    public AlertDialog internetDialog;
    public AlertDialog migrationDialog;
    /**
     * In-app update helper created in onCreate. Its updateType is the request code that
     * onActivityResult checks for a failed update, and onDestroy unregisters it as a listener.
     */
    public AppUpdateManager inAppUpdateHelper;
    /**
     * Startup state holder obtained through the ViewModelProvider in onCreate; as a ViewModel it
     * outlives configuration changes, so splash progress is kept across recreation.
     */
    public SplashViewModel viewModel;
    /**
     * Injected factory; it must be set before viewModel is created near the end of onCreate.
     */
    public ViewModelProvider.Factory viewModelProvider;
    public UserProfileRepository userProfileRepository;
    public AppSettings appSettings;
    public AppConfig appConfiguration;
    /**
     * Storage manager set from the component; onCreate calls initialize on it and also hands it to
     * a ResourceUrlDownloader task run on the io scheduler.
     */
    public StorageManager resourceUrlDownloader;
    /**
     * Built in onCreate from config, library, resource provider and a new LinkFactory;
     * handleDeepLink uses it to turn a Uri into a Single of Ref that may hold a DeepLinkItem.
     */
    public DeepLinkResolver deepLinking;
    public CompositeAnalyticsTracker analytics;
    public ServiceManager serviceManager;
    public DeviceIdentifier deviceIdentifier;
    public MyLibrary myLibrary;
    /**
     * Both routers come from the layout's FragmentContainerViews, so they are null until onCreate
     * has set the content view; most methods here read them without a null check.
     */
    public RouterFragment routerFragment;
    public RouterFragment dialogRouterFragment;
    /** Request code for starting sign-in for a result from outside this activity (the value of requestSignIn). */
    public static final int REQUEST_CODE = 4001;
    /**
     * Request codes matched in onActivityResult, one else-if branch each, so the values must stay
     * distinct or the first matching branch would take the result.
     */
    public final int requestSignIn = 4001;
    public final int requestOnboarding = 4002;
    public final int requestAuthorization = 4003;
    public final int requestSubscription = 4004;
    public final int requestPermission = 4005;
    /**
     * The request codes under the names the splash navigation (NavigationEventHandler) uses, one
     * each. The destination screen reports to requestSignIn (handleSignInResult reads the
     * destination); sign-up to requestSubscription, whose result (signed in, or 2 for a trial)
     * loads the subscription status that may show the trial screen; the trial screen to
     * requestPermission, whose result ends the splash.
     */
    public final int signUpRequestCode = requestSubscription;
    public final int destinationRequestCode = requestSignIn;
    public final int authorizationRequestCode = requestAuthorization;
    public final int onboardingRequestCode = requestOnboarding;
    public final int trialRequestCode = requestPermission;
    /** The same tracker as analytics, set with it in onCreate. */
    public CompositeAnalyticsTracker analyticsTracker;
    /** The same settings as appSettings, set with them in onCreate. */
    public AppSettings userSettings;
    /**
     * The controller is fetched from the app container on the first getValue, which happens in
     * onCreate.
     */
    public final Lazy navigationBarControllerLazy = LazyKt.lazy(DefaultNavigationProvider.INSTANCE);
    /**
     * Holds every Rx subscription made by this activity so onDestroy can cancel them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Takes a link Uri from the intent: its data first, else the "command" extra, else the
     * "branch" extra, each parsed as a Uri. With no intent or none of these, nothing happens. An
     * article_id query parameter starts an article load and clears the activity's stored intent;
     * the same Uri is then still passed to the resolver, and a resolved item is opened on the main
     * thread.
     */
    public final void handleDeepLink(Intent intent) {
        String articleId;
        String string;

        Uri data = intent != null ? intent.getData() : null;
        if (data == null && intent != null) {
            Bundle extras = intent.getExtras();
            Uri uri = null;
            if (extras != null && (string = extras.getString("command")) != null) {
                uri = Uri.parse(string);
            }
            // A Braze link to the app's own web host comes as the "branch" extra (DeeplinkHandler).
            if (uri == null && extras != null && (string = extras.getString("branch")) != null) {
                uri = Uri.parse(string);
            }
            data = uri;
        }
        if (data == null) {
            return;
        }

        if ((articleId = data.getQueryParameter("article_id")) != null) {
            // On success loadArticle pushes the article screen itself; keeping the subscription in
            // disposables ties it to the activity's life.
            disposables.add(loadArticle(articleId).subscribe());
            setIntent(null);
        }
        Single single = deepLinking.resolve(data).observeOn(AndroidSchedulers.mainThread());
        // The resolver emits a Ref; OpenDeepLinkAction, wrapped for Rx, opens its item only when
        // one is present.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new LambdaConsumer(new OpenDeepLinkAction(), 4), Functions.ON_ERROR_MISSING);
        single.subscribe(observer);
        // The observer is itself the Disposable, so adding it lets onDestroy cancel a resolution
        // still in flight.
        disposables.add(observer);
    }

    /**
     * Returns the dialog-router fragment at the splash index when it is a BaseController; with no
     * SplashFragment present the index is -1 and the result is null.
     */
    public final BaseController findSplashController() {
        int index = findSplashIndex();
        BaseController controller = null;
        if (index != -1) {
            Object fragment = dialogRouterFragment.getFragments().get(index);
            if (fragment instanceof BaseController) {
                controller = (BaseController) fragment;
            }
        }
        return controller;
    }

    /**
     * Position of the first SplashFragment in the dialog router's fragment list, or -1 when none.
     * For example, fragments [SplashFragment, ArticleDetailsFragment] give 0, which isDialogAtTop
     * compares against the last index 1, so the splash is not on top.
     */
    public final int findSplashIndex() {
        int index = 0;
        for (Fragment fragment : dialogRouterFragment.getFragments()) {
            if (fragment instanceof SplashFragment) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Chooses the fragment that receives forwarded activity and permission results: the dialog
     * router's top whenever that router holds any fragment, otherwise the main router's top
     * controller, or null when both are empty.
     */
    public final Fragment getTopFragment() {
        Fragment topFragment;
        if (hasDialogs()) {
            topFragment = dialogRouterFragment.getTopFragment();
        } else {
            BaseController controller = null;
            if (routerFragment.getFragmentCount() > 0) {
                controller = routerFragment.getTopBaseFragment();
            }
            topFragment = controller;
        }
        return topFragment;
    }

    /**
     * Creates the authorization dialog once, with callbacks bound to this activity and the
     * "authorization required" message, then shows it; later calls only show the same instance
     * again. When the dialog is closed, the activity is finished before the dialog's own close
     * handling runs.
     */
    public final void showAuthorizationDialog() {
        if (authorizationDialog == null) {
            AuthorizationDialog dialog = new AuthorizationDialog(this, true) {
                @Override
                public final void onClosed() {
                    Main.this.finish();
                    super.onClosed();
                }
            };
            dialog.authCallback = new AuthCallback(this);
            dialog.viewAdapter = new NewspaperViewAdapter(this);
            dialog.actionListener = new ActivityActionAdapter(this, 2);
            dialog.message = getResources().getString(R.string.dlg_authorization_required);
            authorizationDialog = dialog;
        }
        if (authorizationDialog != null) {
            authorizationDialog.show();
        }
    }

    /**
     * Handles the destination screen's result, whether it arrives as request 4001 or as an
     * OemOnboardingFragment result. Result code 2 marks the session as a trial sign-in, and any
     * other code clears that flag. The splash finishes in both branches; for the sign-up
     * destination, splashResult then also gets a Toggle that is the inverse of
     * mandatoryAuthorization, so mandatory false gives Toggle(true).
     */
    public final void handleSignInResult(int resultCode, Intent intent) {
        String screenKey = intent != null ? intent.getStringExtra("DESTINATION_SCREEN_KEY") : null;
        boolean signInAsTrial = false;
        if (resultCode == 2) {
            signInAsTrial = true;
        }
        final SplashViewModel viewModel = this.viewModel;
        SignInSession.Companion.getInstance().setSignInAsTrial(signInAsTrial);
        // A null key, from a missing intent or extra, compares unequal and takes the plain finish
        // branch.
        if (Intrinsics.areEqual(screenKey, "DESTINATION_SCREEN_SIGN_UP")) {
            viewModel.finishSplash();
            viewModel.splashResult.setValue(new SplashState.Toggle(!viewModel.appConfig.oemBuildParams.mandatoryAuthorization));
        } else {
            viewModel.finishSplash();
        }
    }

    /** The trial screen is skipped (a forced authorized state): the splash ends. */
    public final void onTrialFinished() {
        SplashViewModel viewModel = this.viewModel;
        viewModel.finishSplash();
    }

    /** The trial screen's Continue: it closes (the top of the main router) and the splash ends. */
    @Override
    public final void onContinue() {
        routerFragment.getTopBaseFragment().finishWithTargetController(TrialExpiredFragment.DEFAULT_CODE, null);
        viewModel.finishSplash();
    }

    /** The expired trial's close link: as Continue. */
    @Override
    public final void onClose() {
        onContinue();
    }

    /** The expired trial's Subscribe: the payment options open over it. */
    @Override
    public final void onSubscribe() {
        navigationController.openUpgrade(this);
    }

    /**
     * Result code 0 (cancelled) marks the session as a trial sign-in before the splash finishes;
     * any other code leaves the flag unchanged and just finishes the splash.
     */
    public final void handleOnboardingResult(int resultCode) {
        boolean cancelled = resultCode == 0;

        SplashViewModel viewModel = this.viewModel;
        if (cancelled) {
            SignInSession.Companion.getInstance().setSignInAsTrial(true);
        }
        viewModel.finishSplash();
    }

    /**
     * Requests one article from articles/GetItems on the default service, with fixed options plus
     * the publisher channel as socialProfileId. The response is mapped on the computation
     * scheduler; on the main thread the article's language is applied and an
     * ArticleDetailsFragment is pushed onto the dialog router. Failures are logged by
     * OpenArticleErrorHandler, and the caller only sees completion or failure.
     */
    public final Completable loadArticle(String articleId) {
        Service service = getServiceManager().getDefault();
        // A one-entry map whose pairs are copied into the request below, one parameter per key.
        HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("socialProfileId", oemParams.publisherChannel));
        ApiRequest request = new ApiRequest(service, "articles/GetItems");
        request.addParam("articles", articleId);
        request.addParam("pages", "");
        request.addParam("options", "1");
        request.addParam("comment", "LatestByAll");
        request.addParam("viewType", "bookmarks");
        for (String key : params.keySet()) {
            request.addParam(key, params.get(key));
        }
        Single response = request.execute().observeOn(Schedulers.computation());
        // Mapping runs off the main thread; switching back before doOnSuccess keeps the language
        // change and fragment transaction on the main thread.
        Single articleSingle = response.map(ResponseMapper.ARTICLE_MAPPER).observeOn(AndroidSchedulers.mainThread());
        Function1<Article, Unit> showArticle = new Function1<Article, Unit>() {
            @Override
            public final Unit invoke(Article article) {
                new ArticleLanguageApplier(Main.this).onArticleChanged(article);
                ArticleDetailsFragment fragment = new ArticleDetailsFragment();
                fragment.article = article;
                RouterFragment.showFragment$default(dialogRouterFragment, fragment, null, SetupLambda.INSTANCE, 2, null);
                return Unit.INSTANCE;
            }
        };
        Single withSuccess = articleSingle.doOnSuccess(new CallbackDispatcher(showArticle, 2));
        Single withError = withSuccess.doOnError(new ActionFunctionAdapter(OpenArticleErrorHandler.INSTANCE, 3));
        Completable completable = withError.ignoreElement();
        // hide keeps callers from casting the Completable back to the underlying chain.
        return completable.hide();
    }

    /**
     * Opens a ready DeepLinkItem passed as the "openDeeplink" parcelable extra directly, without
     * the resolver; a null intent, missing extras or missing item does nothing.
     */
    public final void handleOpenDeepLink(Intent intent) {
        DeepLinkItem deepLinkItem;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && (deepLinkItem = (DeepLinkItem) extras.getParcelable("openDeeplink")) != null) {
                navigationController.openDeepLink(routerFragment, dialogRouterFragment, deepLinkItem);
            }
        }
    }

    /**
     * Forwards a configuration change to each BaseController in the given router; fragments of
     * other types are skipped.
     */
    public final void propagateConfigurationChange(RouterFragment router, Configuration configuration) {
        for (Fragment fragment : router.getFragments()) {
            if (fragment instanceof BaseController) {
                fragment.onConfigurationChanged(configuration);
            }
        }
    }

    /**
     * Opens the configured start screen in the main router, but only when that router is empty, so
     * a restored or already built stack is left alone. Home shows the TopNews screen; a start
     * screen other than Home, Library or Catalog opens nothing.
     */
    public final void handleRootNavigation() {
        if (routerFragment.hasFragments()) {
            return;
        }

        switch (getAppConfig().oemBuildParams.defaultStartScreen) {
            case Home:
                PageController.showScreen$default(navigationController, routerFragment, "TopNews", null, 4, null);
                return;
            case Library:
                navigationController.openLibrary(routerFragment);
                return;
            case Catalog:
                navigationController.openCatalog(routerFragment);
                return;
            default:
                break;
        }
    }

    /**
     * Prompts the user to sign in again, naming the app; the non-null check keeps at most one
     * prompt, and the stored dialog is what onResume rebuilds.
     */
    public final void showMigrationDialog() {
        if (this.migrationDialog != null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String string = getString(R.string.migration_sign_in, getAppConfig().appName);

        AlertDialog.Builder message = builder.setMessage(string);
        message.setPositiveButton(R.string.sing_in, new DialogClickListener(this, 2));
        message.setNegativeButton(R.string.btn_cancel, new DialogActionListener(this, 2));
        this.migrationDialog = message.show();
    }

    /**
     * First-launch connectivity dialog with Retry and Cancel buttons; each call builds a new
     * dialog and replaces the stored reference.
     */
    public final void showInternetDialog() {
        AlertDialog.Builder internetDialog = new AlertDialog.Builder(this, R.style.Theme_Dravino_Light_Dialog_Alert);
        internetDialog.setTitle(R.string.error_dialog_title);
        internetDialog.setMessage("You need internet for the first launch");
        internetDialog.setPositiveButton(R.string.btn_retry, new MainDismissListener(this));
        internetDialog.setNegativeButton(R.string.btn_cancel, new DialogCancelListener(this, 1));
        AlertDialog create = internetDialog.create();
        this.internetDialog = create;
        create.show();
    }

    /** Shown while the primary service is being checked at startup; dismissed when it reports. */
    public android.app.Dialog loadingDialog;

    /**
     * The app switched to another primary service: the screens opened for the previous one are
     * dropped from both routers.
     */
    public final void onServiceSwitched() {
        routerFragment.clearBackStack();
        dialogRouterFragment.clearBackStack();
    }

    /** The catalog has no newspapers and is not loading: on a first launch that means no internet. */
    public final void onEmptyCatalog() {
        showInternetDialog();
    }

    /**
     * Splash primary button. With mandatory authorization and no logged-in user, splashResult gets
     * Toggle(false), the inverse of the true mandatory flag. Otherwise, in the onboarding
     * experiment with need_show_onboarding set, the home destination is posted. In every remaining
     * case the splash finishes.
     */
    @Override
    public final void onPrimaryAction() {
        SplashViewModel viewModel = this.viewModel;
        if (viewModel.appConfig.oemBuildParams.mandatoryAuthorization && !viewModel.isUserLoggedIn()) {
            viewModel.splashResult.setValue(new SplashState.Toggle(!viewModel.appConfig.oemBuildParams.mandatoryAuthorization));
        } else if (viewModel.userSettings.isOnboardingExperiment() &&
                viewModel.userSettings.statePrefs.getBoolean("need_show_onboarding", false)) {
            viewModel.postMessage("DESTINATION_SCREEN_HOME");
        } else {
            viewModel.finishSplash();
        }
    }

    /**
     * Results from splash-flow controllers. OnboardingFragment and SplashResultFragment results
     * are handled and reported as consumed (true); an OemOnboardingFragment result goes to
     * handleSignInResult but is reported as not consumed (false), as is any other controller.
     */
    @Override
    public final boolean onFragmentResult(BaseController baseController, int resultCode, Intent intent) {
        if (baseController instanceof OnboardingFragment) {
            handleOnboardingResult(resultCode);
            return true;
        }
        if (baseController instanceof OemOnboardingFragment) {
            handleSignInResult(resultCode, intent);
            return false;
        }
        if (baseController instanceof SplashResultFragment) {
            SplashViewModel viewModel = this.viewModel;
            viewModel.finishSplash();
            return true;
        }
        return false;
    }

    /**
     * Records GDPR acceptance in statePrefs first; apply writes the preference in the background.
     * Then splashResult gets Dismissed when shouldShowLoginSplash holds, else the account is
     * checked and SplashStateHandler picks the next state.
     */
    @Override
    public final void onSignInConfirmed() {
        SplashViewModel viewModel = this.viewModel;
        viewModel.userSettings.statePrefs.edit().putBoolean("GdprAccepted", true).apply();
        if (viewModel.shouldShowLoginSplash()) {
            viewModel.splashResult.setValue(new SplashState.Dismissed());
        } else {
            viewModel.checkAccount(new SplashStateHandler(viewModel));
        }
    }

    /** Cancelling the splash leaves the app. */
    @Override
    public final void onCancelled() {
        finish();
    }

    /** Sign-in asked from the splash opens authorization, as a Dismissed result does. */
    @Override
    public final void onSignInRequested() {
        this.viewModel.splashResult.setValue(new SplashState.Dismissed());
    }

    /**
     * Retry of the first-launch internet dialog: the current splash state is delivered again, so
     * its observer repeats the check.
     */
    public final void onDialogDismissed() {
        this.viewModel.splashState.setValue(this.viewModel.splashState.getValue());
    }

    /**
     * Posts the home destination message instead of finishing the splash directly.
     */
    @Override
    public final void onDone() {
        SplashViewModel viewModel = this.viewModel;
        viewModel.postMessage("DESTINATION_SCREEN_HOME");
    }

    @Override
    public final void onFinish() {
        SplashViewModel viewModel = this.viewModel;
        viewModel.finishSplash();
    }

    /**
     * When the listening screen reports it is shown, splashResult gets Dismissed.
     */
    @Override
    public final void onShown() {
        SplashViewModel viewModel = this.viewModel;
        viewModel.splashResult.setValue(new SplashState.Dismissed());
    }

    /**
     * Works in order. A result for the update request with any code other than RESULT_OK (-1) is
     * logged as a failed update. The top fragment, if any, then gets a copy. Finally the request
     * code selects one splash branch.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppUpdateManager updateHelper = this.inAppUpdateHelper;
        if (updateHelper != null && requestCode == updateHelper.updateType && resultCode != -1) {
            Timber.Forest.e("Application update flow failed with result code: " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);

        Fragment fragment = getTopFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }

        // Subscription: RESULT_OK (-1) or the trial code 2 reloads the subscription status; a
        // cancel (0) or any other code does nothing here.
        if (requestCode == this.requestSubscription) {
            if (resultCode != -1) {
                if (resultCode == 2) {
                    SplashViewModel viewModel = this.viewModel;
                    viewModel.onSubscriptionResult();
                }
            } else {
                SplashViewModel viewModel = this.viewModel;
                viewModel.onSubscriptionResult();
            }
        } else if (requestCode == this.requestAuthorization) {
            // Authorization: any code but 0 (cancelled) continues. In the onboarding experiment
            // the splash state moves to Loading when a splash is required, or to Closed otherwise,
            // then the account check reports to OnboardingStateHandler; outside the experiment the
            // splash just finishes.
            if (resultCode != 0) {
                SplashViewModel viewModel = this.viewModel;
                if (viewModel.userSettings.isOnboardingExperiment()) {
                    StartupState stateValue = viewModel.isSplashRequired() ? StartupState.Loading : StartupState.Closed;
                    // A splash state that is already Closed is never moved back to Loading by this
                    // branch.
                    if (viewModel.splashState.getValue() != StartupState.Closed) {
                        viewModel.splashState.setValue(stateValue);
                    }
                    viewModel.checkAccount(new OnboardingStateHandler(viewModel));
                } else {
                    viewModel.finishSplash();
                }
            }
        } else if (requestCode == this.requestOnboarding) {
            handleOnboardingResult(resultCode);
        } else if (requestCode == this.requestSignIn) {
            handleSignInResult(resultCode, intent);
        } else if (requestCode == this.requestPermission) {
            SplashViewModel viewModel = this.viewModel;
            viewModel.finishSplash();
        }
    }

    /**
     * When the splash is the dialog router's top fragment, the activity's default back handling
     * runs. Otherwise the dialog router, if non-empty, gets the first chance. Then the main router
     * handles back when it has more than one back-stack entry, and the default handling runs last.
     * For example, one main entry and no overlays go straight to super.
     */
    @Override
    public final void onBackPressed() {
        if (isDialogAtTop()) {
            super.onBackPressed();
        } else {
            boolean handleBack = hasDialogs() && dialogRouterFragment.handleBack();
            if (!handleBack) {
                if (routerFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
                    routerFragment.handleBack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Controllers in both routers get the change explicitly, after the activity's own
        // handling.
        propagateConfigurationChange(routerFragment, configuration);
        propagateConfigurationChange(dialogRouterFragment, configuration);
    }

    /**
     * The order matters: injected fields are set before super.onCreate, the routers are looked up
     * only after setContentView, and the view model is created after restored splash-flow
     * fragments get their listener back.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Component component = ComponentHolder.INSTANCE.getComponent();
        // With no component, none of the injected fields are set and they stay null.
        if (component != null) {
            AppComponent dependencies = (AppComponent) component;
            viewModelProvider = dependencies.viewModelFactoryProvider.get();
            userProfileRepository = dependencies.userProfileRepositoryProvider.get();
            AppSettings settings = dependencies.coreComponent.getAppSettings();
            // requireNonNull throws a NullPointerException with this message when the component
            // returns null, so a missing binding fails here in onCreate.
            Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
            appSettings = settings;
            userSettings = settings;
            AppConfig config = dependencies.coreComponent.getAppConfig();
            Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
            appConfiguration = config;
            StorageManager storage = dependencies.coreComponent.getStorageManager();
            Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable component method");
            resourceUrlDownloader = storage;
            // The resolver's config and library are fetched from the component again instead of
            // reusing the fields set above.
            AppConfig deepLinkConfig = dependencies.coreComponent.getAppConfig();
            Objects.requireNonNull(deepLinkConfig, "Cannot return null from a non-@Nullable component method");
            MyLibrary deepLinkLibrary = dependencies.coreComponent.getMyLibrary();
            Objects.requireNonNull(deepLinkLibrary, "Cannot return null from a non-@Nullable component method");
            ResourceProvider resourceProvider = dependencies.coreComponent.getResourceProvider();
            Objects.requireNonNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
            deepLinking = new DeepLinkResolver(deepLinkConfig, deepLinkLibrary, resourceProvider, new LinkFactory());
            CompositeAnalyticsTracker tracker = dependencies.coreComponent.getCompositeAnalyticsTracker();
            Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable component method");
            analytics = tracker;
            analyticsTracker = tracker;
            ServiceManager manager = dependencies.coreComponent.getServiceManager();
            Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
            serviceManager = manager;
            DeviceIdentifier identifier = dependencies.coreComponent.getDeviceIdentifier();
            Objects.requireNonNull(identifier, "Cannot return null from a non-@Nullable component method");
            deviceIdentifier = identifier;
            MyLibrary library = dependencies.coreComponent.getMyLibrary();
            Objects.requireNonNull(library, "Cannot return null from a non-@Nullable component method");
            myLibrary = library;
        }

        super.onCreate(bundle);
        applyTheme();
        setContentView(R.layout.oem_main);

        navigationController = AppContainerKt.getAppContainer().getNavigationController();
        // getAppConfig reads appConfiguration, so this needs the component block to have run.
        oemParams = getAppConfig().oemBuildParams;

        View findViewById = findViewById(R.id.navigation_bar);
        navigationBar = (ViewGroup) findViewById;

        View findViewById2 = findViewById(R.id.navigation_bar_container);
        navigationBarContainer = (ViewGroup) findViewById2;

        // The container's fragment is cast to RouterFragment, so the layout must host a
        // RouterFragment in each container.
        Fragment findFragmentById = ((FragmentContainerView) findViewById(R.id.dialog_fragment_container)).getFragment();
        dialogRouterFragment = (RouterFragment) findFragmentById;

        Fragment findFragmentById2 = ((FragmentContainerView) findViewById(R.id.fragment_container_view)).getFragment();
        routerFragment = (RouterFragment) findFragmentById2;

        // A splash is added only when the dialog router is empty, so restored state keeps its own
        // screens. DraviNo mode wins. Otherwise a missing "fragment_splash_arkansas" layout
        // (getIdentifier returns 0) selects SplashFragment. SplashScreenFragment gets no listener.
        if (!dialogRouterFragment.hasFragments()) {
            int identifier = getResources().getIdentifier("fragment_splash_arkansas", "layout", getPackageName());
            BaseController baseController;
            Bundle bundle0 = new Bundle();
            bundle0.putInt("layoutId", identifier);
            if (getAppConfig().appMode.isDraviNoMode) {
                DraviNoSplashFragment draviNoSplashFragment = new DraviNoSplashFragment();
                baseController = draviNoSplashFragment;
                draviNoSplashFragment.listener = this;
            } else if (identifier == 0) {
                SplashFragment splashFragment = new SplashFragment();
                baseController = splashFragment;
                splashFragment.listener = this;
            } else {
                baseController = new SplashScreenFragment();
            }
            dialogRouterFragment.popToRoot();
            RouterFragment.showFragment$default(dialogRouterFragment, baseController, null, FragmentConfigurer.INSTANCE, 2, null);
        }
        // The first getValue runs DefaultNavigationProvider, fetching the controller from the app
        // container.
        NavigationBarController navigationBarController = (NavigationBarController) this.navigationBarControllerLazy.getValue();
        navigationBarController.setupNavigation(routerFragment, this, navigationBar);
        // ServiceIdentity events are buffered, mapped on the io scheduler by
        // ServiceIdentityRemover, and consumed on the main thread by a callback that ignores the
        // service.
        disposables.add(EventBus.INSTANCE.observe(ServiceIdentity.class).onBackpressureBuffer().observeOn(Schedulers.io()).map(new EventFunction(ServiceIdentityRemover.INSTANCE, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectionsFetcher(ServiceIgnoringConsumer.INSTANCE, 5)));
        // ServiceKey events map to a Service; on the main thread both back stacks are cleared, and
        // the migration prompt is shown when the service is not a device account.
        disposables.add(EventBus.INSTANCE.observe(ServiceKey.class).onBackpressureBuffer().observeOn(Schedulers.io()).map(new ResultFunction(ServiceRemover.INSTANCE, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultAdapter(new Function1<Service, Unit>() {
                    @Override
                    public final Unit invoke(Service service) {
                        Service it = service;
                        Main main = Main.this;
                        main.routerFragment.clearBackStack();
                        main.dialogRouterFragment.clearBackStack();
                        if (!it.isDeviceAccount()) {
                            main.showMigrationDialog();
                        }
                        return Unit.INSTANCE;
                    }
                }, 2)));

        // ResourceUrlDownloader runs on the io scheduler; completion runs PlaceholderTask and
        // failures go to ErrorLogHandler.
        disposables.add(Completable.fromAction(new ResourceUrlDownloader(this.resourceUrlDownloader, true)).subscribeOn(Schedulers.io()).hide()
                .subscribe(PlaceholderTask.INSTANCE, new DownloadsSubscriber(ErrorLogHandler.INSTANCE, 3)));

        this.inAppUpdateHelper = new AppUpdateManager(this);
        this.resourceUrlDownloader.initialize();
        showAuthorizationDialog();
        // Fragments restored by the FragmentManager are new instances without a listener, so each
        // splash-flow fragment is pointed back at this activity.
        for (Fragment fragment : dialogRouterFragment.getFragments()) {
            if (fragment instanceof SplashFragment) {
                ((SplashFragment) fragment).listener = this;
            } else if (fragment instanceof OnboardingFragment) {
                ((OnboardingFragment) fragment).listener = this;
            } else if (fragment instanceof SplashResultFragment) {
                ((SplashResultFragment) fragment).listener = this;
            }
        }

        ViewModelStore viewModelStore = getViewModelStore();
        // Tied to this activity's ViewModelStore, so a recreated activity receives the same
        // SplashViewModel.
        this.viewModel = new ViewModelProvider(viewModelStore, this.viewModelProvider).get(SplashViewModel.class);
        // StartupObserver reacts to splashState and NavigationEventHandler to splashResult; both
        // observers are bound to this activity's lifecycle.
        this.viewModel.splashState.observe(this, new StartupObserver(this, 0));

        SplashViewModel viewModel = this.viewModel;
        viewModel.splashResult.observe(this, new FunctionCallbackAdapter(new NavigationEventHandler(this)));

        dialogRouterFragment.removeFragments();
    }

    @Override
    public final void onDestroy() {
        // Disposing first stops the Rx callbacks that touch the routers; the update helper is then
        // unregistered so it no longer reports to a destroyed activity.
        this.disposables.dispose();
        AppUpdateManager updateHelper = this.inAppUpdateHelper;
        if (updateHelper != null) {
            updateHelper.appUpdateManager.unregisterListener(updateHelper);
        }
        super.onDestroy();
    }

    /**
     * An intent whose data URI has a "token" query parameter, e.g. "?token=abc", is sent to the
     * periodicals manager as an authorization result (request 4003, RESULT_OK). Every new intent
     * is then checked for a ready deep-link item and then for a link to resolve.
     */
    @Override
    public final void onNewIntent(Intent it) {
        Uri data;
        Set<String> queryParameterNames;
        super.onNewIntent(it);
        boolean isOauth = (it == null || (data = it.getData()) == null || (queryParameterNames = data.getQueryParameterNames()) == null) ? false : queryParameterNames.contains("token");
        if (isOauth) {
            AppContainerKt.getAppContainer().getPeriodicalsManager().dispatchResult(this.requestAuthorization, -1, it);
        }
        handleOpenDeepLink(it);
        handleDeepLink(it);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getTopFragment();
        if (fragment != null) {
            // Permission results reach the same top fragment that activity results are forwarded
            // to.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A migration prompt that exists is dismissed and rebuilt on each resume; an update check then
     * starts, and its success goes to UpdateCheckListener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AlertDialog alertDialog = this.migrationDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            // cleared so that the dialog is built and shown again
            this.migrationDialog = null;
            showMigrationDialog();
        }
        AppUpdateManager updateHelper = this.inAppUpdateHelper;
        if (updateHelper != null) {
            Task<AppUpdateInfo> checkUpdate = updateHelper.appUpdateManager.getAppUpdateInfo();
            UpdateCheckListener updateCheckListener = new UpdateCheckListener(updateHelper);
            checkUpdate.addOnSuccessListener(new SuccessAdapter(updateCheckListener, 4));
        }
    }

    @Override
    public final void onSplashSkipped() {
        SplashViewModel viewModel = this.viewModel;
        // splashResult gets Skipped, and NavigationEventHandler decides what follows.
        viewModel.splashResult.setValue(new SplashState.Skipped());
    }

    public final AppConfig getAppConfig() {
        return this.appConfiguration;
    }

    /** The app configuration this activity was set up with (same as getAppConfig()). */
    public final AppConfig getConfiguration() {
        return appConfiguration;
    }

    /** The main content router (the dialog router is getSecondaryFragment()). */
    public final RouterFragment getRouterFragment() {
        return routerFragment;
    }

    /** The top screen when it is a controller: the dialog router's top first, else the main one. */
    public final BaseController getCurrentFragment() {
        Fragment top = getTopFragment();
        return top instanceof BaseController ? (BaseController) top : null;
    }

    public final ServiceManager getServiceManager() {
        return this.serviceManager;
    }

    /**
     * True when the dialog router holds at least one fragment, the splash included.
     */
    public final boolean hasDialogs() {
        return dialogRouterFragment.getFragmentCount() >= 1;
    }

    /**
     * True only when a SplashFragment is the dialog router's last fragment; any other overlay
     * above it makes this false.
     */
    public final boolean isDialogAtTop() {
        return hasDialogs() && findSplashIndex() == dialogRouterFragment.getFragmentCount() - 1;
    }

    /**
     * For RouterFragmentProvider the dialog router is the primary router, and getSecondaryFragment
     * returns the main content router.
     */
    @Override
    public final RouterFragment getPrimaryFragment() {
        return this.dialogRouterFragment;
    }

    @Override
    public final void finishActivity2() {
        finish();
    }

    @Override
    public final RouterFragment getSecondaryFragment() {
        return this.routerFragment;
    }

    /**
     * A result supplied from outside goes through the same onActivityResult routing, so the top
     * fragment and the request-code branches see it too.
     */
    @Override
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Opens a resolved DeepLinkItem across both routers and clears the activity's stored intent; a
     * null Ref or a Ref without an item does nothing.
     */
    final class OpenDeepLinkAction extends Lambda<Unit> implements Function1<Ref, Unit> {
        OpenDeepLinkAction() {
            super(1);
        }

        @Override
        public final Unit invoke(Ref ref) {
            if (ref != null) {
                DeepLinkItem deepLinkItem = (DeepLinkItem) ref.value;
                if (deepLinkItem != null) {
                    navigationController.openDeepLink(routerFragment, dialogRouterFragment, deepLinkItem);
                    setIntent(null);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
