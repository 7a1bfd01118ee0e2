package adapters;

import app.access.IssueInfo2;
import app.press.PublicationSelectionBinder;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.onboarding.PublicationCell;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a publication to an onboarding grid cell: its name, its cover (loaded through the
 * thumbnail loader once the cell is laid out), the click that toggles it and its selection state.
 */
public final class OnboardingSelectionBinder extends PublicationSelectionBinder {

    @Override
    public final void bind(final PublicationCell publicationCell, final IssueInfo2 publication) {
        Intrinsics.checkNotNullParameter(publicationCell, "publicationCell");
        Intrinsics.checkNotNullParameter(publication, "publication");
        String title = publication.getTitle();
        publicationCell.setName(title != null ? title : "");
        // A recycled cell shows the placeholder until the new cover arrives.
        publicationCell.showPlaceholder();
        NewspaperInfo info = NewspaperInfo.create(publication.getCid(), publication.getIssueDate());
        info.title = title;
        this.thumbnailLoader.loadThumbnail(publicationCell.image, info, bitmap -> {
            publicationCell.setBitmap(bitmap);
            return Unit.INSTANCE;
        });
        publicationCell.setOnClickListener(view -> {
            Listener listener = this.listener;
            if (listener != null) {
                listener.onPublicationClick(publication);
            }
            updateSelection(publicationCell, publication);
        });
        updateSelection(publicationCell, publication);
    }
}
