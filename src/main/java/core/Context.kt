package core

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The text with one colour, taken from the given colour resource, over its whole length.
 */
fun Context.getColoredText(text: CharSequence, @ColorRes color: Int): CharSequence {
    val spannable = SpannableString(text)
    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, color)), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
