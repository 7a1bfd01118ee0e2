package app.publications.ui;

import androidx.annotation.NonNull;

import com.evsanor.dravino.android.core.catalog.Publication2;

import app.thumbnails.RoundedThumbnail;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A publication cell of the search results grid: a rounded thumbnail that opens or downloads
 * the publication's issue like any catalog cell.
 */
public final class ContentHost extends RoundedThumbnail {

    /**
     * Mask 480 (0x20 | 0x40 | 0x80 | 0x100) leaves every option at its default: no date, no
     * service name, no direct open, and the All filter mode.
     */
    public ContentHost(
        @NonNull Publication2 newspaper,
        @NonNull CompositeDisposable subscription,
        @NonNull String baseUrl,
        int imageWidth,
        int imageHeight
    ) {
        super(newspaper, subscription, baseUrl, imageWidth, imageHeight, false, false, false, null, 480);
    }
}
