/*
 * Connects a publication selection list to OemOnboardingFragment's view model: covers load through
 * Glide, clicks toggle a publication, and selection state comes from the view model's
 * selectedNewspapers. isFavorite is fixed per instance and passed to every toggle, so one listener
 * always drives the same kind of toggle.
 */
package app.onboarding2;

import android.graphics.Bitmap;

import app.access.IssueInfo2;
import app.press.PublicationSelectionBinder;
import app.publications4.CoverTarget;
import app.publications4.PublicationsViewModel;

import com.bumptech.glide.RequestBuilder;

import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.Unit;

import image.loader.IssueThumbnailRequest;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PublicationCallbacks implements PublicationSelectionBinder.Listener {

    public final OemOnboardingFragment fragment;
    public final boolean isFavorite;

    public PublicationCallbacks(OemOnboardingFragment fragment, boolean isFavorite) {
        this.fragment = fragment;
        this.isFavorite = isFavorite;
    }

    //region Implementation of PublicationSelectionBinder.Listener
    @Override
    public void loadImage(IssueThumbnailRequest request, Function1<? super Bitmap, Unit> onCoverReady) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the cover request is dropped and onCoverReady is
        // never called.
        if (activity == null) {
            return;
        }

        // Like the other callbacks, this one requires viewModel to be set and otherwise fails with
        // an uninitialized-property error.
        if (fragment.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        RequestBuilder<Bitmap> builder = request.loadBitmap(activity);
        int size = request.getTargetSize();
        builder.into(new CoverTarget(onCoverReady, size));
    }

    @Override
    public void onPublicationClick(IssueInfo2 publication) {
        PublicationsViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The cast requires every item shown to be a Publication2; any other type throws
        // ClassCastException.
        viewModel.toggleFavorite(isFavorite, (Publication2) publication);
    }

    @Override
    public boolean isSelected(IssueInfo2 publication) {
        Intrinsics.checkNotNullParameter(publication, "publication");
        PublicationsViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Selection is membership in selectedNewspapers, so the result depends on how Publication2
        // defines equality.
        return viewModel.selectedNewspapers.contains((Publication2) publication);
    }
    //endregion
}
