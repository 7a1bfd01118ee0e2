/*
 * Two-argument result callback for a client config fetch. For a non-null JSON value it marks the
 * repository loaded, publishes the JSON on the config subject, and runs a ProfileState callable on
 * the io scheduler. A null JSON value leaves everything unchanged, and the Throwable argument is
 * never read.
 */
package books;

import com.google.gson.JsonElement;

import app.rx.RxUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SyncResultHandler extends Lambda<Unit> implements Function2<JsonElement, Throwable, Unit> {
    public final ClientConfigRepository repository;

    public SyncResultHandler(ClientConfigRepository repository) {
        super(2);
        this.repository = repository;
    }

    @Override
    public Unit invoke(JsonElement json, Throwable error) {
        if (json != null) {
            ClientConfigRepository clientConfigRepository = this.repository;
            clientConfigRepository.isLoaded = true;
            // isLoaded is set before the JSON is emitted, so subscribers reacting to the emission
            // already see the repository as loaded.
            clientConfigRepository.configSubject.onNext(json);
            RxUtils.subscribe(io.reactivex.Single.fromCallable(new ProfileState(clientConfigRepository, json)).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        }
        return Unit.INSTANCE;
    }
}
