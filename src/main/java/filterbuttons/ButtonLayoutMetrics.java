/*
 * Computes the grid geometry for filter buttons from the display: column count, item width, outer
 * margin and the shadow padding around each item. The constructor reads the default display and
 * the shadow drawable, fixes the margin and padding, and then calls update. update can be called
 * again with new dimensions. It takes a tablet branch sized from the height and the aspect ratio,
 * or a phone branch sized from the width. Both branches pass the column count through
 * adjustColumns and a floor of two columns.
 */
package filterbuttons;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

public final class ButtonLayoutMetrics
{
    public int itemWidth;
    public int columns;
    public int screenWidth;
    public boolean hub;
    public final int margin;
    public boolean landscape;
    public final Rect shadowPadding;

    public ButtonLayoutMetrics(Context context, boolean hub)
    {
        int tablet = DeviceUtils.isTablet() ? 1 : 0;
        // phoneLayout is 0 on tablets and 1 otherwise; update takes its tablet branch only for 0.
        int phoneLayout = tablet ^ 1;
        this.hub = hub;
        if (DeviceUtils.isTablet()) {
            // The margin is 16dp on tablets and 14dp on phones; it is final, so every later update
            // call reuses it.
            this.margin = ((int)(DeviceUtils.density * 16.0f));
        } else {
            this.margin = ((int)(DeviceUtils.density * 14.0f));
        }
        Display defaultDisplay = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        this.landscape = metrics.widthPixels >= metrics.heightPixels;
        Drawable drawable = context.getResources().getDrawable(R.drawable.issue_shadow);
        Rect rect = new Rect();
        drawable.getPadding(rect);
        // The left, right and top padding of the shadow are raised to at least 8dp, while the
        // bottom keeps the drawable's own value; at density 3 the floor is 24px.
        int minPadding = (int)(DeviceUtils.density * 8.0f);
        rect.left = Math.max(minPadding, rect.left);
        rect.right = Math.max(minPadding, rect.right);
        rect.top = Math.max(minPadding, rect.top);
        this.shadowPadding = rect;
        update(metrics.widthPixels, metrics.heightPixels, phoneLayout);
    }

    public final void update(int width, int height, int phoneLayout)
    {
        // landscape must be set before adjustColumns runs below, because adjustColumns reads this
        // field.
        this.landscape = width >= height;
        this.screenWidth = width;
        if (phoneLayout == 0)
        {
            float density = DeviceUtils.density;
            // Tablet branch, e.g. at density 1 on 1280x800: available = 800 - 44 = 756, and 756 /
            // (1.0 * 190) = 3.97, truncated to 3. Landscape leaves adjustColumns unchanged, so
            // columns = 3. With top and bottom padding of 8, itemWidth = (772 / 3 - 16) * 1 = 241.
            float available = height - 44.0f * density;
            this.columns = Math.max(2, adjustColumns(width, height, (int)(available / (getAspectRatio() * (int)(190 * density)))));
            float ratio = 1.0f / getAspectRatio();
            Rect padding = this.shadowPadding;
            float top = padding.top;
            float bottom = padding.bottom;
            this.itemWidth = (int)(((top + available + bottom) / this.columns - top - bottom) * ratio);
            Math.max(2, (int)(available / (int)(124 * DeviceUtils.density)));
        }
        else
        {
            // Phone branch, e.g. at density 3 on width 1080 with shadow sides of 24: available =
            // 1080 - 84 = 996 and contentWidth = 948. 948 / 570 truncates to 1, the floor raises
            // it to 2 columns, and itemWidth = 474.
            float available = (float)width - this.margin * 2;
            Rect padding = this.shadowPadding;
            float contentWidth = available - (padding.left + padding.right);
            this.itemWidth = (int)(contentWidth / (this.columns = Math.max(2, adjustColumns(width, height, (int)(contentWidth / (int)(190 * DeviceUtils.density))))) * 1.0f);
        }
    }

    // Adds a column on small, nearly square tablet screens in hub mode
    public final int adjustColumns(int width, int height, int columns)
    {
        // All six conditions must hold: hub, portrait, density at most 1.5, tablet, screenSize
        // below 4, and a long-to-short side ratio under 1.4. Example: 800x1024 gives 1.28, so 3
        // columns become 4.
        if ((this.hub) && (!this.landscape) && (DeviceUtils.density <= 1.5F) && (DeviceUtils.isTablet()) && (DeviceUtils.screenSize < 4) && ((float)Math.max(width, height) / Math.min(width, height) < 1.4F)) {
            return columns + 1;
        }
        return columns;
    }

    @Override
    public final String toString()
    {
        // The reported height is the item width scaled by the aspect ratio; a phone width of 474
        // gives 644.
        return "Height=" + (int)(getAspectRatio() * this.itemWidth) + " Width=" + this.itemWidth + " Hub=" + this.hub;
    }

    public final float getAspectRatio()
    {
        // The ratio is height over width: tablet items are square, and phone items are 1.36 times
        // taller than wide.
        if (DeviceUtils.isTablet()) {
            return 1.0F;
        }
        return 1.36F;
    }
}
