package onboarding2;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app-wide onboarding status: loads it from the server, keeps the last known one and tells
 * onStatusChanged whether onboarding is still to be shown.
 */
public final class OnboardingStatusController {
    public static final Companion Companion = new Companion();

    public final OnboardingApi api = new OnboardingApi();
    /** Status reports in flight. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public OnboardingStatus status = OnboardingStatus.UNKNOWN;
    /** Whether onboarding is still to be shown, as last told to onStatusChanged. */
    public boolean onboardingPending;
    public Function1<Boolean, Unit> onStatusChanged = pending -> {
        onboardingPending = pending;
        return Unit.INSTANCE;
    };

    public static final class Companion {
        private OnboardingStatusController instance;

        public final synchronized OnboardingStatusController getInstance() {
            if (instance == null) {
                instance = new OnboardingStatusController();
            }
            return instance;
        }
    }

    public final void saveStatus(OnboardingStatus status) {
        this.status = status;
    }

    /**
     * Loads the service user's status and hands it to callback on the main thread. Without a
     * service, or when loading fails, the callback gets UNKNOWN. The load joins disposables.
     */
    public final void loadStatus(Service service, CompositeDisposable disposables, Function1<? super OnboardingStatus, Unit> callback) {
        if (service == null) {
            callback.invoke(OnboardingStatus.UNKNOWN);
            return;
        }
        disposables.add(api.getStatus(service)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(OnboardingStatus.UNKNOWN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    saveStatus(loaded);
                    callback.invoke(loaded);
                }));
    }
}
