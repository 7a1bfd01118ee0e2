package com.evsanor.dravino.android.reading.nativeflow.views;

import android.view.View;
import android.widget.ImageView;

/**
 * A page cover slot: the loader that fills it, and through the loader's parent the cover image and
 * the progress indicator shown until the cover arrives.
 */
public final class PageCoverHolder {
    public final CoverLoader coverLoader;

    public PageCoverHolder(ImageView coverImage, View progressView) {
        this.coverLoader = new CoverLoader(new CoverViews(coverImage, progressView));
    }

    /** Loads a cover into the views of its parent. */
    public static final class CoverLoader {
        public final CoverViews parent;

        public CoverLoader(CoverViews parent) {
            this.parent = parent;
        }
    }

    /** The views a loaded cover goes into. */
    public static final class CoverViews {
        public final ImageView coverImage;
        public final View progressView;

        public CoverViews(ImageView coverImage, View progressView) {
            this.coverImage = coverImage;
            this.progressView = progressView;
        }
    }
}
