/*
 * Pairs a collections JSON response with the profileId of the Profile given at construction,
 * giving (profileId, JSON) for SponsorInfoMapper to read. The id is read on each call, not at
 * construction.
 */
package app.catalog6;

import com.google.gson.JsonElement;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.profile2.Profile;

public final class ProfileCollectionsMapper extends Lambda implements Function1 {
    public final Profile profile;

    @Override
    public final Object invoke(Object o) {
        JsonElement collections = (JsonElement) o;
        String profileId = this.profile.profileId;
        return new Pair<>(profileId, collections);
    }

    public ProfileCollectionsMapper(Profile profile) {
        super(1);
        this.profile = profile;
    }
}
