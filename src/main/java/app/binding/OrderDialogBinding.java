/*
 * Binds an order dialog layout. bind checks that each required child view is present, but keeps
 * only the root and the two splitter views as fields. The other checked views are not stored and
 * must be looked up separately if needed.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress;
import com.evsanor.dravino.android.view.CalendarView;

public final class OrderDialogBinding implements ViewBinding {
    public final View rootView;
    public final View subscribeSplitter;
    public final View serviceSplitter;

    public OrderDialogBinding(View view, View view2, View view3) {
        this.rootView = view;
        this.subscribeSplitter = view2;
        this.serviceSplitter = view3;
    }

    /**
     * The checks run in a fixed order, and id is set to each view's ID just before its lookup.
     * When a check fails, id still names that view, so the first missing view is reported even if
     * later ones are also missing.
     */
    public static OrderDialogBinding bind(View view) {
        int id = R.id.calendarView;
        if (((CalendarView) ViewBindings.findChildViewById(view, id)) != null) {
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.checkboxes_listen);
            id = R.id.order_btn_ok;
            if (((MaterialButton) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.order_cb_include_supplements;
                if (((SwitchCompat) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.order_cb_subscribe;
                    if (((SwitchCompat) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.order_cb_subscribe_splitter;
                        // The subscribe splitter is kept as well as checked, because it becomes
                        // the second field.
                        View view2 = ViewBindings.findChildViewById(view, id);
                        if (view2 != null) {
                            id = R.id.order_checkboxes_buttons_layout;
                            if (((RelativeLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.order_download_progress;
                                if (((NewspaperDownloadProgress) ViewBindings.findChildViewById(view, id)) != null) {
                                    id = R.id.payment_options_loader;
                                    if (((ProgressBar) ViewBindings.findChildViewById(view, id)) != null) {
                                        id = R.id.see_all_payment_options;
                                        if (((MaterialButton) ViewBindings.findChildViewById(view, id)) != null) {
                                            id = R.id.service_spinner;
                                            if (((Spinner) ViewBindings.findChildViewById(view, id)) != null) {
                                                id = R.id.service_spinner_splitter;
                                                View view3 = ViewBindings.findChildViewById(view, id);
                                                if (view3 != null) {
                                                    // Reached only when all eleven presence checks pass.
                                                    return new OrderDialogBinding(view, view2, view3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed check. For example, if order_cb_subscribe is missing, the message
        // ends with that view's full resource name from getResourceName.
        throw new NullPointerException(("Missing required view with ID: ".concat(view.getResources().getResourceName(id))));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
