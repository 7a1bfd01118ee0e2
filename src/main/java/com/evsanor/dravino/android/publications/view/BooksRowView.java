/*
 * A horizontal row of books that reports once when the item count reaches a threshold. Every
 * constructor runs initView. initView pulls a book-opening helper and a BooksRepository from the
 * app-wide component. It then sets a horizontal linear layout with edge padding and cell spacing,
 * and attaches a BooksRowScrollListener built around this view. The static checkFirstVisible fires
 * onFirstBookVisible. getRecyclerState exposes the layout manager's saved scroll state so that a
 * caller can restore the row's position.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import books.BooksRepository;
import app.ui.handlers2.SpacingItemDecoration;
import app.di.BooksComponent;
import app.di.ComponentScope;
import ui.ext.RecyclerViewExtensionsKt;
import app.books.open.OpenBookHelper;
import app.publications.search.BooksRowScrollListener;

import com.evsanor.eldoradonewstimes.android.R;

public final class BooksRowView extends RecyclerView {

    public BooksRepository booksRepository;

    public final io.reactivex.disposables.CompositeDisposable scrollTracker = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Starts true and is cleared the first time checkFirstVisible passes its threshold, so
     * onFirstBookVisible fires at most once per instance. Nothing in this class sets it back to
     * true.
     */
    public boolean firstVisiblePending = true;

    public OpenBookHelper openBookHelper;

    public BooksRowListener booksRowListener;

    public Object idObject;

    public BooksRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BooksRowView(Context context) {
        super(context);
        initView();
    }

    public BooksRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final Object getIdObject() {
        return idObject;
    }

    public final void setIdObject(Object idObject) {
        this.idObject = idObject;
    }

    /**
     * Returns null when no layout manager is set. Otherwise it returns the layout manager's saved
     * state, which can later be handed to onRestoreInstanceState.
     */
    public final Parcelable getRecyclerState() {
        Parcelable parcelable;
        LayoutManager layoutManager;

        layoutManager = getLayoutManager();
        if (layoutManager != null) {
            parcelable = layoutManager.onSaveInstanceState();
        } else {
            parcelable = null;
        }
        return parcelable;
    }

    public final void initView() {
        // The cast requires the held component to be a BooksComponent. Any other type throws
        // ClassCastException while the view is being constructed.
        BooksComponent component = (BooksComponent) ComponentScope.Holder.instance.getComponent();
        openBookHelper = component.createSession();
        booksRepository = component.booksRepositoryProvider.get();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 0 is LinearLayoutManager.HORIZONTAL.
        layoutManager.setOrientation(0);
        setLayoutManager(layoutManager);
        int padding = getResources().getDimensionPixelOffset(R.dimen.books_edge_padding);
        int cellSpacing = getResources().getDimensionPixelOffset(R.dimen.books_cell_spacing);
        // Only horizontal padding is applied, and the top and bottom stay 0. Turning off
        // clipToPadding lets books scroll under the edge padding.
        setPadding(padding, 0, padding, 0);
        setClipToPadding(false);

        addItemDecoration(new SpacingItemDecoration(cellSpacing));
        addOnScrollListener(new BooksRowScrollListener(this));
    }

    /**
     * The item count is read from recyclerView, while the pending flag and the listener come from
     * booksRowView.
     */
    public static final void checkFirstVisible(BooksRowView booksRowView, RecyclerView recyclerView) {
        int remainingItemCount;

        remainingItemCount = RecyclerViewExtensionsKt.remainingItemCount(recyclerView);
        // The count must be in the range 0 to 4. For example, 3 passes, while 5 and -1 do not.
        if (remainingItemCount >= 0 && remainingItemCount < 5) {
            // The flag is cleared even when no listener is set. In that case the event is used up
            // and won't fire after a listener is attached later.
            if (booksRowView.firstVisiblePending) {
                booksRowView.firstVisiblePending = false;
                if (booksRowView.booksRowListener != null) {
                    booksRowView.booksRowListener.onFirstBookVisible();
                }
            }
        }
    }

    public final BooksRepository getBooksRepository() {
        BooksRepository booksRepository;

        booksRepository = this.booksRepository;
        return booksRepository;
    }

    public final void setBooksRepository(BooksRepository booksRepository) {
        this.booksRepository = booksRepository;
    }

    public final BooksRowListener getBooksRowListener() {
        BooksRowListener booksRowListener;

        booksRowListener = this.booksRowListener;
        return booksRowListener;
    }

    public final void setBooksRowListener(BooksRowListener booksRowListener) {
        this.booksRowListener = booksRowListener;
    }

    public final OpenBookHelper getOpenBookHelper() {
        OpenBookHelper openBookHelper;

        openBookHelper = this.openBookHelper;
        return openBookHelper;
    }

    public final void setOpenBookHelper(OpenBookHelper openBookHelper) {
        this.openBookHelper = openBookHelper;
    }

    public interface BooksRowListener {
        void onFirstBookVisible();
    }
}
