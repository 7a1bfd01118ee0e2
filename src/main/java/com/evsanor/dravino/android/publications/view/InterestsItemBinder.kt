package com.evsanor.dravino.android.publications.view

import android.graphics.Bitmap
import app.catalog3.Interest
import io.reactivex.disposables.CompositeDisposable

/**
 * Binds interest cells: image loads run through the listener (which owns the image loader) and
 * are tracked in disposables; a tap on a cell selects its interest.
 */
class InterestsItemBinder {
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var listener: InterestsCellCallbacks? = null

    interface InterestsCellCallbacks {
        fun loadImage(url: String, size: Int, onLoaded: (Bitmap) -> Unit)
        fun onItemSelected(interest: Interest)
    }
}
