/*
 * Loads a publication's owner profile, that owner's collections, and the publication's mastheads
 * from catalog/publications paths built around cid. Each is returned as a Single mapped into a
 * model through adapter objects. fetchOwnerPublications chains the calls: the owner request runs
 * first, and its Profile feeds a collections request for profile.profileId.
 * ProfileCollectionsMapper pairs the JSON with that id, and SponsorInfoMapper turns the pair into
 * a CollectionList.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import adapters.MappingAdapter;

import app.mapping.ResultMapper;

import social.gift.CollectionList;

import auth.DispatchAdapter;

import errors.ErrorMapper;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.profile2.Profile;

import app.session.AppSession;

public final class CatalogRepository {
    public static final Single<Profile> fetchOwner(Service service, final String cid) {
        Single request = (new LocaleFormatter(service, AppSession.buildPath("catalog/publications/", cid, "/owner"))).fetch();
        OwnerProfileMapper mapper = OwnerProfileMapper.instance;
        return request.map(new MappingFunction(mapper, 0));
    }

    public static final Single<CollectionList> fetchOwnerPublications(final Service service, String cid) {
        Single owner = fetchOwner(service, cid);

        // Loads the owner's collections and pairs them with the owner's profile id.
        final class CollectionsLoader extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Profile profile = (Profile) o;
                // The collections request can start only after the owner Profile arrives, because
                // it needs profileId.
                Single collections = ProfileCollectionsApi.fetchCollections(service, profile.profileId);
                ProfileCollectionsMapper collectionsMapper = new ProfileCollectionsMapper(profile);
                // ResultMapper kind 2 just invokes the given mapper, so the collections JSON
                // becomes a (profileId, JSON) pair.
                ResultMapper resultMapper = new ResultMapper(collectionsMapper, 2);
                return new SingleMap<>(collections, resultMapper);
            }

            public CollectionsLoader() {
                // Arity 1 marks this Kotlin Lambda as a one-argument function.
                super(1);
            }
        }

        CollectionsLoader loader = new CollectionsLoader();
        Single v1 = owner.flatMap(new DispatchAdapter(loader, 0));
        SponsorInfoMapper local1 = SponsorInfoMapper.instance;
        // SponsorInfoMapper builds the CollectionList from the pair and puts the profile id in its
        // emptyLabel.
        return v1.map(new ErrorMapper(local1, 0));
    }

    public static final Single<MastheadInfo> fetchMastheads(Service service, String cid) {
        Single request = (new LocaleFormatter(service, AppSession.buildPath("catalog/publications/", cid, "/mastheads"))).fetch();
        MastheadMapper mapper = MastheadMapper.instance;
        return request.map(new MappingAdapter(mapper, 0));
    }
}
