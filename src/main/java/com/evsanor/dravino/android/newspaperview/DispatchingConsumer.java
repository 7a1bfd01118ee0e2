package com.evsanor.dravino.android.newspaperview;

import android.graphics.Bitmap;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import app.access.Resource;

import languages.LanguageCatalog;
import io.reactivex.functions.Consumer;

/**
 * Shared result handler selected by kind. Kind 0 takes a PageLayer, PageLayoutParams and a loaded
 * Bitmap. Any other kind takes an ArticleDetailsView, a translation Language and a Throwable.
 */
public final class DispatchingConsumer implements Consumer {
    public final int kind;

    @Override
    public final void accept(Object result) {
        switch (kind) {
        case 0: {
            final BaseRenderView.PageLayer layer = (BaseRenderView.PageLayer) target;
            final BaseRenderView.PageLayoutParams pdp = (BaseRenderView.PageLayoutParams) extra;
            final Bitmap bitmap = (Bitmap) result;
            // ignore bitmaps that arrive after the layer moved to another page
            if (pdp != null && layer.pageData != null && pdp.pageNumber == layer.pageData.number && bitmap != null) {
                // The new bitmap is installed before the old one is recycled, so the layer is not
                // left pointing at a recycled bitmap.
                final Bitmap old = layer.cachedBitmap;
                layer.cachedBitmap = bitmap;

                if (layer.cachedBitmap != null) {
                    // Page width over bitmap width, for example 1000 / 500 = 2.
                    layer.scale = (float) layer.pageData.size.width / layer.cachedBitmap.getWidth();
                } else {
                    layer.scale = 1f;
                }

                layer.owner.postInvalidate();

                if (old != null) {
                    old.recycle();
                }
            }
            break;
        }
        default: {
            final ArticleDetailsView view = (ArticleDetailsView) target;
            final LanguageCatalog.Language request = (LanguageCatalog.Language) extra;
            final Throwable error = (Throwable) result;
            // Marks the translation as not loaded for the article's listener and in the entry keyed by
            // display title and language code, then shows a connection error with the throwable's message.
            Resource.Success<Boolean> state = new Resource.Success<>(Boolean.FALSE, false);
            view.articleListener.onTranslationStateChanged(state, view.article);
            view.translationStates.put(new kotlin.Pair<>(view.article.getDisplayTitle(), request.name2ISO), state);
            view.getUserNotification()
                    .buildDefaultAlert(view.getContext(), view.getContext().getResources().getString(R.string.error_connection),
                            error.getMessage()).show();
            break;
        }
        }
    }

    public final Object target;
    public final Object extra;

    public DispatchingConsumer(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
