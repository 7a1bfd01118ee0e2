/*
 * On an AccountSettingUpdate for the current service, it tears down all loading state: it clears
 * the current service, disposes both combineLatest chains, cancels pending fetches and resets all
 * four states to Idle.
 */
package app.catalog.loader;

import app.access.Resource;
import app.events.AccountSettingUpdate;

import io.reactivex.internal.disposables.DisposableHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SignOutHandler extends Lambda<Unit> implements Function1<AccountSettingUpdate, Unit> {
    public final BundleManager owner;

    public SignOutHandler(final BundleManager bundleLoader) {
        super(1);
            this.owner = bundleLoader;
    }

    @Override
    public Unit invoke(AccountSettingUpdate accountSettingUpdate) {
        AccountSettingUpdate settingUpdate = accountSettingUpdate;
        if (Intrinsics.areEqual(this.owner.currentService, settingUpdate.service)) {
            // With currentService null, the forwarders drop late emissions, and the next refresh
            // sees a service change and fetches everything again.
            this.owner.currentService = null;
            if (this.owner.bundlesDisposable != null) {
                DisposableHelper.dispose(this.owner.bundlesDisposable);
            }
            this.owner.bundlesDisposable = null;
            if (this.owner.productsDisposable != null) {
                DisposableHelper.dispose(this.owner.productsDisposable);
            }
            this.owner.productsDisposable = null;
            // Cancels pending bundle and product requests so that their callbacks cannot write
            // into the states reset below.
            this.owner.disposables.clear();
            // The chains are disposed before these emissions, so the Idle values do not pass
            // through the old combine functions.
            this.owner.bundlesState.onNext(new Resource.Idle<>());
            this.owner.productsState.onNext(new Resource.Idle<>());
            this.owner.purchasedBundlesState.onNext(new Resource.Idle<>());
            this.owner.filteredBundlesState.onNext(new Resource.Idle<>());
        }
        return Unit.INSTANCE;
    }
}
