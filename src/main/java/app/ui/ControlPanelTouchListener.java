/*
 * Touch handler for a video view that shows or hides its control panel on each finger-down.
 * Showing the panel also posts the view's click listener to run after three seconds, and hiding it
 * removes that pending callback, so a manual hide cancels the timed one. Audio-only views never
 * toggle the panel. Every read of the panel is null-checked, and a missing panel raises an
 * uninitialized-property error.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.evsanor.dravino.android.view.VideoView;
import kotlin.jvm.internal.Intrinsics;

public final class ControlPanelTouchListener implements View.OnTouchListener {
    public final VideoView videoView;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoView videoView2 = this.videoView;
        Intrinsics.checkNotNullParameter(videoView2, "this$0");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Action 0 is ACTION_DOWN, so moves and lifts are ignored.
        if (!videoView2.audioOnly && motionEvent.getAction() == 0) {
            View view2 = videoView2.controlPanel;
            if (view2 != null) {
                // 8 is GONE: a hidden panel is made VISIBLE (0) here, and a shown one is hidden in
                // the else branch.
                if (view2.getVisibility() == 8) {
                    View view3 = videoView2.controlPanel;
                    if (view3 != null) {
                        view3.setVisibility(0);
                        View view4 = videoView2.controlPanel;
                        if (view4 != null) {
                            view4.postDelayed(videoView2.clickListener, 3000L);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mControlPanel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mControlPanel");
                        throw null;
                    }
                } else {
                    View view5 = videoView2.controlPanel;
                    if (view5 != null) {
                        view5.setVisibility(8);
                        View view6 = videoView2.controlPanel;
                        if (view6 != null) {
                            view6.removeCallbacks(videoView2.clickListener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mControlPanel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mControlPanel");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mControlPanel");
                throw null;
            }
        }
        // The event is consumed only in full-screen mode, so in normal mode touches still reach
        // the views underneath.
        return videoView2.getMFullScreen();
    }

    public ControlPanelTouchListener(VideoView videoView2) {
        this.videoView = videoView2;
    }
}
