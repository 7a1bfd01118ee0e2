/*
 * Reacts to each profile-state change of a collection screen, first mirroring it on the loading
 * status view. On the first success it builds the feed and adapter from the profile id string. On
 * each success it also resets the list's decorations, layout manager and adapter. The fragment's
 * view must exist, and the toolbar and list fields are only used when still set.
 */
package app.article;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StatusBinder;

import app.homefeed.HomeFeedAdapter;
import app.homefeed2.ArticleLanguageApplier;
import app.homefeed2.BookmarksFeed;
import app.article.views.ArticleGridLayoutHelper;
import app.article.views.ArticleLayoutHelper;
import app.viewmodel.CollectionViewModel;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import decoration.GridSpacingItemDecoration;

import ui.ext.RecyclerViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import grid.SpanSizeFactory;

import app.session.AppSession;

import app.access.Resource;

public final class CollectionsLoadObserver extends Lambda implements Function1 {
    public final CollectionFragment fragment;

    public CollectionsLoadObserver(CollectionFragment collectionFragment) {
        super(1);
        this.fragment = collectionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null) {
            CollectionFragment collectionFragment = this.fragment;
            CollectionFragment.Companion companion = CollectionFragment.COMPANION;
            View view = collectionFragment.getView();
            if (view != null) {
                // Each resource is shown on the status view, loading and error included, before
                // the Success branch builds the list.
                StatusBinder.bindStatus(resource, collectionFragment.loadingStatusView, null);
                if (resource instanceof Resource.Success) {
                    String str = (String) ((Resource.Success) resource).data;
                    RecyclerView recyclerView = collectionFragment.recyclerView;
                    if (recyclerView != null) {
                        Context context = view.getContext();
                        // The adapter is created once, on the first successful profile load.
                        if (collectionFragment.adapter == null) {
                            Service currentService = AppSession.getCurrentService();
                            CollectionViewModel collectionViewModel = collectionFragment.viewModel;
                            // The profile id from the Success resource and the selected collection
                            // define the feed. The language applier listens to the feed, and the
                            // grid helper applies only when the tablet-layout flag is set.
                            collectionFragment.feedSource = new BookmarksFeed(currentService, str, collectionViewModel.selectedCollection);
                            collectionFragment.feedSource.addListener(new ArticleLanguageApplier(context));
                            collectionFragment.adapter = new CollectionFragment.CollectionAdapter(collectionFragment.gridEnabled, collectionFragment, collectionFragment.feedSource, collectionFragment.component.oemBuildParams.useTabletLayout ? new ArticleGridLayoutHelper(context) : new ArticleLayoutHelper(context, 0, 0));
                        }
                        TypedValue typedValue = new TypedValue();
                        // The integer resource gives the layout manager's span count. The
                        // decoration uses that count in grid mode and a single column otherwise.
                        // Example: a value of 3 gives three spaced columns on a tablet and one on
                        // a phone.
                        context.getResources().getValue(R.integer.rss_column_count, typedValue, true);
                        int columnCount = collectionFragment.gridEnabled ? typedValue.data : 1;
                        // Old decorations are removed first, so a repeated success does not stack
                        // spacing on the list.
                        RecyclerViewExtensionsKt.clearItemDecorations(recyclerView);
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount));
                        Toolbar toolbar = collectionFragment.toolbar;
                        if (toolbar != null) {
                            recyclerView.addOnScrollListener(new CollectionFragment.ToolbarScrollListener(toolbar));
                        }
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, typedValue.data);
                        CollectionFragment.CollectionAdapter collectionAdapter = collectionFragment.adapter;
                        if (collectionAdapter != null) {
                            // The lookup gets the same grid flag and span count as the layout
                            // manager, so item spans fit the column count.
                            gridLayoutManager.setSpanSizeLookup(SpanSizeFactory.create(collectionFragment.gridEnabled, collectionAdapter, typedValue.data));
                        }
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(collectionFragment.adapter);
                        HomeFeedAdapter collectionAdapter2 = collectionFragment.adapter;
                        if (collectionAdapter2 != null && !collectionFragment.component.oemBuildParams.useTabletLayout) {
                            // Replaced after attaching with a plain helper, unless the tablet
                            // layout chose a grid helper at construction.
                            collectionAdapter2.dimens = new ArticleLayoutHelper(view.getContext(), 0, 0);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
