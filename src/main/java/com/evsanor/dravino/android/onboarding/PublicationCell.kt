/*
 * Builds an onboarding grid cell in code: a rounded container holding the publication image, a
 * state-driven overlay above it with a subscribe button, an optional rotated "free" ribbon, and a
 * two-line name underneath. Callers switch the image between a shared watermark placeholder and a
 * loaded bitmap. Each switch toggles a custom drawable state, and the children mirror it because
 * they duplicate the parent's state. Every drawable state change is passed to the press-scale
 * animator, and onAnimationEnd2 ties the name's fade to an animation the caller supplies.
 */
package com.evsanor.dravino.android.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimatedStateListDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import util.DeviceUtils

import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.view.PRImageView
import com.evsanor.dravino.android.view.RoundedCorners
import com.evsanor.dravino.android.view.RoundedFrameLayout

import app.di.AppContainer
import app.press.LogoWatermarkDrawable
import app.press.PressScaleAnimator
import app.ui.animation.AnimatorListener

import kotlin.math.cos

class PublicationCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), AnimatorListener {


    /**
     * Pixel height used both as the placeholder's minimum height and as the image's maximum
     * height, so placeholder and loaded images are capped at the same size.
     */
    private val imageHeight = context.resources.getDimensionPixelOffset(R.dimen.onboarding_grid_cell_image_height)
    private val drawableStateHelper = PressScaleAnimator(this)
    /**
     * Records whether a real bitmap is shown; onCreateDrawableState reads it to decide whether to
     * add state_with_image.
     */
    private var hasIssueImage = false

    val withImageState = intArrayOf(R.attr.state_with_image)

    lateinit var image: PRImageView
    lateinit var name: TextView
    private lateinit var ribbonView: AppCompatTextView
    lateinit var imageContainer: RoundedFrameLayout
    lateinit var imageOverlay: FrameLayout
    lateinit var subscribeButton: AppCompatImageView


    /**
     * Builds the tree in this order: container with image, overlay stacked above the image,
     * subscribe button inside the overlay, optional ribbon, then the name. Children duplicate the
     * parent's state, so the cell's pressed, selected and with-image states drive their selectors.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.BOTTOM

        imageContainer = RoundedFrameLayout(context).apply {
            isDuplicateParentStateEnabled = true
            // The corner radius is converted to pixels; for example, 5 at density 2 gives 10 px.
            setCornerRadius((DeviceUtils.density * CORNER_RADIUS).toInt(), RoundedCorners.CornerMode.ABSOLUTE)
            image = PRImageView(context).apply {
                needFillVertically = false
                maxHeight = imageHeight
                setBackgroundColor(ContextCompat.getColor(context, R.color.publication_onboarding_image_bg))
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            addView(image)
        }

        imageOverlay = FrameLayout(context).apply {
            isDuplicateParentStateEnabled = true
            setBackgroundResource(R.drawable.publication_card_image_overlay_selector)
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        imageContainer.addView(imageOverlay)

        subscribeButton = AppCompatImageView(context).apply {
            isDuplicateParentStateEnabled = true
            setBackgroundResource(R.drawable.publication_subscribe_bg_selector)
            setImageResource(R.drawable.publication_subscribe_selector)
            scaleType = ImageView.ScaleType.CENTER
        }

        // Elevations are truncated to whole pixels. At density 2 the container gets 12 and the
        // button gets 16.
        imageContainer.elevation = (6 * DeviceUtils.density).toInt().toFloat()
        subscribeButton.elevation = (8 * DeviceUtils.density).toInt().toFloat()

        // The button is a 32 dp square placed at the overlay's bottom, on its left edge, with 10
        // dp margins. At density 2 that is 64 px with 20 px margins.
        val dpSize = (32 * DeviceUtils.density).toInt()
        val dpOffset = (10 * DeviceUtils.density).toInt()
        val buttonParams = FrameLayout.LayoutParams(dpSize, dpSize).apply {
            gravity = Gravity.BOTTOM

            bottomMargin = dpOffset
            leftMargin = dpOffset
        }
        subscribeButton.layoutParams = buttonParams
        imageOverlay.addView(subscribeButton)

        // The ribbon is created only when this flag is set. Otherwise ribbonView stays
        // uninitialised, so any code that reads it must run under the same condition.
        if (AppContainer.getExistingInstance().appConfiguration.oemBuildParams.showFreeIconOnboarding) {
            ribbonView = AppCompatTextView(context).apply {
                isDuplicateParentStateEnabled = true
                text = context.getString(R.string.ribbon_free)
                setTextColor(Color.WHITE)
                setBackgroundColor(resources.getColor(R.color.dravino_main_green))
                maxLines = 1
                gravity = Gravity.CENTER
                ellipsize = TextUtils.TruncateAt.MARQUEE
                elevation = (2 * DeviceUtils.density).toInt().toFloat()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                } else {
                    setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                }
            }
            // Worked example at density 2: width 220 and height 36, so the offset is 0.7071*36 -
            // 220*0.7071 + 10, which is about -120.1 px.
            val ribbonWidth = (110 * DeviceUtils.density).toInt()
            val ribbonHeight = (18 * DeviceUtils.density).toInt()
            // shifts the rotated ribbon back over the top right corner of the image
            val ribbonOffset = (cos(Math.toRadians(45.0)) * ribbonHeight + -ribbonWidth * cos(Math.toRadians(45.0)) + (5 * DeviceUtils.density).toInt()).toFloat()
            // A negative right margin equal to the width, with right gravity, starts the ribbon
            // just past the overlay's right edge. The translations and rotation then move it back.
            val ribbonParams = FrameLayout.LayoutParams(ribbonWidth, ribbonHeight).apply {
                rightMargin = -ribbonWidth
                gravity = Gravity.RIGHT
            }
            ribbonView.layoutParams = ribbonParams
            ribbonView.translationX = ribbonOffset
            ribbonView.translationY = -ribbonHeight.toFloat()
            // With the pivot at the top-left corner, the 45 degree clockwise rotation turns about
            // that corner, which is the point the translations above were computed for.
            ribbonView.pivotY = 0f
            ribbonView.pivotX = 0f
            ribbonView.rotation = 45f

            imageOverlay.addView(ribbonView)
        }

        imageContainer.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        addView(imageContainer)

        // Puts every cell into placeholder mode. hasIssueImage is already false here, so the call
        // mainly sets the placeholder sizing and drawable.
        showPlaceholder()

        name = TextView(context).apply {
            setLTRLayoutDirection(this)
            setTextColor(Color.WHITE)
            setTextSize(COMPLEX_UNIT_SP, 14f)
            ellipsize = TextUtils.TruncateAt.END
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            // Equal minimum and maximum lines reserve two lines for every name, so cells with
            // short and long names take the same height. Longer names are cut off with an ellipsis
            // at the end.
            maxLines = 2
            minLines = 2
            setTextColor(ContextCompat.getColor(context, R.color.colorOnSecondary))
            setShadowLayer((4 * DeviceUtils.density).toInt().toFloat(), 0f, (2 * DeviceUtils.density).toInt().toFloat(),
                Color.argb(127, 0, 0, 0)
            )
        }
        name.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val margin = resources.getDimensionPixelOffset(R.dimen.onboarding_grid_cell_text_horizontal_padding)
        name.setPadding(margin, (7 * DeviceUtils.density).toInt(), margin, 0)

        addView(name)
    }

    /**
     * Runs on every drawable state change, including press, selection and the with-image state
     * toggled by setHasIssueImage.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        drawableStateHelper.animatePress()
    }

    /**
     * Asks the superclass for one extra slot so mergeDrawableStates has room to append
     * state_with_image; without that slot the array would have no space for it.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (hasIssueImage) {
            // we have an image, add an additional state that indicates this.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeDrawableStates(drawableState, withImageState)
            return drawableState
        }
        return super.onCreateDrawableState(extraSpace)
    }

    /**
     * While the cell has no parent, the subscribe icon's animated drawable is set directly to
     * child index 0 when selected, or 1 otherwise. The normal selection state is applied after
     * that.
     */
    override fun setSelected(selected: Boolean) {
        if (this.parent == null) {
            val drawable = subscribeButton.drawable
            val animatedDrawable = (drawable as? AnimatedStateListDrawable)
            animatedDrawable?.selectDrawable(if (selected) 0 else 1)
        }
        super.setSelected(selected)
    }

    /**
     * Restores the fixed-height, centred display of the shared watermark.
     * jumpDrawablesToCurrentState then skips state transition animations, so the new state shows
     * at once.
     */
    fun showPlaceholder() {
        image.run {
            adjustViewBounds = false
            minimumHeight = imageHeight
            scaleType = ImageView.ScaleType.CENTER
            setImageDrawable(placeholderDrawable)
        }

        setHasIssueImage(false)
        jumpDrawablesToCurrentState()
    }

    /**
     * adjustViewBounds with a zero minimum height lets the view's height follow the bitmap's
     * aspect ratio, still capped by the maxHeight set in init.
     */
    fun setBitmap(bitmap: Bitmap) {
        image.run {
            adjustViewBounds = true
            minimumHeight = 0
            scaleType = ImageView.ScaleType.MATRIX
            setImageBitmap(bitmap)
        }

        setHasIssueImage(true)
        jumpDrawablesToCurrentState()
    }

    /**
     * Refreshes drawable state only when the value actually changes, which also avoids extra calls
     * into the press animator through drawableStateChanged.
     */
    private fun setHasIssueImage(hasImage: Boolean) {
        if (hasIssueImage != hasImage) {
            hasIssueImage = hasImage
            refreshDrawableState()
        }
    }

    private fun setLTRLayoutDirection(view: View) {
        view.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    fun setName(name: CharSequence) {
        this.name.text = name
    }

    /**
     * Attaches a listener to the given animation. The name is hidden when the animation starts,
     * fades back in over the same duration when it ends, and is set fully visible if it is
     * cancelled.
     */
    override fun onAnimationEnd2(animation: Animator) {
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                super.onAnimationStart(animation, isReverse)
                name.alpha = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                name.animate()
                    .setDuration(animation.duration)
                    .alpha(1f)
                    .start()

            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                name.alpha = 1f // interrupted animation, set to final value
            }
        })
    }

    companion object {
        /**
         * A single instance shared by every cell and returned by logoDrawable. An alpha of 128 out
         * of 255 draws it at about half opacity, and its logo width is fixed from the density when
         * the companion first loads.
         */
        private val placeholderDrawable = LogoWatermarkDrawable().apply {
            alpha = 128
            logoWidth = (64 * DeviceUtils.density).toInt()
        }

        @JvmStatic
        val logoDrawable: LogoWatermarkDrawable
            get() {
                return placeholderDrawable
            }

        const val CORNER_RADIUS: Int = 5
    }
}
