/*
 * Publication thumbnail used under a filter mode that, after the normal base binding, marks the
 * app container's cache helper as updated. Its constructor forwards everything to
 * RoundedThumbnail, fixing one flag to false.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.content.Context;
import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.di.AppContainer;

import app.thumbnails.RoundedThumbnail;

public final class FilteredPublicationItem extends RoundedThumbnail {
    @Override
    public final void bindView(Context context, View view, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.bindView(context, view, z);
        // Set after super.bindView, so it happens only when the base binding returns normally.
        AppContainer.getExistingInstance().cacheHelper.setUpdated(true);
    }

    public FilteredPublicationItem(Publication2 publication2, String str, NewspaperFilter.FilterMode filterMode, io.reactivex.disposables.CompositeDisposable subscription, int i, int i2, boolean z, boolean z2) {
        super(publication2, subscription, str, i, i2, z, false, z2, filterMode);
    }
}
