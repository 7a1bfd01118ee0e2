/*
 * Sets up a books results view when invoked with a view. It first runs and clears any previous
 * teardown, then sizes grid cells from the recycler width and installs a PublicationsAdapter. Next
 * it wires the scroll listener and the two LiveData observers and restores the saved scroll state
 * for the view's tab. The teardown it stores as onClear is a SearchResultsAttachAction that
 * removes those same two observers, so a repeated call first removes the observers from the
 * earlier call. Everything hangs off the view's own fields, so itemsRecycler must be assigned
 * before this runs.
 */
package app.publications.search;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.books.open.OpenBookHelper;
import app.publications3.SearchViewModel;
import books.BooksRepository;
import com.evsanor.dravino.android.publications.adapter.PublicationsAdapter;
import com.evsanor.dravino.android.publications.view.SearchResultsBooksView;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultsSetupAction extends Lambda implements Function1 {
    public final SearchResultsBooksView view;
    public final LifecycleOwner lifecycleOwner;
    public final SearchViewModel viewModel;

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        // Running the stored teardown before anything else removes observers registered by an
        // earlier setup; it is then cleared so it cannot run twice.
        Function0<Unit> onClear = this.view.getOnClear();
        if (onClear != null) {
            onClear.invoke();
        }
        Parcelable parcelable = null;
        this.view.setOnClear(null);
        SearchResultsBooksView booksView = this.view;
        LifecycleOwner owner = this.lifecycleOwner;
        SearchViewModel model = this.viewModel;
        // Column count comes from an integer resource, so it can differ per device configuration.
        int columnCount = booksView.getResources()
                .getInteger(com.evsanor.eldoradonewstimes.android.R.integer.publications_column_count);
        int measuredWidth = booksView.getMeasuredWidth();
        RecyclerView recycler = booksView.itemsRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        int innerWidth = measuredWidth - recycler.getPaddingLeft();
        recycler = booksView.itemsRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        // Example: width 1080, paddings 24 and 24, spacing 16 and 3 columns give (1080 - 24 - 24 -
        // 48) / 3 = 328 px, and the height line yields (int) 423.12 = 423.
        int cellWidth = (innerWidth - recycler.getPaddingRight() - booksView.cellSpacing * columnCount) / columnCount;
        // Cell height is 1.29 times the cell width.
        int cellHeight = (int) (cellWidth * 1.29F);
        // The helper and repository are held by references. If the helper has been cleared, no
        // adapter is set here and the recycler keeps any adapter it already had; a cleared
        // repository reference passes null to the adapter.
        Reference helperRef = booksView.openBookHelperRef;
        if (helperRef != null) {
            OpenBookHelper helper = (OpenBookHelper) helperRef.get();
            if (helper != null) {
                recycler = booksView.itemsRecycler;
                if (recycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
                    throw null;
                }
                Reference repositoryRef = booksView.booksRepositoryRef;
                recycler.setAdapter(new PublicationsAdapter(new Point(cellWidth, cellHeight), booksView,
                        booksView.disposables, helper,
                        repositoryRef != null ? (BooksRepository) repositoryRef.get() : null));
            }
        }
        recycler = booksView.itemsRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        recycler.addOnScrollListener(new SearchResultsScrollListener(model));
        model.bookResultsLiveData.observe(owner, booksView);
        MutableLiveData searchStatus = model.booksSearchStatus;
        if (searchStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("booksSearchStatus");
            throw null;
        }
        searchStatus.observe(owner, booksView.presenter);
        // Stored so the next setup, or any other caller of onClear, removes the two observers just
        // registered.
        booksView.onClear = new SearchResultsAttachAction(booksView, model);
        recycler = booksView.itemsRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        if (layoutManager != null) {
            // Saved state is looked up through the view's own searchModelRef, not the viewModel
            // passed to this action, and keyed by the view's tabKey.
            SearchViewModel savedModel = booksView.searchModelRef.get();
            if (savedModel != null) {
                LinkedHashMap states = savedModel.expandedSections;
                if (states != null) {
                    parcelable = (Parcelable) states.get(booksView.tabKey);
                }
            }
            // parcelable stays null when no model, map or entry for the tab exists, and that null
            // is what gets passed on.
            layoutManager.onRestoreInstanceState(parcelable);
        }
        return Unit.INSTANCE;
    }

    public SearchResultsSetupAction(SearchResultsBooksView view, LifecycleOwner lifecycleOwner, SearchViewModel viewModel) {
        super(1);
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }
}
