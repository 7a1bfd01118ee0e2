/*
 * One slider item: shows a page's thumbnail and number, marks whether it holds the current page,
 * and sizes itself from the page's decoded bounds. bind sets the page and layout, then calls
 * updateImage. updateImage shows an entry from the controller's shared thumbnail cache when it can
 * and otherwise calls loadImage. loadImage runs a PageThumbnailTask on the IO scheduler unless the
 * cache has a usable bitmap, and delivers the result on the main thread to ActionConsumer. A view
 * tracks one load in imageLoadDisposable, and a new load or a page change cancels the previous
 * one.
 */
package com.evsanor.dravino.android.pageslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.AppContainer;

import com.evsanor.eldoradonewstimes.android.R;

import device.DeviceUtils;

import filters.PageFilter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import imaging.BitmapDecoder;

import app.issue.Page;

import app.pageslider.ActionConsumer;
import app.pageslider.PageThumbnailTask;

import androidx.collection.LruCache;

public class PageSliderPageView extends LinearLayout {
    /**
     * Read from app resources when the class loads, so AppContainer must already exist by then.
     */
    public static int defaultImageHeight = AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.slider_item_image_height);
    public final View currentIndicator;
    public final View divider;
    public int imageWidth;
    public PageSliderController controller;
    public View imageTint;
    /**
     * The load in flight; when null or disposed, updateImage may show a cached entry or start a
     * load.
     */
    public ConsumerSingleObserver imageLoadDisposable;
    public boolean imageRequested;
    public View logoView;
    public Page page;
    /**
     * First and last page numbers of the page's group from getPageRange, as a single element when
     * they match.
     */
    public int[] pageNumbers;
    public final TextView pageNumberText;
    public final ImageView previewImage;
    public final View root;

    static {
        // result is not kept
        AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.slider_item_width);
    }

    public int computePageWidth() {
        return BitmapDecoder.decodeBounds(this.page.layout.source, this.page.number, defaultImageHeight).outWidth;
    }

    public final void cancelImageLoad() {
        ConsumerSingleObserver disposable = this.imageLoadDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            DisposableHelper.dispose(this.imageLoadDisposable);
        }
        this.imageLoadDisposable = null;
    }

    public final void loadImage() {
        cancelImageLoad();
        PageSliderController sliderController = this.controller;
        Page currentPage = this.page;
        int pageImageHeight = getPageImageHeight();
        LruCache<Page, PageSliderController.CacheEntry> cache = sliderController.bitmapCache;
        Single single;
        cached: {
            synchronized (cache) {
                PageSliderController.CacheEntry thumbnail = sliderController.bitmapCache.get(currentPage);
                if (thumbnail != null) {
                    Bitmap bitmap = thumbnail.bitmap;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // A tinted placeholder loses its tint in place once the filter accepts its
                        // page; the entry is shared through the cache, so every view bound to that
                        // page sees the change.
                        if (thumbnail.tinted && !thumbnail.complete) {
                            PageFilter filter = sliderController.filter;
                            if (filter != null && filter.accepts(currentPage.number)) {
                                thumbnail.tinted = false;
                            }
                        }
                        single = Single.just(thumbnail);
                        // Breaking out of the labelled block skips the task below; an entry whose
                        // bitmap is null or recycled falls through and is loaded again.
                        break cached;
                    }
                }
            }
            PageThumbnailTask task = new PageThumbnailTask(sliderController, currentPage, pageImageHeight);
            single = Single.create(task).subscribeOn(Schedulers.io());
        }
        Single observed = single.observeOn(AndroidSchedulers.mainThread());
        ActionConsumer consumer = new ActionConsumer(this, 0);
        // Errors go to RxJava's missing-handler consumer, which reports them through
        // RxJavaPlugins.onError instead of changing the view.
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, onError);
        observed.subscribe(observer);
        this.imageLoadDisposable = observer;
    }

    public static int getImageHeight() {
        return defaultImageHeight;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public PageSliderPageView(Context anchorContext, AttributeSet attrs) {
        super(anchorContext, attrs);
        // getLayoutId is called during construction, so a subclass override runs before that
        // subclass's fields are set and must not read them.
        LayoutInflater.from(anchorContext).inflate(getLayoutId(), this);
        this.root = findViewById(R.id.pageSliderRoot);
        this.currentIndicator = findViewById(R.id.viewSliderCurrent);
        this.divider = findViewById(R.id.viewDivider);
        this.pageNumberText = (TextView) findViewById(R.id.txtPageNumber);
        this.previewImage = (ImageView) findViewById(R.id.imagePreview);
        this.imageTint = findViewById(R.id.imageTint);
        // bind null-checks only divider, so the other ids must exist in any layout getLayoutId
        // returns.
        this.logoView = findViewById(R.id.logo);
    }

    public int getLayoutId() {
        return R.layout.page_slider_page;
    }

    public int getPageImageHeight() {
        return defaultImageHeight;
    }

    private void setImage(PageSliderController.CacheEntry thumbnail) {
        this.previewImage.setImageBitmap(thumbnail.bitmap);
        this.imageTint.setVisibility(thumbnail.tinted ? View.VISIBLE : View.INVISIBLE);
        this.logoView.setVisibility((thumbnail.complete || thumbnail.bitmap == null) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Static route to the private setImage for callers outside this class.
     */
    public static void showImage(PageSliderPageView view, PageSliderController.CacheEntry thumbnail) {
        view.setImage(thumbnail);
    }

    public final void bind(PageSliderController pageSliderController, Page page2, Page page3) {
        Page page4 = this.page;
        this.page = page2;
        // 8 is View.GONE and 0 is View.VISIBLE; a null page hides the item, zeroes its width and
        // cancels its load, leaving the controller and page range as they were.
        setVisibility(page2 == null ? 8 : 0);
        if (this.page == null) {
            this.imageWidth = 0;
            cancelImageLoad();
            return;
        }
        this.controller = pageSliderController;
        // pageNumbers is indexed below without a null check, so the page must belong to a group in
        // the controller's pageGroups.
        this.pageNumbers = pageSliderController.getPageRange(page2);
        // Gravity 3 is LEFT and 5 is RIGHT, so right-to-left issues right-align the page name.
        this.pageNumberText.setGravity((page2 == null || !page2.layout.isRightToLeft()) ? 3 : 5);
        this.imageWidth = computePageWidth();
        this.root.getLayoutParams().width = this.imageWidth;
        if (DeviceUtils.isTablet() && page2 != null) {
            this.pageNumberText.setText(page2.pageName);
        }
        // page3 is the page to mark as current; with pageNumbers {4, 5}, page 5 shows the
        // indicator and hides the divider, page 6 does the opposite (4 is View.INVISIBLE).
        boolean container = page3 != null && page3.number >= this.pageNumbers[0] && page3.number <= this.pageNumbers[this.pageNumbers.length - 1];
        this.currentIndicator.setVisibility(container ? 0 : 4);
        if (this.divider != null) {
            this.divider.setVisibility(container ? 4 : 0);
        }
        // The logo is 10 dp narrower than the image but at most 60 dp: at density 2 a 100 px image
        // gives 80 px and a 200 px image gives 120 px.
        this.logoView.getLayoutParams().width = Math.min(this.imageWidth - ((int) (10.0f * DeviceUtils.density)), (int) (60.0f * DeviceUtils.density));
        // Only a different page cancels the old load and clears the image, so rebinding the same
        // page keeps what is shown.
        if (page4 == null || !page4.equals(page2)) {
            cancelImageLoad();
            this.previewImage.setImageBitmap(null);
        }
        updateImage(false);
    }

    public final void updateImage(boolean z) {
        if (this.page == null) {
            return;
        }
        if (!this.imageRequested) {
            this.imageRequested = true;
        }
        // true forces a fresh load even when the cache holds an entry.
        if (z) {
            loadImage();
            return;
        }
        ConsumerSingleObserver disposable = this.imageLoadDisposable;
        // With a load still in flight the call does nothing.
        if (disposable == null || disposable.isDisposed()) {
            PageSliderController sliderController = this.controller;
            Page currentPage = this.page;
            PageSliderController.CacheEntry cachedPage;
            synchronized (sliderController.bitmapCache) {
                PageSliderController.CacheEntry cached = sliderController.bitmapCache.get(currentPage);
                // A tinted placeholder whose page the filter now accepts is dropped, so the lookup
                // below misses and a fresh load replaces it.
                if (cached != null && !cached.complete && cached.tinted) {
                    PageFilter filter = sliderController.filter;
                    if (filter != null && filter.accepts(currentPage.number)) {
                        sliderController.bitmapCache.remove(currentPage);
                    }
                }
                cachedPage = sliderController.bitmapCache.get(currentPage);
            }
            // Unlike loadImage, an entry with a null bitmap is shown directly with the logo; a
            // missing entry or a recycled bitmap triggers loadImage.
            if (cachedPage != null && (cachedPage.bitmap == null || !cachedPage.bitmap.isRecycled())) {
                setImage(cachedPage);
            } else {
                loadImage();
            }
        }
    }
}
