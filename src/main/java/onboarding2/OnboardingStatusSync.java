package onboarding2;

import account.migration.AccountSettingsMigration;
import account.migration.MergeStrategy;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Completable;

/**
 * Account migration step that carries the onboarding status over to the account the user moves
 * to: the last known status is reported for the target service. Skip carries nothing, and so
 * does an unknown status.
 */
public final class OnboardingStatusSync implements AccountSettingsMigration {
    public final MergeStrategy strategy;

    public OnboardingStatusSync(MergeStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public final Completable migrate(String name, Service to) {
        OnboardingStatus status = OnboardingStatusController.Companion.getInstance().status;
        if (strategy == MergeStrategy.Skip || to == null || status == OnboardingStatus.UNKNOWN) {
            return Completable.complete();
        }
        return new OnboardingApi().sendStatus(to, status).ignoreElement();
    }
}
