package app.screens

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evsanor.eldoradonewstimes.android.R

/**
 * Builds a simple full-screen message in code (the free-trial screen): a centred vertical column
 * of an image, a title, a caption, a button and a text link, added in order. The screen is
 * [layout]; the caller sets its gravity, background and layout params. Margins are pixels; a zero
 * id keeps the generated default. Texts are drawn in colorOnSecondary, for a colorSecondary
 * background.
 */
class ViewBuilder(val context: Context) {
    val layout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private val textColor: Int
        get() = ContextCompat.getColor(context, R.color.colorOnSecondary)

    private fun append(child: View, top: Int, bottom: Int, width: Int, startMargin: Int = 0, endMargin: Int = 0, id: Int = 0) {
        if (id != 0) {
            child.id = id
        }
        val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = top
        params.bottomMargin = bottom
        params.marginStart = startMargin
        params.marginEnd = endMargin
        layout.addView(child, params)
    }

    /** Adds an image from a drawable resource, with [top] and [bottom] margins. */
    fun addImage(drawableRes: Int, top: Int, bottom: Int) {
        val image = ImageView(context)
        image.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
        image.adjustViewBounds = true
        append(image, top, bottom, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /** Adds a bold, centred title line. */
    fun addTitle(textRes: Int, top: Int = 0, bottom: Int = 0, id: Int = 0) {
        val title = TextView(context)
        title.setText(textRes)
        title.setTypeface(null, Typeface.BOLD)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        title.setTextColor(textColor)
        title.gravity = Gravity.CENTER_HORIZONTAL
        append(title, top, bottom, LinearLayout.LayoutParams.MATCH_PARENT, id = id)
    }

    /** Adds a centred paragraph, indented by [startMargin] and [endMargin]. */
    fun addCaption(textRes: Int, top: Int = 0, bottom: Int = 0, startMargin: Int = 0, endMargin: Int = 0, id: Int = 0) {
        val caption = TextView(context)
        caption.setText(textRes)
        caption.setTextColor(textColor)
        caption.gravity = Gravity.CENTER_HORIZONTAL
        append(caption, top, bottom, LinearLayout.LayoutParams.MATCH_PARENT, startMargin, endMargin, id)
    }

    /** Adds a filled button that calls [clickListener] when tapped. */
    fun addButton(textRes: Int, top: Int = 0, bottom: Int = 0, clickListener: View.OnClickListener, buttonId: Int = 0) {
        val button = Button(context)
        button.setText(textRes)
        button.setBackgroundColor(textColor)
        button.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
        button.setOnClickListener(clickListener)
        append(button, top, bottom, LinearLayout.LayoutParams.WRAP_CONTENT, id = buttonId)
    }

    /** Adds an underlined text link (by default "Close") that calls [clickListener] when tapped. */
    fun addLink(textRes: Int = R.string.close, top: Int = 0, bottom: Int = 0, clickListener: View.OnClickListener, id: Int = 0) {
        val link = TextView(context)
        link.setText(textRes)
        link.setTextColor(textColor)
        link.paintFlags = link.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        link.gravity = Gravity.CENTER_HORIZONTAL
        link.isClickable = true
        link.setOnClickListener(clickListener)
        append(link, top, bottom, LinearLayout.LayoutParams.WRAP_CONTENT, id = id)
    }
}
