package app.viewmodel;

import app.accounts.settings.LambdaConsumer;
import app.access.Resource;
import analytics3.ConsumerAdapter;
import app.catalog6.ArticleCollectionApi;
import app.profile2.Profile;

import com.evsanor.dravino.android.core.Service;

import downloads.DownloadsSubscriber;

import fq.Single;

import fr.Unit;

import br.Schedulers;
import gq.AndroidSchedulers;

import hq.CompositeDisposable;

import mq.g_2;

import sq.r_2;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Success step for fetchOwner in loadCollections. It records the owner's profileId and may start a
 * second fetch.
 */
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
        this.viewModel.profileState.k(new Resource.Success(profile.profileId, false));
        // With subscriptions enabled, only profileState changes and collectionsState is left as it
        // was.
        if (!this.viewModel.isSubscriptionEnabled()) {
            CollectionViewModel viewModel = this.viewModel;
            Service service = this.service;
            String profileId = profile.profileId;
            // profileId is passed on to both the fetch and CollectionRemover, so the published
            // list carries the profile it was requested for.
            Intrinsics.e(profileId, "profileId");
            CompositeDisposable compositeDisposable = viewModel.disposables;
            Single fetchUserCollections = ArticleCollectionApi.fetchUserCollections(service, profileId);
            JsonArrayParser jsonArrayParser = JsonArrayParser.INSTANCE;
            DownloadsSubscriber mapper = new DownloadsSubscriber(jsonArrayParser, 1);
            Single collectionsSingle = new r_2<>(fetchUserCollections, mapper).D(Schedulers.c).u(AndroidSchedulers.a());
            CollectionRemover collectionRemover = new CollectionRemover(viewModel, profileId);
            LambdaConsumer onSuccess = new LambdaConsumer(collectionRemover, 4);
            ErrorHandler errorHandler = new ErrorHandler(viewModel);
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(errorHandler, 2);
            g_2 observer = new g_2<>(onSuccess, consumerAdapter);
            collectionsSingle.c(observer);
            // Added to the view model's disposables, so e() also reaches this request.
            compositeDisposable.b(observer);
        }
        return Unit.a;
    }
}
