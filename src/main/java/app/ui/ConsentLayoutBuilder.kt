package app.ui

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.evsanor.eldoradonewstimes.android.R

/**
 * Builds a consent screen in code, like [CardBuilder]: a centred vertical column of an image,
 * titles, texts, switch rows and buttons, added in order. The screen is [layout]. Margins are
 * pixels; a zero view id keeps the generated default.
 */
class ConsentLayoutBuilder(val context: Context) {
    val layout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun append(child: View, topMargin: Int, bottomMargin: Int, width: Int, startMargin: Int = 0, endMargin: Int = 0) {
        val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = topMargin
        params.bottomMargin = bottomMargin
        params.marginStart = startMargin
        params.marginEnd = endMargin
        layout.addView(child, params)
    }

    /** Adds an image from a drawable resource, tinted with [tint]. */
    fun addImage(drawableRes: Int, topMargin: Int, tint: Int) {
        val image = ImageView(context)
        image.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
        image.setColorFilter(tint)
        image.adjustViewBounds = true
        append(image, topMargin, 0, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /** Adds a bold, centred title line. */
    fun addTitle(textRes: Int, bottomMargin: Int = 0, topMargin: Int = 0, color: Int) {
        val title = TextView(context)
        title.setText(textRes)
        title.setTypeface(null, Typeface.BOLD)
        title.setTextColor(color)
        title.gravity = Gravity.CENTER_HORIZONTAL
        append(title, topMargin, bottomMargin, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    /** Adds a centred paragraph under the title. */
    fun addSubtitle(textRes: Int, bottomMargin: Int = 0, topMargin: Int = 0, color: Int, startMargin: Int = 0, endMargin: Int = 0) {
        val text = TextView(context)
        text.setText(textRes)
        text.setTextColor(color)
        text.gravity = Gravity.CENTER_HORIZONTAL
        append(text, topMargin, bottomMargin, LinearLayout.LayoutParams.MATCH_PARENT, startMargin, endMargin)
    }

    /**
     * Adds a row of a title, a description and a switch; the switch gets [switchId] and reports
     * its changes to [listener].
     */
    fun addSwitchRow(title: String, description: String, topMargin: Int, listener: CompoundButton.OnCheckedChangeListener, switchId: Int, color: Int) {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        val titleView = TextView(context)
        titleView.text = title
        titleView.setTypeface(null, Typeface.BOLD)
        titleView.setTextColor(color)
        val descriptionView = TextView(context)
        descriptionView.text = description
        descriptionView.setTextColor(color)
        texts.addView(titleView)
        texts.addView(descriptionView)
        row.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val switch = SwitchCompat(context)
        if (switchId != 0) {
            switch.id = switchId
        }
        switch.setOnCheckedChangeListener(listener)
        row.addView(switch, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        append(row, topMargin, 0, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    /** Adds a button filled with the accent colour, like CardBuilder's primary button. */
    fun addButton(textRes: Int, bottomMargin: Int = 0, topMargin: Int = 0, clickListener: View.OnClickListener, viewId: Int = 0) {
        val button = Button(context)
        button.setText(textRes)
        button.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSecondary))
        button.setTextColor(ContextCompat.getColor(context, R.color.colorOnSecondary))
        button.setOnClickListener(clickListener)
        if (viewId != 0) {
            button.id = viewId
        }
        append(button, topMargin, bottomMargin, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
