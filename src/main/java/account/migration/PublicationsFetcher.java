/*
 * Turns a list of cids into a Completable for the target service. Each cid becomes an
 * ObservableSource through StringToPublicationsFunction, wrapped in FunctionAdapter. flatMap
 * merges these sources, and the emitted items are dropped so that only completion or an error is
 * reported.
 */
package account.migration;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;

public final class PublicationsFetcher extends Lambda implements Function1 {
	public final Service service;

	public PublicationsFetcher(Service service) {
		super(1);
		this.service = service;
	}

	@Override
	public final Object invoke(Object obj) {
		List cids = (List) obj;
		Intrinsics.checkNotNullParameter(cids, "it");
		// An empty list emits nothing, so the returned Completable completes immediately.
		Observable observable = Observable.fromIterable(cids);
		StringToPublicationsFunction function = new StringToPublicationsFunction(this.service);
		// flatMap subscribes to the sources for all cids without waiting for earlier ones, and the
		// first error ends the merged stream.
		Observable observablePublications = observable.flatMap(new FunctionAdapter(function, 0));
		return new ObservableIgnoreElementsCompletable<>(observablePublications);
	}
}
