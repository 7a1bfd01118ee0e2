/*
 * Inflates the banner layout that matches a style into a parent ViewGroup and exposes the
 * resulting view binding together with its main text view. DalraVanBannerView creates one instance
 * per banner and reads mainText and binding from it.
 */
package com.evsanor.dravino.android.core.dalravan.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.databinding.ViewDalraVanBannerBinding
import com.evsanor.dravino.android.databinding.ViewDalraVanBannerTabletBinding

class DalraVanBannerViews(context: Context, parent: ViewGroup, val style: DalraVanBannerView.Style) {

	// Views are inflated into parent, then bound from it
	val binding: ViewBinding = when (style) {
		DalraVanBannerView.Style.DEFAULT -> {
			LayoutInflater.from(context).inflate(R.layout.view_co_branding_banner, parent, true)
			ViewDalraVanBannerBinding.bind(parent)
		}
		DalraVanBannerView.Style.TABLET_CATALOG -> {
			LayoutInflater.from(context).inflate(R.layout.view_co_branding_banner_tablet, parent, true)
			ViewDalraVanBannerTabletBinding.bind(parent)
		}
	}


	/**
	 * The getter casts on every access; the cast holds because binding was created from the same
	 * style.
	 */
	val mainText: TextView
		get() = when (style) {
			DalraVanBannerView.Style.DEFAULT -> (binding as ViewDalraVanBannerBinding).mainText
			DalraVanBannerView.Style.TABLET_CATALOG -> (binding as ViewDalraVanBannerTabletBinding).mainText
		}
}
