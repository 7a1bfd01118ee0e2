/*
 * A stateless function that wraps the owner JSON from CatalogRepository.fetchOwner in a Profile.
 * All parsing happens in the Profile constructor, and the shared instance serves every call.
 */
package app.catalog6;

import com.google.gson.JsonElement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.profile2.Profile;

public final class OwnerProfileMapper extends Lambda implements Function1 {
    public static final OwnerProfileMapper instance = new OwnerProfileMapper();

    @Override
    public final Object invoke(Object o) {
        JsonElement result = (JsonElement) o;
        return new Profile(result);
    }

    public OwnerProfileMapper() {
        super(1);
    }
}
