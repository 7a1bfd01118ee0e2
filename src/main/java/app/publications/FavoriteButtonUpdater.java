/*
 * Updates the details screen's follow button from a FavoriteStatus: the label and text color
 * follow the favorite flag, and when the status asks for a notification a snackbar naming the
 * newspaper confirms the change. Nothing happens at all, snackbar included, while the fragment has
 * no follow button.
 */
package app.publications;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.model.FavoriteStatus;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteButtonUpdater extends Lambda<Unit> implements Function1<FavoriteStatus, Unit> {
    public final PublicationDetailsFragment fragment;
    /**
     * When true, the button uses the on-secondary color whatever the favorite state.
     */
    public final boolean secondary;

    @Override
    public final Unit invoke(FavoriteStatus favoriteStatus) {
        PublicationDetailsFragment detailsFragment = this.fragment;
        MaterialButton materialButton = detailsFragment.followButton;
        if (materialButton != null) {
            boolean isSecondary = this.secondary;
            Resources buttonResources = materialButton.getResources();
            materialButton.setText(buttonResources != null ? buttonResources.getString(favoriteStatus.isFavorite() ? R.string.following : R.string.follow) : null);
            // Secondary wins; otherwise a favorite is white and a non-favorite main green, e.g.
            // secondary false and favorite true gives white text with the following label.
            int textColor = isSecondary ? R.color.colorOnSecondary
                    : favoriteStatus.isFavorite() ? R.color.white : R.color.dravino_main_green;
            materialButton.setTextColor(materialButton.getResources().getColor(textColor));
            if (favoriteStatus.getShowNotification()) {
                int messageId = favoriteStatus.isFavorite() ? R.string.you_are_following : R.string.you_are_no_longer_following;
                String string = detailsFragment.getResources().getString(messageId);
                // The message resource is used as a format string with the newspaper title as its
                // single argument.
                String format = String.format(string, Arrays.copyOf(new Object[]{favoriteStatus.getNewspaperTitle()}, 1));
                // Duration 0 is Snackbar.LENGTH_LONG, and the snackbar's text view is then allowed
                // five lines so a long newspaper title still fits.
                Snackbar snackbar = Snackbar.make(materialButton, format, 0);
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                // Visibility 0 is View.VISIBLE, so a hidden or gone container leaves the snackbar
                // at its default position.
                View view = detailsFragment.subscribeContainer;
                // Keep the snackbar above the visible subscribe container
                if (view != null && view.getVisibility() == 0) {
                    View anchor = detailsFragment.subscribeContainer;
                    // setAnchorView moves the snackbar's layout listener from any old anchor to
                    // the new one.
                    snackbar.setAnchorView(anchor);
                }
                snackbar.show();
            }
        }
        return Unit.INSTANCE;
    }

    public FavoriteButtonUpdater(PublicationDetailsFragment publicationDetailsFragment, boolean secondary) {
        super(1);
        this.fragment = publicationDetailsFragment;
        this.secondary = secondary;
    }
}
