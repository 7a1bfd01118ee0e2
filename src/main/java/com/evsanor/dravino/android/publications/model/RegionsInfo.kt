package com.evsanor.dravino.android.publications.model

/** The regions offered below a country (or region), titled with its name. */
data class RegionsInfo(val title: String, val regions: List<Region>)
