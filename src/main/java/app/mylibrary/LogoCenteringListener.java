package app.mylibrary;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the gradient vertically aligned with the second logo. Positions are read just before each
 * frame is drawn, so they reflect the latest layout.
 */
public final class LogoCenteringListener implements ViewTreeObserver.OnPreDrawListener {
    public final View gradientView;
    public final View logo2View;
    public final View logoView;

    public LogoCenteringListener(View view, View view2, View view3) {
        this.gradientView = view;
        this.logoView = view2;
        this.logo2View = view3;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // The gradient's height is used as its extent. Example: logo at 100, logo2 at 40 with
        // height 60, gradient height 200 gives Y = 100 + 40 + 30 - 100 = 70.
        int height = this.gradientView.getHeight();
        // Centre the gradient on the middle of logo2, shifted by the logo's position.
        this.gradientView.setY((this.logoView.getY() + this.logo2View.getY() + (this.logo2View.getHeight() / 2)) - (height / 2));
        // Returning true lets the frame draw. This listener only repositions the gradient and
        // never cancels drawing.
        return true;
    }
}
