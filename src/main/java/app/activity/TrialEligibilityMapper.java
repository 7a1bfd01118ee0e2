/*
 * Maps one trial eligibility response to a Single that emits a Quadruple once all four sources
 * succeed. The Quadruple holds the user profile for the service, the response itself, the
 * subscriptions fetched with the response's promo code, and the unlimited-access flag.
 * TrialEligibilityConsumer reads these fields in that order. If any source fails, the zipped
 * Single fails.
 */
package app.activity;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import com.evsanor.dravino.android.core.Service;

import app.account.UserProfileRepository;
import app.catalog6.UnlimitedAccessChecker;
import app.util.Quadruple;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class TrialEligibilityMapper implements Function {
    public final LibraryServicePresenter owner;
    public final Service service;

    @Override
    public final Object apply(Object t) {
        LibraryServicePresenter owner = this.owner;
        Service service = this.service;
        TrialEligibilityResponse response = (TrialEligibilityResponse) t;
        UserProfileRepository repository = owner.userRepository;
        return Single.zip(repository.getUserProfile(service), Single.just(response),
                owner.feedRepository.fetchSubscriptions(service, response.promoCode),
                UnlimitedAccessChecker.hasUnlimitedAccess(service), Quadruple::new);
    }

    public TrialEligibilityMapper(LibraryServicePresenter owner, Service service) {
        this.owner = owner;
        this.service = service;
    }
}
