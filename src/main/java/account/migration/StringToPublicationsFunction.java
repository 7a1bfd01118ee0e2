/*
 * Maps one cid to a work unit that looks up the newspaper and adds it to the target service. The
 * lookup is run through Single.fromCallable, and the add happens in a doOnSuccess step. The value
 * is then discarded, and the Completable is exposed as an ObservableSource so it fits
 * PublicationsFetcher's flatMap.
 */
package account.migration;

import analytics3.ReactiveConsumer;

import app.catalog6.AddNewspaperCallback;
import app.catalog6.MyNewspapersRepository;
import app.catalog6.NewspaperLookupCallable;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringToPublicationsFunction extends Lambda implements Function1 {
	public final Service service;

	public StringToPublicationsFunction(Service service) {
		super(1);
		this.service = service;
	}

	@Override
	public final Object invoke(Object obj) {
		return this.apply((String) obj);
	}

	/**
	 * Looks up one cid, observed on the computation scheduler, then hands the result to AddNewspaperCallback for the target
	 * service. Each cid gets its own repository instance.
	 */
	public final Object apply(String cid) {
		Intrinsics.checkNotNullParameter(cid, "it");
		MyNewspapersRepository repository = new MyNewspapersRepository();
		Service service = this.service;
		NewspaperLookupCallable callable = new NewspaperLookupCallable(repository, cid);
		// fromCallable runs the lookup on the subscribing thread; observeOn moves only the
		// following steps, including the add, to the computation scheduler.
		Single observable = Single.fromCallable(callable).observeOn(io.reactivex.schedulers.Schedulers.computation());
		AddNewspaperCallback consumer = new AddNewspaperCallback(repository, service);
		ReactiveConsumer reactiveConsumer = new ReactiveConsumer(consumer, 2);
		// The add runs only when the lookup succeeds. A lookup error skips it and passes straight
		// through to the Completable.
		io.reactivex.internal.operators.single.SingleDoOnSuccess doOnComplete = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(observable, reactiveConsumer);
		// Dropping the looked-up value leaves only completion or error.
		io.reactivex.internal.operators.completable.CompletableFromSingle publicationObservable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(doOnComplete);
		// The result uses fuseToObservable when the Completable supports it, and otherwise wraps
		// it in CompletableToObservable. In both cases the ObservableSource emits no items.
		return (Object) publicationObservable instanceof io.reactivex.internal.fuseable.FuseToObservable ?
				((io.reactivex.internal.fuseable.FuseToObservable) (Object) publicationObservable).fuseToObservable()
				: new io.reactivex.internal.operators.completable.CompletableToObservable<>(publicationObservable);
	}
}
