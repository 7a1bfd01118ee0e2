package display;

import android.content.Context;
import android.graphics.Point;

import util.DeviceUtils;

/**
 * The area a screen lays its content out in: the display size less the bars, set by the screen
 * once it knows them. Until then it is the whole screen.
 */
public final class DisplayHelper {
    private final Context context;
    /** Whether the area is used in landscape pages (two columns). */
    private final boolean twoPages;
    private int width;
    private int height;
    private int columns = 1;

    public DisplayHelper(Context context, boolean twoPages) {
        this.context = context;
        this.twoPages = twoPages;
        Point size = DeviceUtils.getScreenSize(context);
        this.width = size.x;
        this.height = size.y;
    }

    /** Sets the usable size in pixels and the number of columns laid out in it (at least one). */
    public void setDisplaySize(int width, int height, int columns) {
        this.width = width;
        this.height = height;
        this.columns = Math.max(1, columns);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getColumns() {
        return twoPages ? Math.max(2, columns) : columns;
    }

    /** The width of one column. */
    public int getColumnWidth() {
        return width / getColumns();
    }

    public Context getContext() {
        return context;
    }
}
