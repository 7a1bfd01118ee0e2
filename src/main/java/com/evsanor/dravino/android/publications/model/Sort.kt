package com.evsanor.dravino.android.publications.model

/** The order a hub section lists its publications in, as named in the hub configuration. */
enum class Sort {
    Alpha, Rate, Date, Order
}
