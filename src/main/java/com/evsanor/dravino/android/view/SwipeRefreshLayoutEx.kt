/*
 * Refresh layout that stops claiming a gesture once it drifts sideways past the system touch slop,
 * which leaves the event with its children.
 */
package com.evsanor.dravino.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshLayoutEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_MOVE -> {
                // With a slop of 8 px and a down at x = 100, a move to x = 109 (distance 9) is
                // declined, while a move to x = 105 goes on to the normal refresh logic.
                if (Math.abs(ev.x - downX) > touchSlop) {
                    // touching other direction - false
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
