/*
 * Loads issue thumbnails into views. The load is put off until the view's next pre-draw pass, when
 * its width is known. The view's tag holds the issue's hash, and both the pre-draw step and
 * ThumbnailCallback check it, so a view rebound to another issue neither requests nor receives the
 * older thumbnail. The actual fetch goes through the Callback, which is set from outside.
 */
package app.press;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import app.image.ImageSizeCalculator;

import kotlin.Unit;

import image.loader.ImageRequest;
import image.loader.IssueThumbnailRequest;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoader {
    /**
     * Tags the view with the issue's hash and registers a one-shot pre-draw listener; nothing is
     * fetched yet. A null newspaperInfo throws at hashCode.
     */
    public final void loadThumbnail(View view, NewspaperInfo newspaperInfo, Function1<? super Bitmap, Unit> function1) {
        Intrinsics.checkNotNullParameter(view, "view");
        int hashCode = newspaperInfo.hashCode();
        view.setTag(Integer.valueOf(hashCode));
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ThumbnailPreDrawListener(view, hashCode, this, newspaperInfo, function1));
    }

    /**
     * Performs the image fetch; while it is null, onPreDraw builds the request but no image is
     * fetched and the completion never runs.
     */
    public Callback callback;

    public interface Callback {
        void loadImage(IssueThumbnailRequest issueThumbnailRequest, Function1<? super Bitmap, Unit> function1);
    }

    /**
     * Runs the deferred request on the view's next pre-draw, using the view, hash and issue
     * captured in loadThumbnail.
     */
    public static final class ThumbnailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final View view;
        public final int hash;
        public final ThumbnailLoader loader;
        public final NewspaperInfo info;
        public final Function1<Bitmap, Unit> completion;

        public ThumbnailPreDrawListener(View view, int hash, ThumbnailLoader loader, NewspaperInfo newspaperInfo, Function1<? super Bitmap, Unit> function1) {
            this.view = view;
            this.hash = hash;
            this.loader = loader;
            this.info = newspaperInfo;
            this.completion = (Function1<Bitmap, Unit>) function1;
        }

        /**
         * Removes itself first, so it runs only once. If the tag still matches, it builds a
         * request whose priority comes from ImageSizeCalculator applied to the now-laid-out width,
         * with fitWidth off, and wraps the completion in a tag-checking ThumbnailCallback. It
         * returns true so the frame still draws.
         */
        @Override
        public final boolean onPreDraw() {
            ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
            viewTreeObserver.removeOnPreDrawListener(this);
            // The tag keeps a recycled view from loading a thumbnail for another item.
            if (Intrinsics.areEqual(this.view.getTag(), this.hash)) {
                ThumbnailLoader thumbnailLoader = this.loader;
                View targetView = this.view;
                NewspaperInfo newspaperInfo = this.info;
                Function1<Bitmap, Unit> function = this.completion;
                Objects.requireNonNull(thumbnailLoader);
                Intrinsics.checkNotNullParameter(targetView, "view");
                Intrinsics.checkNotNullParameter(newspaperInfo, "newspaperInfo");
                Intrinsics.checkNotNullParameter(function, "completion");
                IssueThumbnailRequest request = new IssueThumbnailRequest(newspaperInfo);
                request.priority = ImageSizeCalculator.calculateSize(targetView.getWidth());
                ImageRequest.Transformation transformation = ImageRequest.Transformation.None;
                request.fitWidth = false;
                int hashCode = newspaperInfo.hashCode();
                // Sets the same hash again, because this is the value ThumbnailCallback compares
                // against when the bitmap arrives.
                targetView.setTag(Integer.valueOf(hashCode));
                Callback callback = thumbnailLoader.callback;
                if (callback != null) {
                    callback.loadImage(request, new ThumbnailCallback(targetView, hashCode, function));
                }
            }
            return true;
        }
    }
}
