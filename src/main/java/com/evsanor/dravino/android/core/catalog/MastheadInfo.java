package com.evsanor.dravino.android.core.catalog;

import android.net.Uri;

import app.catalog6.ImageUrlRepository;

import io.reactivex.Single;

/**
 * The masthead images of a publication (catalog/publications/{cid}/mastheads, read by Gson): one
 * for dark and one for light backgrounds.
 */
public final class MastheadInfo {
    public String whiteImageId;
    public String colorImageId;

    /** Image URLs of masthead images, on the current image server. */
    public static final class MastheadImageLoader {
        private MastheadImageLoader() {
        }

        /** The URL of the image at the given width, on the image server known right now. */
        public static String getUrl(String imageId, int width) {
            String base = ImageUrlRepository.baseUrl.getValue();
            return (base == null ? "" : base) + "?file=" + Uri.encode(imageId) + "&width=" + width;
        }

        /** The URL of the image at the given width, computed when subscribed. */
        public static Single<String> loadImage(String imageId, int width) {
            return Single.fromCallable(() -> getUrl(imageId, width));
        }

        /** Same as loadImage. */
        public static Single<String> load(String imageId, int width) {
            return loadImage(imageId, width);
        }
    }

    /** The same loader under its short name. */
    public static final class Loader {
        private Loader() {
        }

        public static String getUrl(String imageId, int width) {
            return MastheadImageLoader.getUrl(imageId, width);
        }

        public static Single<String> load(String imageId, int width) {
            return MastheadImageLoader.loadImage(imageId, width);
        }
    }
}
