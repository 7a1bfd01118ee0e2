/*
 * Turns a (profileId, JSON) Pair into a CollectionList and stores the first element in its
 * emptyLabel field. The second element must be a JSON array, or getAsJsonArray throws
 * IllegalStateException.
 */
package app.catalog6;

import com.google.gson.JsonElement;

import social.gift.CollectionList;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SponsorInfoMapper extends Lambda implements Function1 {
    public static final SponsorInfoMapper instance = new SponsorInfoMapper();

    @Override
    public final Object invoke(Object o) {
        Pair it = (Pair) o;
        CollectionList collections = CollectionList.fromJsonArray(((JsonElement) it.getSecond()).getAsJsonArray());
        collections.emptyLabel = (String)it.getFirst();
        return collections;
    }

    public SponsorInfoMapper() {
        super(1);
    }
}
