/*
 * Dagger factory with two provisions chosen by classId: 0 builds a lenient Gson, and any other
 * value wraps the Map from a provider in a ContentItem, the kind that the of method creates.
 */
package app.inject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.di.ContentItem;
import app.di.PremiumSkuValidator;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * classId 0 expects the module in provider; any other classId expects an javax.inject.Provider that yields a Map.
 */
public final class GsonFactory implements dagger.internal.Factory {
    public final int classId;
    public final Object provider;

    public GsonFactory(Object obj, int i) {
        this.classId = i;
        this.provider = obj;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                // The module is only null-checked; a null module throws NullPointerException
                // before any Gson is built.
                Objects.requireNonNull((PremiumSkuValidator) this.provider);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Lenient mode lets parsing accept JSON that strict mode rejects, such as unquoted
                // names.
                gsonBuilder.setLenient();
                Gson create = gsonBuilder.create();
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                return create;
            default:
                // The map is fetched on every get, so each ContentItem gets whatever map the
                // provider returns at that moment.
                Map map = (Map) ((javax.inject.Provider) this.provider).get();
                return new ContentItem(map);
        }
    }

    public static GsonFactory of(javax.inject.Provider provider) {
        return new GsonFactory(provider, 1);
    }
}
