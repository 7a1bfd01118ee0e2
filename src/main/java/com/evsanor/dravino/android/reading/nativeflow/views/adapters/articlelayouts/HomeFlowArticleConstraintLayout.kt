/*
 * Sizes this ConstraintLayout to the tallest vertical chain among its non-Guideline children. It
 * first measures every child at wrap-content height. For each child it then adds up the measured
 * heights along that child's topToBottom links. Finally it switches the children to
 * match-constraint and measures again with the largest sum as an exact height.
 */
package com.evsanor.dravino.android.reading.nativeflow.views.adapters.articlelayouts

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children

class HomeFlowArticleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        children.forEach { child ->
            if (child !is Guideline) {
                child.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        children.forEach { child ->
            if (child !is Guideline) {
                var linkedChild = child
                var supposeHeight = linkedChild.measuredHeight
                // The walk follows each topToBottom id to a sibling and stops when the link is
                // unset or names no child of this layout. For example, if C sits below B and B
                // sits below A, with heights 50, 40 and 30, then starting from C gives 120.
                while ((linkedChild.layoutParams as LayoutParams).topToBottom != LayoutParams.UNSET) {
                    linkedChild =
                        children.firstOrNull { it.id == (linkedChild.layoutParams as LayoutParams).topToBottom }
                            ?: break
                    supposeHeight += linkedChild.measuredHeight
                }
                height = maxOf(height, supposeHeight)
            }
        }
        children.forEach { child ->
            if (child !is Guideline) {
                // These children were measured at wrap-content only to find their natural height.
                // Switching them back lets the final exact-height pass stretch each one to its
                // constraints.
                child.layoutParams.height = LayoutParams.MATCH_CONSTRAINT
            }
        }
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
