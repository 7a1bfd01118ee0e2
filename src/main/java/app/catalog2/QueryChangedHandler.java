package app.catalog2;

import app.access.Resource;
import app.account.details.FunctionConsumer;
import app.authorization.collect.KindedFunction;
import app.catalog6.SearchApi;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reacts to query changes by loading recommendations or by resetting the suggestions state.
 */
public final class QueryChangedHandler extends Lambda implements Function1 {
    public final SearchRepository this$0;

    public QueryChangedHandler(SearchRepository searchRepository) {
        super(1);
        this.this$0 = searchRepository;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean isEmpty;
        String query = (String) p1;
        if (query != null && query.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        // A null or empty query cancels the pending request and sets the suggestions to idle.
        if (isEmpty) {
            this.this$0.suggestionDisposables.clear();
            this.this$0.suggestions.setValue(new Resource.Idle());
        } else {
            SearchRepository searchRepository = this.this$0;
            // The previous request is cancelled, so only the latest query's results arrive.
            searchRepository.suggestionDisposables.clear();
            CompositeDisposable compositeDisposable = searchRepository.suggestionDisposables;
            // retry(3) resubscribes after an error at most three times; results arrive on the main
            // thread.
            Single recommendations = SearchApi.getRecommendations(query, 8).retry(3).observeOn(AndroidSchedulers.mainThread());
            ListSuccessHandler loadedHandler = new ListSuccessHandler(searchRepository);
            FunctionConsumer onSuccess = new FunctionConsumer(loadedHandler, 10);
            ErrorMessageHandler errorHandler = new ErrorMessageHandler(searchRepository);
            KindedFunction onError = new KindedFunction(errorHandler, 12);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
            recommendations.subscribe(observer);
            // Added after subscribing, so a later clear disposes it.
            compositeDisposable.add(observer);
        }
        return Unit.INSTANCE;
    }
}
