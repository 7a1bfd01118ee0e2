package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an issue's order screen that its helpers reach: the collapsing header with its
 * title, the cover (container and image), the header above it and the two scroll containers.
 * The scroll containers and the cover container are absent from some layouts (null then).
 */
public class IssueViewHolder implements ViewBinding {
    public final View rootView;
    public final View collapsingHeader;
    public final TextView titleView;
    public final View header;
    public final View coverContainer;
    public final ImageView coverImage;
    public final NestedScrollView descriptionContainer;
    public final NestedScrollView footer;

    public IssueViewHolder(View rootView, View collapsingHeader, TextView titleView, View header, View coverContainer, ImageView coverImage,
                           NestedScrollView descriptionContainer, NestedScrollView footer) {
        this.rootView = rootView;
        this.collapsingHeader = collapsingHeader;
        this.titleView = titleView;
        this.header = header;
        this.coverContainer = coverContainer;
        this.coverImage = coverImage;
        this.descriptionContainer = descriptionContainer;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
