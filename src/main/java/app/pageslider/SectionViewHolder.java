/*
 * Row holder for one section label. Colours are resolved once, when the class loads, from the app
 * context, so AppContainer must already exist by then. The constructor picks the tablet or phone
 * title view and clears the row background on phones. On phones only, applyScale scales the row
 * and blends its title colour by how far the row sits from a pivot near the parent's middle.
 */
package app.pageslider;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorKt;
import device.DeviceUtils;
import app.di.AppContainer;

import com.evsanor.eldoradonewstimes.android.R;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    public static final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public static final int PRIMARY_COLOR;
    public static final int ON_SECONDARY_COLOR;
    public static final int OVERLAY_COLOR;
    public final View contentView;
    public final TextView titleView;
    /**
     * Null for holders built only for measuring; applyScale needs it to be non-null.
     */
    public final ViewGroup parentGroup;
    public View rootView;

    /**
     * The label currently shown; applyScale reads its blank flag, so it must be set before that
     * call.
     */
    public PageLabel section;

    static {
        Context context = AppContainer.getExistingInstance().appContext;
        Object sharedObject = ColorKt.sharedObject;
        PRIMARY_COLOR = ColorKt.Colors.resolveColor(context, R.color.colorPrimary);
        ON_SECONDARY_COLOR = ColorKt.Colors.resolveColor(AppContainer.getExistingInstance().appContext, R.color.colorOnSecondary);
        OVERLAY_COLOR = ColorKt.Colors.resolveColor(AppContainer.getExistingInstance().appContext, R.color.colorOverlays);
    }

    public SectionViewHolder(View view, ViewGroup parent) {
        super(view);
        contentView = view;
        parentGroup = parent;
        rootView = view.findViewById(R.id.root);
        titleView = view.findViewById(DeviceUtils.isTablet() ? R.id.text : R.id.textPhone);
        titleView.setVisibility(View.VISIBLE);
        if (!DeviceUtils.isTablet()) {
            view.setBackgroundResource(0);
        }
    }

    public final void applyScale() {
        if (!DeviceUtils.isTablet()) {
            // Shrinks and fades the section the further it is from the list's centre line.
            int parentHeight = parentGroup.getMeasuredHeight();
            // E.g. parentHeight 1000 at scale 2 gives pivot 412: a row with top 412 gets f 1, top
            // 0 gets about 0.30, and top 1000 gets 0.
            int pivot = (int) (parentHeight / 2f) - (int) (44 * DeviceUtils.scale);
            float f = 1.0f - Math.abs(pivot - itemView.getTop()) / ((parentHeight - pivot) * 1.0f);
            if (section.blank) {
                titleView.setTextColor(PRIMARY_COLOR);
            } else {
                // At f 1 the title is ON_SECONDARY_COLOR, and at f 0 it is OVERLAY_COLOR.
                int titleColor = (int) colorEvaluator.evaluate(f, OVERLAY_COLOR, ON_SECONDARY_COLOR);
                titleView.setTextColor(titleColor);
            }
            rootView.setScaleX(f);
            rootView.setScaleY(f);
            // Alpha is all or nothing: the row is hidden once f is 0 or below, and fully opaque
            // otherwise.
            rootView.setAlpha(f <= 0.0f ? 0.0f : 1.0f);
        }
    }
}
