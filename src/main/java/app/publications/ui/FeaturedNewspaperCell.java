/*
 * Thumbnail cell for a featured newspaper that passes its arguments to RoundedThumbnail with fixed
 * extra settings. On every bind, after the normal bind, it switches off the app container's
 * cacheHelper.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.evsanor.dravino.android.core.catalog.Publication2;

import app.di.AppContainer;
import app.thumbnails.RoundedThumbnail;

public final class FeaturedNewspaperCell extends RoundedThumbnail {
    public FeaturedNewspaperCell(final Publication2 newspaper, final io.reactivex.disposables.CompositeDisposable subscription, final String s, final int n, final int n2) {
        super(newspaper, subscription, s, n, n2, false, false, false, null, 480);
    }

    @Override
    public final void bindView(final Context context, final View view, final boolean b) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first, so the base bind is complete before the cache helper is disabled.
        super.bindView(context, view, b);
        AppContainer.getExistingInstance().cacheHelper.setEnabled(false);
    }
}
