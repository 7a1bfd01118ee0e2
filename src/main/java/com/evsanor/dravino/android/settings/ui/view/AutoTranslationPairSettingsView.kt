/*
 * A settings row for one auto-translation pair that inflates view_auto_translation_pair_settings
 * into this ConstraintLayout and holds its pair text and delete icon.
 */
package com.evsanor.dravino.android.settings.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.evsanor.eldoradonewstimes.android.R

class AutoTranslationPairSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    private val pairText: AppCompatTextView
    private val deleteImage: AppCompatImageView

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_auto_translation_pair_settings, this, true)
        // The non-null assertions make construction throw NullPointerException when either id is
        // absent from the layout. A mismatched layout therefore fails as soon as the view is
        // built, not on first use.
        pairText = view.findViewById<AppCompatTextView>(R.id.pair_text_view)!!
        deleteImage = view.findViewById<AppCompatImageView>(R.id.delete_image_view)!!
    }
}
