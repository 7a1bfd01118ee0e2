/*
 * Registers the loader Glide uses for PDF thumbnail models: each build call returns a fresh
 * PdfModelLoader yielding an InputStream, and the factory keeps no state.
 */
package b1;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import pdf.thumbnail.PdfModelLoader;
import pdf.thumbnail.PdfThumbnailModel;

/** Glide factory that serves PdfThumbnailModel requests with a PdfModelLoader. */
public final class PdfThumbnailLoaderFactory implements ModelLoaderFactory<PdfThumbnailModel, InputStream> {
    @Override
    public final ModelLoader<PdfThumbnailModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new PdfModelLoader();
    }

    /**
     * Nothing to release, since the factory holds no loader or resource.
     */
    @Override
    public final void teardown() {
    }
}
