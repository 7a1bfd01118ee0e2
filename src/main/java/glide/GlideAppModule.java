/*
 * A Glide module that registers the app's stream loaders and provides helpers that skip Glide work
 * for finished activities. registerComponents adds three model loaders that turn the PDF image,
 * PDF thumbnail and BrinoLin models into InputStreams. The static clear methods first pass the
 * context and view or target through isContextValid, then ask Glide to clear. They log any failure
 * instead of throwing it.
 */
package glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;
import java.util.Objects;

import c9.BrinoLinLoaderFactory;
import c9.PdfImageLoaderFactory;

import b1.PdfThumbnailLoaderFactory;

import logging.Log2;

import navigation.PageController;

import app.pdf.image.PdfImageModel;

import pdf.thumbnail.PdfThumbnailModel;

import app.brinolin.BrinoLinLoadModel;

public final class GlideAppModule extends AppGlideModule {

	public static boolean isContextValid(Context context, Object model) {
		if (context == null || model == null) {
			return false;
		}
		// A context that does not unwrap to an activity counts as valid; only a destroyed activity
		// fails, since Glide.with rejects a destroyed activity.
		Activity activity = PageController.unwrapActivity(context);
		return !(activity != null && activity.isDestroyed());
	}

	@Deprecated
	public static void clearView(Context context, View view) {
		if (isContextValid(context, view)) {
			try {
				RequestManager manager = Glide.with(context);
				Objects.requireNonNull(manager);
				manager.clear(view);
			} catch (Throwable e) {
				Log2.logError(e);
			}
		}
	}

	@Deprecated
	public static void clearTarget(Context context, Target<?> target) {
		if (isContextValid(context, target)) {
			try {
				Glide.with(context).clear(target);
			} catch (Throwable e) {
				Log2.logError(e);
			}
		}
	}

	@Override
	public final void registerComponents(Context context, Glide glide, Registry registry) {
		// append places each loader after any already registered for the same model and data
		// classes.
		registry.append(PdfImageModel.class, InputStream.class, new PdfImageLoaderFactory());
		registry.append(PdfThumbnailModel.class, InputStream.class, new PdfThumbnailLoaderFactory());
		registry.append(BrinoLinLoadModel.class, InputStream.class, new BrinoLinLoaderFactory());
	}
}
