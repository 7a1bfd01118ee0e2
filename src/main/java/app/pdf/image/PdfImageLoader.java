/*
 * Glide model loader for PdfImageModel. It accepts every model, uses the region's id as the load's
 * key, and leaves the rendering at the requested size to a PdfImageFetcher.
 */
package app.pdf.image;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public final class PdfImageLoader implements ModelLoader<PdfImageModel, InputStream> {
    @Override
    public final boolean handles(PdfImageModel pdfImageModel) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(PdfImageModel pdfImageModel, int i, int i2, Options options) {
        // Two models with the same regionId share this key.
        return new ModelLoader.LoadData<>(new ObjectKey(pdfImageModel.image.regionId), new PdfImageFetcher(pdfImageModel, i, i2));
    }
}
