/*
 * Draws a configurable banner from a DalraVanConfigurationItem: a gradient or solid background, an
 * optional SVG logo, and the banner text with its colour. The first call to applyConfiguration
 * inflates the layout for the given style through DalraVanBannerViews, and later calls reuse those
 * views. Colour strings go through Color.parseColor, which throws IllegalArgumentException for
 * unknown formats.
 */
package com.evsanor.dravino.android.core.dalravan.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.evsanor.dravino.android.databinding.ViewDalraVanBannerBinding
import com.evsanor.dravino.android.databinding.ViewDalraVanBannerTabletBinding
import config.DalraVanConfigurationItem
import util.DimensionUtils

class DalraVanBannerView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = defaultValue,
) : ConstraintLayout(context, attrs, defStyleAttr) {

	companion object {
		const val defaultValue = 0
	}
	enum class Style {
		DEFAULT, TABLET_CATALOG
	}

	private var bannerViews: DalraVanBannerViews? = null

	/**
	 * style only matters on the first call, since bannerViews is created once and kept; a later
	 * call with another style still updates the first layout.
	 */
	fun applyConfiguration(dalraVanConfigurationItem: DalraVanConfigurationItem, style: Style) {
		if (bannerViews == null) {
			bannerViews = DalraVanBannerViews(context, this, style)
		}


		// With an angle and colours the result is a gradient; with no angle the first colour alone
		// is used. With an angle but no colours, the background is left as it was.
		dalraVanConfigurationItem.colorAngle?.let { colorAngle ->
			if (dalraVanConfigurationItem.colors.isNotEmpty()) {
				// The angle must equal one of the listed values exactly; 0, 30 or any other number
				// gives LEFT_RIGHT.
				val orientation = when (colorAngle) {
					45 -> GradientDrawable.Orientation.BL_TR
					90 -> GradientDrawable.Orientation.BOTTOM_TOP
					135 -> GradientDrawable.Orientation.BR_TL
					180 -> GradientDrawable.Orientation.RIGHT_LEFT
					225 -> GradientDrawable.Orientation.TR_BL
					315 -> GradientDrawable.Orientation.TL_BR
					270 -> GradientDrawable.Orientation.TOP_BOTTOM
					else -> GradientDrawable.Orientation.LEFT_RIGHT
				}

				// The whole colours list becomes the gradient stops in order, with corners rounded
				// to 4dp.
				background = GradientDrawable(orientation, dalraVanConfigurationItem.colors.map { Color.parseColor(it) }.toIntArray()).apply {
					cornerRadius = DimensionUtils.dp(context, 4)
				}
			}
		} ?: run {
			if (dalraVanConfigurationItem.colors.isNotEmpty()) {
				setBackgroundColor(Color.parseColor(dalraVanConfigurationItem.colors.first()))
			}
		}

		// An empty logoSvg skips loading, so any logo from an earlier call stays visible.
		if (dalraVanConfigurationItem.logoSvg.isNotEmpty()) {
			bannerViews?.let {
				val logoImageView = when (it.style) {
					Style.DEFAULT -> (it.binding as ViewDalraVanBannerBinding).logoImageView
					Style.TABLET_CATALOG -> (it.binding as ViewDalraVanBannerTabletBinding).logoImageView
				}

				// Dedicated loader that can decode SVG logos
				val imageLoader = ImageLoader.Builder(logoImageView.context)
						.components { add(SvgDecoder.Factory()) }
						.build()
				// Using the current drawable as placeholder keeps the old logo on screen until the
				// new one loads.
				val request = ImageRequest.Builder(logoImageView.context)
						.placeholder(logoImageView.drawable)
						.data(dalraVanConfigurationItem.logoSvg)
						.target(logoImageView)
						.build()
				imageLoader.enqueue(request)
			}
		}

		bannerViews?.mainText?.text = dalraVanConfigurationItem.bannerText

		// textColor is parsed unconditionally, so an empty or malformed value throws here after
		// the text has already been set.
		bannerViews?.mainText?.setTextColor(Color.parseColor(dalraVanConfigurationItem.textColor))
	}
}
