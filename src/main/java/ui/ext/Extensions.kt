package ui.ext

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 * Kotlin forms of the view helpers in ViewExtensionsKt and RecyclerViewExtensionsKt, for the
 * Kotlin callers that import them as top-level functions.
 */

fun View.hide() = ViewExtensionsKt.hide(this)

fun View.show() = ViewExtensionsKt.show(this)

fun View.doWhenLaidOut(action: (View) -> Unit) = ViewExtensionsKt.doWhenLaidOut(this, action)

fun View.layoutInflater(): LayoutInflater = ViewExtensionsKt.getLayoutInflater(this)

fun RecyclerView.remainingItemCount(): Int = RecyclerViewExtensionsKt.remainingItemCount(this)

fun RecyclerView.clearItemDecorations() = RecyclerViewExtensionsKt.clearItemDecorations(this)
