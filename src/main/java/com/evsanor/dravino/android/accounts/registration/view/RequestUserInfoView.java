package com.evsanor.dravino.android.accounts.registration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The form that asks a signed-in user for the missing account details; its e-mail options
 * (email_promo_container) fold open and shut under an arrow button.
 */
public class RequestUserInfoView extends LinearLayout {
    /** Read to make sure the class is initialized before a click handler runs. */
    public static final int $r8$clinit = 0;

    public RequestUserInfoView(Context context) {
        this(context, null);
    }

    public RequestUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
