/*
 * Callback for any component that takes a Bitmap and shows it in its view.
 */
package app.ui;

import android.graphics.Bitmap;

public interface BitmapConsumer {
    void setViewImageBitmap(Bitmap bitmap);
}
