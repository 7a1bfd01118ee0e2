package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * A round avatar: the user's photo when there is one, otherwise the initials of the name.
 */
public class AvatarView extends FrameLayout {
    public final ImageView imageView;
    public final TextView initialsView;
    public RequestManager requestManager;
    /** The photo on show (a URL), or null. */
    public String imageSource;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
        setBackgroundColor(Color.GRAY);
        initialsView = new TextView(context);
        initialsView.setGravity(Gravity.CENTER);
        initialsView.setTextColor(Color.WHITE);
        addView(initialsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the photo at avatarUrl, or the initials of name while there is none. */
    public void setAvatar(String name, String avatarUrl) {
        initialsView.setText(initials(name));
        imageSource = TextUtils.isEmpty(avatarUrl) ? null : avatarUrl;
        if (imageSource == null) {
            release();
            imageView.setImageDrawable(null);
            return;
        }
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        requestManager.load(imageSource).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Shows the signed-in account: the initials of its name (no photo is known for it). */
    public void bind(String accountName, String region) {
        setVisibility(View.VISIBLE);
        setAvatar(accountName, null);
    }

    /** Shows no one. */
    public void clear() {
        setAvatar(null, null);
    }

    /** Stops any photo load into this view. */
    public void release() {
        if (requestManager != null) {
            requestManager.clear(imageView);
        }
    }

    static String initials(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty() && builder.length() < 2) {
                builder.appendCodePoint(Character.toUpperCase(part.codePointAt(0)));
            }
        }
        return builder.toString();
    }
}
