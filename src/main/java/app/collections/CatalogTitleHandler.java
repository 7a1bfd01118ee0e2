/*
 * Handles each filter-state update of the collections popup. When the update holds a catalog
 * publication, it asks PublicationTitleLoader to load that publication into the toolbar's title
 * view, using the fragment's subscription. It does nothing when the resource, its data, the
 * toolbar or the title view is null, and it always returns Unit.
 */
package app.collections;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import titles.PublicationTitleLoader;

public final class CatalogTitleHandler extends Lambda implements Function1 {
    public final CollectionsPopupFragment fragment;

    public CatalogTitleHandler(CollectionsPopupFragment p1) {
        super(1);

        this.fragment = p1;
    }

    @Override
    public final Object invoke(Object state) {
        Resource catalog = (Resource) state;

        if (catalog != null) {
            Publication2 catalog2 = (Publication2) catalog.getData();
            if (catalog2 != null) {
                CollectionsPopupFragment fragment = this.fragment;

                // The toolbar field stays null until onCreateView assigns it, so an update that
                // arrives before then is dropped.
                View toolbarView = fragment.toolbar;

                TextView view = null;
                if (toolbarView != null) {
                    view = (TextView) toolbarView.findViewById(R.id.oem_collections_title);
                }
                if (view != null) {
                    PublicationTitleLoader.instance.load(fragment.subscription, catalog2, view);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
