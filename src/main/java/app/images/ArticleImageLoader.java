package app.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import app.issue.ImageRegion;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the image of an article region into a feed row's image view: the region is cut from its
 * page (app.ralritia.ArticleImageLoader) on a background thread and shown on the main thread.
 * cancel ends the loads still running, so a recycled row gets no stale image.
 */
public final class ArticleImageLoader {
    /** Width of the cached preview files used for feed rows. */
    public static final int PREVIEW_WIDTH = 400;

    private final CompositeDisposable loads = new CompositeDisposable();

    public void load(ImageRegion region, ImageView view) {
        loads.add(Maybe.fromCallable(() -> {
                    File file = app.ralritia.ArticleImageLoader.loadArticleImage(region, PREVIEW_WIDTH);
                    return file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Bitmap bitmap) -> view.setImageBitmap(bitmap), Functions.emptyConsumer()));
    }

    public void cancel() {
        loads.clear();
    }
}
