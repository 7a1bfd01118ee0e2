package pdf.thumbnail;

import a6.PdfKey;

import f5.Options;

import l5.ModelLoader;

import tr.Intrinsics;

/**
 * Accepts every model. The cast throws for any object that is not a PdfThumbnailModel.
 */
public final class PdfModelLoader implements ModelLoader {
    @Override // l5.ModelLoader
    public final boolean handles(Object o) {
        Intrinsics.checkNotNullParameter((PdfThumbnailModel) o, "pdfImageLoaderModel");
        return true;
    }

    @Override // l5.ModelLoader
    public final ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        PdfThumbnailModel model = (PdfThumbnailModel) o;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // The cache key is built from the page alone. Width and height go only to the fetcher.
        PdfKey key = new PdfKey(model.pageInfo);
        return new ModelLoader.LoadData<>(key, new PdfThumbnailFetcher(model, width, height));
    }
}
