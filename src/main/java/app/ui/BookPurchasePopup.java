/*
 * Builds a focusable popup that tells the reader a purchase is needed. It inflates its layout,
 * sizes itself from dimension resources capped to the screen, and takes its body text from a
 * PurchaseContent. The ok and close controls get click listeners that are handed this popup. The
 * PurchaseListener passed in is kept in callback.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.flow.listeners.ControlClickListener;
import util.DeviceUtils;
import com.google.android.material.button.MaterialButton;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.oem.fragment.kym.KymClickListener;

public final class BookPurchasePopup extends PopupWindow {
    /**
     * Shared marker instance; nothing in this class reads it.
     */
    public static final PurchaseMarker instance = new PurchaseMarker();
    /**
     * Receiver of onPurchase; set once in the constructor and never replaced.
     */
    public final PurchaseListener callback;

    public BookPurchasePopup(Context context, PurchaseContent purchaseContent, PurchaseListener purchaseListener) {
        super(context);
        this.callback = purchaseListener;
        View inflate = LayoutInflater.from(context).inflate(R.layout.book_purchase_popup, null);
        setContentView(inflate);
        Point n = DeviceUtils.getScreenSize(context);
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.book_reader_purchase_popup_width);
        int i = n.x;
        // The width resource is capped at the screen width; e.g. a 600px resource on a 480px-wide
        // screen gives a 480px popup.
        if (dimensionPixelOffset > i) {
            dimensionPixelOffset = i;
        }
        setWidth(dimensionPixelOffset);
        int dimensionPixelOffset2 = context.getResources().getDimensionPixelOffset(R.dimen.book_reader_purchase_popup_height);
        int i2 = n.y;
        // The height is capped the same way, against the screen height.
        if (dimensionPixelOffset2 > i2) {
            dimensionPixelOffset2 = i2;
        }
        setHeight(dimensionPixelOffset2);
        setFocusable(true);
        // A fully transparent background (color 0), so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        View contentView = getContentView();
        // With null content, the text view keeps whatever text the layout gives it.
        if (purchaseContent != null) {
            int i3 = purchaseContent.contentResId;
            ((TextView) contentView.findViewById(R.id.content_text_view)).setText(i3);
        }
        ((MaterialButton) contentView.findViewById(R.id.ok_button)).setOnClickListener(new ControlClickListener(this, 5));
        contentView.findViewById(R.id.closeImageView).setOnClickListener(new KymClickListener(this, 1));
    }

    /**
     * Represents a type of the {@link BookPurchasePopup} content.
     */
    public static abstract class PurchaseContent {
        /**
         * String resource id shown as the popup body; every PurchaseContent gets the same default
         * string from the constructor.
         */
        public final int contentResId;

        public static final class DefaultPurchaseContent extends PurchaseContent {
            /**
             * Shared instance of the one concrete content type defined here.
             */
            public static final DefaultPurchaseContent instance = new DefaultPurchaseContent();
        }

        public PurchaseContent() {
            this.contentResId = R.string.book_reader_purchase_popup_content;
        }
    }

    public static final class PurchaseMarker {
    }

    public interface PurchaseListener {
        void onPurchase();
    }
}
