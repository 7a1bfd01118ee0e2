/*
 * Holds the views of a detail_row layout. inflate builds the row from its layout resource and
 * hands it to bind, which looks up the title and description children by id and wraps them with
 * the LinearLayout root. getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * View binding of detail_row: a title and a description below it.
 */
public final class DetailRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView descriptionText;

    public DetailRowBinding(LinearLayout rootView, TextView titleText, TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static DetailRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and then added by hand, so bind gets the row itself rather
     * than the parent. parent must be non-null whenever attachToParent is true, or addView throws
     * NullPointerException.
     */
    public static DetailRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.detail_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws naming the first required view that is missing. */
    public static DetailRowBinding bind(View view) {
        // id is reassigned before each lookup so the exception below names the missing view. With
        // the title present but the description absent, it reports description_text.
        int id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.description_text;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (descriptionText != null) {
                return new DetailRowBinding((LinearLayout) view, titleText, descriptionText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
