package app.inject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.di.ContentItem;
import app.di.PremiumSkuValidator;

import java.util.Map;
import java.util.Objects;

import tr.j_2;

/**
 * classId 0 expects the module in provider; any other classId expects an er.a_2 that yields a Map.
 */
public final class GsonFactory implements sp.d_2 {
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
                Objects.requireNonNull((PremiumSkuValidator) this.provider);
                // A new lenient Gson is built on every get(), so no instance is shared between
                // calls.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setLenient();
                Gson create = gsonBuilder.create();
                j_2.e(create, "create(...)");
                return create;
            default:
                Map map = (Map) ((er.a_2) this.provider).get();
                return new ContentItem(map);
        }
    }

    /**
     * Uses classId 1, so get() takes the ContentItem branch.
     */
    public static GsonFactory of(er.a_2 provider) {
        return new GsonFactory(provider, 1);
    }
}
