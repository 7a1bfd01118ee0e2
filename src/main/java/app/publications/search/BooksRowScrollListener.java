/*
 * Keeps a books row view informed of its RecyclerView's scrolling: the scroll-state callback and
 * every scroll step both call BooksRowView.checkFirstVisible with the stored row view and the list
 * that scrolled.
 */
package app.publications.search;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.BooksRowView;

import kotlin.jvm.internal.Intrinsics;

public final class BooksRowScrollListener extends RecyclerView.OnScrollListener {
    public final BooksRowView booksRowView;

    public BooksRowScrollListener(BooksRowView view) {
        this.booksRowView = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Checking on state changes too covers the moments scrolling starts or stops, when there
        // is no movement.
        BooksRowView.checkFirstVisible(this.booksRowView, recyclerView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        BooksRowView.checkFirstVisible(this.booksRowView, recyclerView);
    }
}
