/*
 * Reacts to an experiment state by resetting local onboarding preferences so that the splash and
 * the onboarding intro run again, then reports the experiment's status to the onboarding API. The
 * status is taken from the experiment's raw status value through OnboardingStatus.fromValue. The
 * API reply is observed on the Android main thread and passed to a StateUpdateLambda for the same
 * view model, wrapped in an IndexedConsumer. Errors go to an empty consumer and are dropped. The
 * subscription is stored in the view model's disposables, so it ends when they are cleared.
 */
package app.startup;

import com.evsanor.dravino.android.oem.SplashViewModel;
import com.evsanor.dravino.android.oem.StateUpdateLambda;

import app.catalog.loader.IndexedConsumer;
import app.config.AppSettings;
import experiments.ExperimentState;
import prefs.PreferencesUtil;

import onboarding2.OnboardingApi;
import onboarding2.OnboardingStatus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExperimentResetHandler extends Lambda implements Function1 {
    public final SplashViewModel viewModel;

    public ExperimentResetHandler(SplashViewModel splashViewModel) {
        super(1);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ExperimentState experiment = (ExperimentState) obj;
        OnboardingStatus onboardingStatus = OnboardingStatus.Companion.fromValue(experiment.status);
        AppSettings userSettings = this.viewModel.userSettings;
        // The experiment flag is cleared and is_splash_passed is reset to false, so the next
        // launch goes through the splash again.
        PreferencesUtil.putBoolean(userSettings.statePrefs, "show_onboarding_experiment_state", false);
        userSettings.statePrefs.edit().putBoolean("is_splash_passed", false).apply();
        userSettings.setNeedShowOnboardingIntro(true);
        CompositeDisposable compositeDisposable = this.viewModel.disposables;
        Single single = OnboardingApi.sendStatus(new OnboardingApi(), onboardingStatus).observeOn(AndroidSchedulers.mainThread());
        StateUpdateLambda stateUpdateLambda = new StateUpdateLambda(this.viewModel);
        IndexedConsumer indexedConsumer = new IndexedConsumer(stateUpdateLambda, 1);
        // The observer is itself a Disposable, which is why the same object can be subscribed and
        // then added to the composite.
        ConsumerSingleObserver consumerObserver2 = new ConsumerSingleObserver<>(indexedConsumer, Functions.emptyConsumer());
        single.subscribe(consumerObserver2);
        compositeDisposable.add(consumerObserver2);
        return Unit.INSTANCE;
    }
}
