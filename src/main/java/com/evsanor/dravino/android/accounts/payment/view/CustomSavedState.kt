/*
 * Carries a view's inherited saved state together with a sparse array of Parcelables keyed by int.
 * writeToParcel appends the array after the superclass data, and both Parcel constructors read it
 * back in that same order. CREATOR picks which constructor runs, depending on whether the
 * framework supplies a class loader.
 */
package com.evsanor.dravino.android.accounts.payment.view

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

class CustomSavedState : View.BaseSavedState {
    /**
     * Stays null until the owning view assigns it or it is restored from a Parcel.
     */
    var savedViewStates: SparseArray<Parcelable>? = null

    constructor(parcel: Parcelable?) : super(parcel) {}
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        @Suppress("UNCHECKED_CAST")
        out.writeSparseArray(savedViewStates as SparseArray<Any>)
    }

    constructor(source: Parcel) : super(source) {
        savedViewStates = source.readSparseArray(CustomSavedState::class.java.classLoader)
    }

    constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
        savedViewStates = source.readSparseArray(CustomSavedState::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<CustomSavedState?> = object : Parcelable.ClassLoaderCreator<CustomSavedState?> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader): CustomSavedState {
                return CustomSavedState(source, loader)
            }

            override fun createFromParcel(source: Parcel): CustomSavedState {
                return CustomSavedState(source)
            }

            override fun newArray(i: Int): Array<CustomSavedState?> {
                return arrayOfNulls(i)
            }
        }
    }
}
