/*
 * Draws a square interest card with an optional darkened image, a name and a description centred
 * over it. The card background is one of eight drawables, chosen from a CRC32 checksum of the
 * name, so the same name always gets the same background. setBitmap shows the image and adds
 * state_with_image to the drawable state, and clearImage hides the image and removes that state
 * again. The rounded image container and the text views copy the parent's state, so pressed and
 * image states reach their drawables.
 */
package com.evsanor.dravino.android.publications.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.view.RoundedFrameLayout
import com.evsanor.dravino.android.view.RoundedLayout
import java.util.zip.CRC32
import util.DeviceUtils

class SearchResultsInterestCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private lateinit var imageContainer: RoundedFrameLayout
    private var hasIssueImage: Boolean = false
    /**
     * Assigned in the second init block, which runs after the first one; during the first block
     * hasIssueImage is still false, so onCreateDrawableState never reads this array before it is
     * set.
     */
    private val stateSet: IntArray

    var image: AppCompatImageView? = null
        private set

    var name: TextView? = null
        private set

    var description: TextView? = null
        private set

    init {
        background = ContextCompat.getDrawable(
            context,
            R.drawable.interest_search_card_bg1
        )

        imageContainer = RoundedFrameLayout(context).apply {
            // Copying the parent's state lets the ripple set on this container below react to
            // presses on the whole cell.
            isDuplicateParentStateEnabled = true
            setCornerRadius(
                (10 * DeviceUtils.density).toInt(),
                RoundedLayout.RadiusMode.ABSOLUTE
            )
        }

        image = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            foreground = ColorDrawable(0x79000000)
            visibility = View.INVISIBLE
        }

        imageContainer.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(imageContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Starts each cell in the no-image state; because hasIssueImage is already false, no
        // drawable-state refresh happens here.
        clearImage()

        val textContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        name = createTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        description = createTextView(context).apply {
            setAlpha(0.5f)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }

        val textLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textContainer.addView(name, textLayoutParams)
        textContainer.addView(description, textLayoutParams)
        // Centres the name and description vertically over the square image area.
        addView(textContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_VERTICAL })

        val outValue = TypedValue()
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        // Resolves the theme's selectableItemBackground to a resource id, which gives the image
        // container the standard touch feedback.
        imageContainer.setBackgroundResource(outValue.resourceId)
    }

    private fun setHasIssueImage(value: Boolean) {
        // Refreshes the drawable state only when the flag actually changes, which avoids needless
        // state rebuilds.
        if (hasIssueImage != value) {
            hasIssueImage = value
            refreshDrawableState()
        }
    }

    private fun setLTRLayoutDirection(view: View) {
        ViewCompat.setLayoutDirection(view, View.LAYOUT_DIRECTION_LTR)
    }

    fun setBitmap(bitmap: Bitmap) {
        image?.visibility = View.VISIBLE
        image?.setImageBitmap(bitmap)

        setHasIssueImage(true)
        // Skips state-change animations, so a reused cell shows its new state at once instead of
        // fading into it.
        jumpDrawablesToCurrentState()
    }

    fun setName(name: CharSequence) {
        this.name?.text = name

        // CRC32 values are non-negative and below 2^32, so the remainder is between 0 and 7; for
        // example, a checksum of 13 gives 13 % 8 = 5, which selects interest_search_card_bg6.
        setBackground(ContextCompat.getDrawable(context, backgroundResIds[Math.abs((CRC32().apply { update(name.toString().toByteArray()) }.value % backgroundResIds.size).toInt())]))
    }

    fun clearImage() {
        image?.visibility = View.INVISIBLE
        image?.setImageDrawable(null)
        setHasIssueImage(false)
        jumpDrawablesToCurrentState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (hasIssueImage) {
            // Reserves one extra slot for the single custom state merged in on the next line.
            val mergedDrawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeDrawableStates(mergedDrawableState, stateSet)
            return mergedDrawableState!!
        }
        return super.onCreateDrawableState(extraSpace)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keep it square
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            // Uses the width spec for the height as well, so an exact 300 px width measures as 300
            // × 300; other modes measure normally.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun createTextView(context: Context): TextView {
        return TextView(context).apply {
            setLTRLayoutDirection(this)
            // Converts 5 dp side padding and 2 dp bottom padding to pixels, truncating them to
            // whole pixels.
            setPadding((5 * DeviceUtils.density).toInt(), 0, (5 * DeviceUtils.density).toInt(), (2 * DeviceUtils.density).toInt())
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
            isDuplicateParentStateEnabled = true
            // Casts a shadow with a 4 dp radius offset 2 dp downward in half-transparent black,
            // which keeps the white text readable over images.
            setShadowLayer(
                (4 * DeviceUtils.density).toInt().toFloat(),
                0.0f,
                (2 * DeviceUtils.density).toInt().toFloat(),
                Color.argb(127, 0, 0, 0)
            )
        }
    }


    companion object {
        /**
         * Eight backgrounds, indexed by the checksum in setName; the first one is also the default
         * set in init.
         */
        val backgroundResIds = arrayOf(
            R.drawable.interest_search_card_bg1,
            R.drawable.interest_search_card_bg2,
            R.drawable.interest_search_card_bg3,
            R.drawable.interest_search_card_bg4,
            R.drawable.interest_search_card_bg5,
            R.drawable.interest_search_card_bg6,
            R.drawable.interest_search_card_bg7,
            R.drawable.interest_search_card_bg8,
        ).asList()
    }

    init {
        // Runs after the first init block because Kotlin executes initializers in declaration
        // order.
        stateSet = intArrayOf(R.attr.state_with_image)
    }
}
