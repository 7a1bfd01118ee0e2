/*
 * Holds the six views of a publications screen and reports the coordinator layout as its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evsanor.dravino.android.publications.view.PublicationsListView;
import com.evsanor.dravino.android.view.LoadingStatusView;
import com.evsanor.dravino.android.view.SearchView;

import androidx.viewbinding.ViewBinding;

public final class PublicationsBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout contentFrame;
    public final FrameLayout frameContainer;
    public final LoadingStatusView loadingStatus;
    public final PublicationsListView publicationsList;
    public final SearchView searchView;

    /**
     * Both FrameLayout parameters share a type: the frame container comes second and the content
     * frame fourth. Swapping them still compiles but binds the wrong views.
     */
    public PublicationsBinding(CoordinatorLayout coordinatorLayout2, FrameLayout frameLayout, LoadingStatusView loadingStatusView, FrameLayout frameLayout2, PublicationsListView publicationsListView, SearchView searchView2) {
        this.coordinatorLayout = coordinatorLayout2;
        this.frameContainer = frameLayout;
        this.loadingStatus = loadingStatusView;
        this.contentFrame = frameLayout2;
        this.publicationsList = publicationsListView;
        this.searchView = searchView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.coordinatorLayout;
    }
}
