/*
 * Drops the search box's focus whenever the hub list scrolls vertically. On any non-zero dy it
 * looks up the search view inside the hub's search container and calls dismissIfFocused.
 */
package app.publications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final PublicationsHubFragment owner;

    public SearchScrollListener(PublicationsHubFragment publicationsHubFragment) {
        this.owner = publicationsHubFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SearchView searchView;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Horizontal-only scrolls, and the dy of 0 that RecyclerView reports after a layout, leave
        // the search view alone.
        if (dy != 0) {
            View searchContainer = this.owner.searchContainer;
            // When there is no container, or no search view inside it, nothing happens.
            if (searchContainer != null && (searchView = (SearchView) searchContainer.findViewById(R.id.search)) != null) {
                searchView.dismissIfFocused();
            }
        }
    }
}
