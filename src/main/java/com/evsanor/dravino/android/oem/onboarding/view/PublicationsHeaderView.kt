/*
 * Inflates the onboarding header layout straight into this LinearLayout when it is built. Callers
 * can then set equal left and right margins on the header's title and description views.
 */
package com.evsanor.dravino.android.oem.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.evsanor.eldoradonewstimes.android.R

internal class PublicationsHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs
) {
    init {
        LayoutInflater.from(context).inflate(R.layout.oem_onboarding_header, this)
    }

    /**
     * Changes each child's existing MarginLayoutParams in place, and the cast throws if either
     * child's params are not margin params.
     */
    fun setTextHorizontalMargin(margin: Int) {
        findViewById<View>(R.id.oem_onboarding_header).run {
            val params: MarginLayoutParams = layoutParams as MarginLayoutParams
            params.leftMargin = margin
            params.rightMargin = margin
        }

        findViewById<View>(R.id.oem_onboarding_header_description).run {
            val params = layoutParams as MarginLayoutParams
            params.leftMargin = margin
            params.rightMargin = margin
        }
    }
}
