/*
 * Success callback for the owner request from loadCollections: it publishes the owner's profile id
 * on profileState and, only when subscriptions are disabled, starts a second request for that
 * profile's collections. JsonArrayParser maps the JSON response to a CollectionList. The result
 * then goes to CollectionRemover on success or to ErrorHandler on failure, and both update
 * collectionsState.
 */
package app.viewmodel;

import app.accounts.settings.LambdaConsumer;
import app.access.Resource;
import analytics3.ConsumerAdapter;
import app.catalog6.ArticleCollectionApi;
import app.profile2.Profile;

import com.evsanor.dravino.android.core.Service;

import downloads.DownloadsSubscriber;

import io.reactivex.Single;

import kotlin.Unit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.operators.single.SingleMap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileSelectHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;
    public final Service service;

    public ProfileSelectHandler(CollectionViewModel viewModel, Service service) {
        super(1);
        this.viewModel = viewModel;
        this.service = service;
    }

    @Override
    public final Object invoke(Object p1) {
        Profile profile = (Profile) p1;
        // Set before the subscription check, so profileState reaches Success whether or not
        // collections are fetched.
        this.viewModel.profileState.setValue(new Resource.Success(profile.profileId, false));
        if (!this.viewModel.isSubscriptionEnabled()) {
            CollectionViewModel viewModel = this.viewModel;
            Service service = this.service;
            String profileId = profile.profileId;
            // A null id throws NullPointerException here, after profileState already holds Success
            // with that null value.
            Intrinsics.checkNotNull(profileId, "profileId");
            CompositeDisposable compositeDisposable = viewModel.disposables;
            Single fetchUserCollections = ArticleCollectionApi.fetchUserCollections(service, profileId);
            JsonArrayParser jsonArrayParser = JsonArrayParser.INSTANCE;
            DownloadsSubscriber mapper = new DownloadsSubscriber(jsonArrayParser, 1);
            // Subscribed on io and observed on the main thread, so the callbacks can call
            // setValue.
            Single collectionsSingle = new SingleMap<>(fetchUserCollections, mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Gets profileId so the published list carries the profile it was fetched for.
            CollectionRemover collectionRemover = new CollectionRemover(viewModel, profileId);
            LambdaConsumer onSuccess = new LambdaConsumer(collectionRemover, 4);
            ErrorHandler errorHandler = new ErrorHandler(viewModel);
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(errorHandler, 2);
            // Success consumer first, error consumer second.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, consumerAdapter);
            collectionsSingle.subscribe(observer);
            // Added to the view model's disposables, so onCleared() also reaches this request.
            compositeDisposable.add(observer);
        }
        return Unit.INSTANCE;
    }
}
