/*
 * Catalog list item fixed to the All filter mode: it passes its arguments plus
 * NewspaperFilter.FilterMode.All to NewspaperItem. The bindView override checks only that view is
 * non-null. It binds nothing else and does not call the superclass bindView.
 */
package app.catalog.all;

import android.content.Context;
import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import kotlin.jvm.internal.Intrinsics;

import app.access.IssueInfo;

import app.download.NewspaperItem;
import io.reactivex.disposables.CompositeDisposable;

public final class AllNewspapersCatalogPage extends NewspaperItem {


    /**
     * subscription and baseUrl are handed to Intrinsics.checkNotNullParameter only after the
     * superclass constructor has already received them.
     */
    public AllNewspapersCatalogPage(IssueInfo issueInfo, CompositeDisposable subscription, String baseUrl, int ownercolor, int ownertextcolor) {
        super(issueInfo, subscription, baseUrl, ownercolor, ownertextcolor, NewspaperFilter.FilterMode.All);
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
    }

    @Override
    public final void bindView(Context context, View view, boolean selected) {
        // context is not checked and is otherwise unused, so it may be null here.
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
