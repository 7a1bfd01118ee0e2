/*
 * Glide model loader for PDF thumbnails: it accepts every PdfThumbnailModel, keys the load by the
 * model's page, and leaves the rendering to a PdfThumbnailFetcher sized to the requested width and
 * height.
 */
package pdf.thumbnail;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;

import kotlin.jvm.internal.Intrinsics;

public final class PdfModelLoader implements ModelLoader {
    @Override
    public final boolean handles(Object o) {
        Intrinsics.checkNotNullParameter((PdfThumbnailModel) o, "pdfImageLoaderModel");
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        PdfThumbnailModel model = (PdfThumbnailModel) o;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // The key is made from pageInfo alone; the fit flags and the size do not enter it.
        ObjectKey key = new ObjectKey(model.pageInfo);
        return new ModelLoader.LoadData<>(key, new PdfThumbnailFetcher(model, width, height));
    }
}
