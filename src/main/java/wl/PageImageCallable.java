/*
 * Runs one of two jobs chosen by kind. Kind 0 loads an article's picture off the main thread for
 * BasePresenter.dispatch and returns the bitmap wrapped in an Optional. Online, it downloads the
 * article's picture URL through Glide with a scale parameter; offline, it finds the best-fitting
 * page region and decodes a rendered image file for it. Any other kind marks a HomeFeedSource as
 * offline and returns the items array of a JSON object.
 */
package wl;

import timber.log.Timber;
import app.di.AppContainer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import app.util.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;

import ep.odyssey.PdfDocument;

import app.homefeed2.HomeFeedSource;

import java.io.File;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.issue.Article;
import app.issue.ImageRegion;
import app.issue.PageRect;


import reader.state.ArticleInfo;

import app.access.NetworkUtils;
import app.access.Optional;

import app.ralritia.ArticleImageLoader;

public final class PageImageCallable implements Callable<Object> {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                BasePresenter basePresenter = (BasePresenter) this.target;
                ArticleInfo articleInfo = (ArticleInfo) this.argument;
                Objects.requireNonNull(basePresenter);
                // Scale used when the picture has no bounds.
                int i = 150;
                File file = null;
                Object obj = null;
                Optional result;
                if (NetworkUtils.isConnected()) {
                    // Without a picture URL no download happens and obj stays null.
                    if (!TextUtils.isEmpty(articleInfo.pictureUrl)) {
                        RequestBuilder e = Glide.with(AppContainer.getExistingInstance().appContext.getApplicationContext()).asBitmap();
                        StringBuilder sb = new StringBuilder();
                        sb.append(articleInfo.pictureUrl);
                        // The scale is appended as a query parameter, joined with & when the URL
                        // already carries a query.
                        if (articleInfo.pictureUrl.contains("?")) {
                            sb.append("&");
                        } else {
                            sb.append("?");
                        }
                        sb.append("scale=");
                        Rect rect = articleInfo.pictureBounds;
                        if (rect != null) {
                            Point s = DeviceUtils.getScreenSize(AppContainer.getExistingInstance().appContext.getApplicationContext());
                            // The scale, in percent, fits the picture into the screen width less
                            // 50 and into half the screen height, capped at 400. For example, a
                            // 1080x1920 screen with 515x480 bounds gives min(1030/515, 960/480) =
                            // 2.0, so scale=200.
                            i = Math.min(400, (int) (Math.min((float) (s.x - 50) / rect.width(), (s.y / 2.0f) / rect.height()) * 100.0f));
                        }
                        sb.append(i);
                        // Integer.MIN_VALUE for both sides asks Glide for the original size, and
                        // get() blocks this background thread until the bitmap arrives.
                        obj = (Bitmap) e.load(sb.toString()).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    }
                    result = Optional.of(obj);
                } else {
                    // Offline, the image comes from the issue's stored page instead.
                    ImageRegion region = basePresenter.repository.findBestFitPage(articleInfo.article);
                    if (region != null) {
                        int width = basePresenter.repository.screenWidth;
                        PageRect bounds = region.rect;
                        if (bounds != null) {
                            int regionWidth = bounds.width;
                            // Wide regions at least 150 wide, and regions without bounds, get the
                            // screen width divided by density, while tall or narrow ones keep the
                            // raw width. For example, 1080 at density 2.75 gives 392.
                            if (regionWidth >= bounds.height && regionWidth >= 150) {
                                width = (int) (width / DeviceUtils.density);
                            }
                        } else {
                            width = (int) (width / DeviceUtils.density);
                        }
                        lookup: {
                            if (bounds != null) {
                                Article article = region.article;
                                if (article != null) {
                                    app.issue.Issue issue = article.issueInfo;
                                    if (issue != null && issue.getPublication() != null) {
                                        // Reuse a previously rendered image when there is one
                                        File directory = article.issueInfo.getPublication().getSubDir("article_html_image/");
                                        // The file name combines issue id, article id, region guid
                                        // and width. An existing non-empty file is used as is.
                                        file = new File(directory,
                                                String.format(Locale.US, "%s_%s_%s_w%sh%s", article.issueInfo.getId(), article.getId(),
                                                region.regionGuid, Integer.valueOf(width), Integer.valueOf(1)));
                                        if (!file.exists() || file.length() == 0L) {
                                            try {
                                                PdfDocument.isPDFSupported();
                                                // First the cached image at the computed width is
                                                // tried, then one rendered at width 400; if either
                                                // step throws, the error is logged and the cached
                                                // lookup is repeated.
                                                file = ArticleImageLoader.getCachedImageFile(region, width, true);
                                                if (file != null) {
                                                    break lookup;
                                                }
                                                file = ArticleImageLoader.loadArticleImage(region, 400);
                                                break lookup;
                                            } catch (Throwable error) {
                                                Timber.Forest.e(error);
                                            }
                                            file = ArticleImageLoader.getCachedImageFile(region, width, true);
                                        }
                                    } else {
                                        // Without issue information, the cached lookup is the only
                                        // source.
                                        file = ArticleImageLoader.getCachedImageFile(region, width, true);
                                    }
                                } else {
                                    file = ArticleImageLoader.getCachedImageFile(region, width, true);
                                }
                            } else {
                                file = ArticleImageLoader.getCachedImageFile(region, width, true);
                            }
                        }
                        // Decodes the chosen file into the bitmap that ResultConsumer passes on.
                        result = Optional.of(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    } else {
                        // No matching page region gives an empty result.
                        result = Optional.EMPTY;
                    }
                }
                return result;
            }
            default:
                HomeFeedSource homeFeedSource = (HomeFeedSource) this.target;
                JsonElement jsonElement = (JsonElement) this.argument;
                // Marks the source as offline before returning the items array from the JSON
                // object.
                homeFeedSource.wasOffline = true;
                return jsonElement.getAsJsonObject().get("items").getAsJsonArray();
        }
    }

    public PageImageCallable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }
}
