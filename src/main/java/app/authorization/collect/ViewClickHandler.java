package app.authorization.collect;

import android.view.View;

import app.publications.PublicationDetailsFragment;
import app.publications3.PublicationViewModel;

/**
 * Click lambdas of the publication details screen. mode 5: the toolbar's navigation icon closes
 * the fragment; mode 6: the follow button toggles whether the publication is followed. target is
 * the PublicationDetailsFragment; an unknown mode throws.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ViewClickHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        PublicationDetailsFragment fragment = (PublicationDetailsFragment) target;
        switch (mode) {
            case 5:
                fragment.finish();
                return;
            case 6: {
                // Before the view model is created the click does nothing.
                PublicationViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.toggleFavorite();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown click mode " + mode);
        }
    }
}
