package app.screens

import android.view.LayoutInflater
import android.view.View

/** The inflater of this view's context, for inflating child layouts into it. */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)
