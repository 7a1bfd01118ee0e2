package com.evsanor.dravino.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import navigation.NavigationBarController;

/**
 * A button of the navigation bar: an icon over (or, in a vertical bar, beside) its label. The
 * active button shows its selected icon and the selected text colour.
 */
public class NavigationBarButton extends LinearLayout {
    protected final ImageView iconView;
    protected final TextView labelView;
    private NavigationBarController.ButtonName buttonName;
    private int iconNormalId;
    private int iconSelectedId;
    private boolean active;

    public NavigationBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        labelView.setGravity(Gravity.CENTER);
        labelView.setSingleLine(true);
    }

    /**
     * Sets the button up. In a vertical bar the label sits beside the icon, otherwise under it,
     * and the buttons share the bar's width. The label is the string labelId, or the provider's
     * label where labelId is 0.
     */
    public void setup(int id, NavigationBarController.ButtonName buttonName, int iconNormalId, int iconSelectedId,
                      int labelId, boolean vertical, View.OnClickListener listener,
                      NavigationBarController.LabelProvider labelProvider) {
        setId(id);
        this.buttonName = buttonName;
        this.iconNormalId = iconNormalId;
        this.iconSelectedId = iconSelectedId;
        removeAllViews();
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        setOrientation(vertical ? HORIZONTAL : VERTICAL);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (vertical) {
            labelParams.leftMargin = iconSize / 2;
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(labelView, labelParams);
        labelView.setText(labelId != 0 ? getContext().getString(labelId) : labelProvider.getLabel(buttonName));
        setContentDescription(labelView.getText());
        setOnClickListener(listener);
        setActive(false);
    }

    public NavigationBarController.ButtonName getButtonName() {
        return buttonName;
    }

    public void setActive(boolean active) {
        this.active = active;
        setSelected(active);
        int icon = active && iconSelectedId != 0 ? iconSelectedId : iconNormalId;
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
    }

    /** Whether this is the active button of a screen of the menu (sign-in and exit are actions, not screens). */
    public boolean isMenuButton() {
        return active && buttonName != NavigationBarController.ButtonName.SIGNIN
                && buttonName != NavigationBarController.ButtonName.EXIT;
    }
}
