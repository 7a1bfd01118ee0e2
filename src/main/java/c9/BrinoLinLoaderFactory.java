/*
 * Glide model-loader factory: build ignores the multi-model factory and hands back a new
 * BrinoLinLoader on each call.
 */
package c9;

import app.brinolin.BrinoLinLoadModel;
import app.brinolin.BrinoLinLoader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/** Glide factory that serves BrinoLinLoadModel requests with a BrinoLinLoader. */
public final class BrinoLinLoaderFactory implements ModelLoaderFactory<BrinoLinLoadModel, InputStream> {
    @Override
    public final ModelLoader<BrinoLinLoadModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new BrinoLinLoader();
    }

    /**
     * Empty because the factory holds no state for Glide to release.
     */
    @Override
    public final void teardown() {
    }
}
