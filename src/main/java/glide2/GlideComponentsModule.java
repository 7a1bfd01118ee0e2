/*
 * Registers three model loaders with Glide, so that PdfImageModel, PdfThumbnailModel and
 * BrinoLinLoadModel requests each load an InputStream through their own factory.
 */
package glide2;

import android.content.Context;

import app.pdf.image.PdfImageModel;
import app.brinolin.BrinoLinLoadModel;

import b1.PdfThumbnailLoaderFactory;

import c9.PdfImageLoaderFactory;
import c9.BrinoLinLoaderFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import pdf.thumbnail.PdfThumbnailModel;

import com.bumptech.glide.module.AppGlideModule;

import kotlin.jvm.internal.Intrinsics;

public final class GlideComponentsModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        // append places each loader after any already registered for the same model and data
        // types, so those earlier loaders are tried first.
        registry.append(PdfImageModel.class, InputStream.class, new PdfImageLoaderFactory());
        registry.append(PdfThumbnailModel.class, InputStream.class, new PdfThumbnailLoaderFactory());
        registry.append(BrinoLinLoadModel.class, InputStream.class, new BrinoLinLoaderFactory());
    }
}
