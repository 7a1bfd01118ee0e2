/*
 * A stateless function that decodes a JsonElement into MastheadInfo with a new default Gson on
 * each call. CatalogRepository.fetchMastheads uses the shared instance as its mapping step.
 */
package app.catalog6;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MastheadMapper extends Lambda implements Function1 {
    public static final MastheadMapper instance = new MastheadMapper();

    @Override
    public final Object invoke(Object o) {
        JsonElement it = (JsonElement) o;
        return new Gson().fromJson(it, MastheadInfo.class);
    }

    public MastheadMapper() {
        super(1);
    }
}
