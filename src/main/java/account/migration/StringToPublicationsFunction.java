package account.migration;

import analytics3.ReactiveConsumer;

import app.catalog6.AddNewspaperCallback;
import app.catalog6.MyNewspapersRepository;
import app.catalog6.NewspaperLookupCallable;

import com.evsanor.dravino.android.core.Service;

import fq.v;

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
	 * Looks up one cid on br.a_2.b, then hands the result to AddNewspaperCallback for the target
	 * service. Each cid gets its own repository instance.
	 */
	public final Object apply(String cid) {
		Intrinsics.checkNotNullParameter(cid, "it");
		MyNewspapersRepository repository = new MyNewspapersRepository();
		Service service = this.service;
		NewspaperLookupCallable callable = new NewspaperLookupCallable(repository, cid);
		v observable = new sq.o_2<>(callable).u(br.a_2.b);
		AddNewspaperCallback consumer = new AddNewspaperCallback(repository, service);
		ReactiveConsumer reactiveConsumer = new ReactiveConsumer(consumer, 2);
		sq.k_2 doOnComplete = new sq.k_2<>(observable, reactiveConsumer);
		nq.k_2 publicationObservable = new nq.k_2<>(doOnComplete);
		return (Object) publicationObservable instanceof lq.c_2 ?
				((lq.c_2) (Object) publicationObservable).d()
				: new nq.s<>(publicationObservable);
	}
}
