package app.handlers2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.article.CollectionFragment;
import app.onboarding2.OemOnboardingFragment;
import app.pageslider.PageSliderAdapter;
import app.publications.PublicationsListFragment;

import com.evsanor.dravino.android.pageslider.PageSliderPageView;

/**
 * Shared click listener; kind picks the work and the type of target. The retry buttons of the
 * loading status views (5 collection, 7 onboarding, 10 publication list) load their content
 * again; 6 is the hub back arrow of the home screen; 9 is a page of the page slider, which becomes
 * the current page.
 */
public final class CancelEditClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelEditClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 5:
                ((CollectionFragment) this.target).viewModel.loadCollections();
                return;
            case 6: {
                // Back from the hub goes to the previous screen, as the system back key does.
                Fragment fragment = (Fragment) this.target;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                return;
            }
            case 7:
                ((OemOnboardingFragment) this.target).viewModel.loadSections();
                return;
            case 8:
                // The downloads toolbar's cancel: leaves edit mode, dropping the selection.
                ((app.dravino.issues.DownloadsViewModel) this.target).setEditMode(false);
                return;
            case 9: {
                PageSliderAdapter adapter = (PageSliderAdapter) this.target;
                PageSliderPageView pageView = (PageSliderPageView) view;
                // An empty slot (no page) does nothing.
                if (pageView.page != null) {
                    adapter.slider.setCurrentPage(pageView.page);
                    // Rebinds the thumbnails so the current-page mark moves to the chosen page.
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                ((PublicationsListFragment) this.target).refreshContent();
                return;
        }
    }
}
