/*
 * Copies the source account's newspaper cids onto the target service. migrate loads the cids of
 * the current service (filtered by name) and of the target service, and zips the two lists.
 * MergeStrategy then picks which cids to carry over. PublicationsFetcher looks up and adds each
 * chosen cid on the target, and the Completable finishes when all of them have completed. For
 * example, with Merge, a source of [a, b] and a target of [c], a and b are added to the target.
 * With Skip the list is empty, so the Completable completes at once.
 */
package account.migration;

import app.catalog6.MyNewspapersRepository;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import rxutil.RxRunner;

import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

public final class AccountSettingsMigrator implements AccountSettingsMigration {
	public final MergeStrategy strategy;

	public AccountSettingsMigrator(MergeStrategy strategy) {
		super();
		Intrinsics.checkNotNullParameter(strategy, "strategy");
		this.strategy = strategy;
	}

	@Override
	public final io.reactivex.Completable migrate(String name, Service to) {
		Intrinsics.checkNotNullParameter(name, "from");
		// The source list comes from whichever service is current when migrate is called, not from
		// the moment of subscription.
		Single fromSingle = new MyNewspapersRepository().getMyNewspaperCids(AppContainer.getExistingInstance().getServiceManager().getCurrentService(), name);
		// Passing null for the name asks for the target's cids without a name filter; the target
		// list is only read by the Overwrite branch.
		Single toSingle = new MyNewspapersRepository().getMyNewspaperCids(to, null);
		Function2 function2 = new Function2() {
			@Override
			public final Object invoke(Object obj, Object obj1) {
				List fromPublications = (List) obj;
				Iterable toPublications = (List) obj1;
				Intrinsics.checkNotNullParameter(fromPublications, "fromPublications");
				Intrinsics.checkNotNullParameter(toPublications, "toPublications");
				// Overwrite first runs updateMyNewspaperByCid(..., false) on every cid already on
				// the target, one at a time, then keeps the source list. Merge keeps the source
				// list unchanged. Skip and anything else return an empty list instead.
				switch (AccountSettingsMigrator.this.strategy) {
					case Overwrite: {
						for (String cid : (Iterable<String>) toPublications) {
							RxRunner.run(new MyNewspapersRepository().updateMyNewspaperByCid(to, cid, false));
						}
						break;
					}
					case Merge: {
						break;
					}
					default: {
						fromPublications = kotlin.collections.CollectionsKt.emptyList();
						break;
					}
				}
				return fromPublications;
			}
		};
		// zip waits for both lists, and an error from either one fails the whole migration. Under
		// Overwrite the target updates run inside this combiner, on whichever thread delivers the
		// second result.
		Single fromAndToSingle = Single.zip(fromSingle, toSingle, new BiAdapter(function2));
		PublicationsFetcher fetcher = new PublicationsFetcher(to);
		// Kind 0 makes ResponseMapper call the fetcher and cast its result to CompletableSource.
		ResponseMapper responseMapper = new ResponseMapper(fetcher, 0);
		// subscribeOn moves the subscription, and with it both repository lookups, onto the
		// computation scheduler.
		return new SingleFlatMapCompletable<>(fromAndToSingle, responseMapper).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
	}
}
