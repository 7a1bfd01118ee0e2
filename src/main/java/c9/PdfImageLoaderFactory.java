/*
 * Glide model-loader factory for PDF page images: build ignores the multi-model factory and
 * returns a new PdfImageLoader on each call.
 */
package c9;

import app.pdf.image.PdfImageLoader;
import app.pdf.image.PdfImageModel;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/** Glide factory that serves PdfImageModel requests with a PdfImageLoader. */
public final class PdfImageLoaderFactory implements ModelLoaderFactory<PdfImageModel, InputStream> {
    @Override
    public final ModelLoader<PdfImageModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new PdfImageLoader();
    }

    /**
     * Nothing to release, since the factory keeps no reference to the loaders it builds.
     */
    @Override
    public final void teardown() {
    }
}
