package com.evsanor.dravino.android.publications.model

/** How a hub section lays out its publications: one scrolling row, or a grid. */
enum class Mode {
    Carousel, Grid
}
