package com.evsanor.dravino.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The cover image of an order or premium confirmation. Once its image is laid out, the reveal view
 * (the content drawn over or around the cover) is shown and the listener told.
 */
public class OrderImageView extends ImageView {
    /** Read when the class loads; carries no value of its own. */
    public static int $r8$clinit;

    /** Told when the image has its final layout. */
    public interface Listener {
        void onLayoutReady(OrderImageView view);
    }

    /** Shown once the image is laid out; may be null. */
    public View revealView;
    /** The sponsor logo shown over the cover with revealView; may be null. */
    public View logoView;
    public Listener listener;

    public OrderImageView(Context context) {
        super(context);
    }

    public OrderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRevealView(View revealView) {
        this.revealView = revealView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
