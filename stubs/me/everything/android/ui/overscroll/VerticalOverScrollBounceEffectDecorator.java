// Stand-in for me.everything:overscroll-decor-android (not served by any registry here): a plain
// vertical bounce. Dragging past either end moves the view by half the drag; on release it
// animates back. Listeners hear each state change and each offset.
package me.everything.android.ui.overscroll;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class VerticalOverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;

    private static final float DRAG_RATIO = 0.5f;
    private static final long BOUNCE_BACK_MS = 200;

    private final IOverScrollDecoratorAdapter adapter;
    private IOverScrollStateListener stateListener;
    private IOverScrollUpdateListener updateListener;
    private int state = STATE_IDLE;
    private float startY;

    @SuppressLint("ClickableViewAccessibility")
    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        this.adapter = adapter;
        adapter.getView().setOnTouchListener(this);
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void setOverScrollStateListener(IOverScrollStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - startY;
                if (state == STATE_IDLE || state == STATE_BOUNCE_BACK) {
                    if (dy > 0 && adapter.isInAbsoluteStart()) {
                        setState(STATE_DRAG_START_SIDE);
                    } else if (dy < 0 && adapter.isInAbsoluteEnd()) {
                        setState(STATE_DRAG_END_SIDE);
                    } else {
                        startY = event.getY();
                        return false;
                    }
                }
                float offset = dy * DRAG_RATIO;
                if ((state == STATE_DRAG_START_SIDE && offset < 0) || (state == STATE_DRAG_END_SIDE && offset > 0)) {
                    offset = 0;
                }
                translate(offset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    bounceBack(view);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void bounceBack(View view) {
        setState(STATE_BOUNCE_BACK);
        view.animate().translationY(0).setDuration(BOUNCE_BACK_MS)
                .setUpdateListener(animation -> notifyUpdate(view.getTranslationY()))
                .withEndAction(() -> {
                    notifyUpdate(0);
                    setState(STATE_IDLE);
                })
                .start();
    }

    private void translate(float offset) {
        adapter.getView().setTranslationY(offset);
        notifyUpdate(offset);
    }

    private void notifyUpdate(float offset) {
        if (updateListener != null) {
            updateListener.onOverScrollUpdate(this, state, offset);
        }
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        if (stateListener != null && oldState != newState) {
            stateListener.onOverScrollStateChange(this, oldState, newState);
        }
    }
}
