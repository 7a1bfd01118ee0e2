package com.evsanor.dravino.android.publications.model

import com.evsanor.dravino.android.core.catalog.NewspaperFilter

/** A region offered in the filters, with the filter that lists its publications. */
data class Region(val name: String?, val id: String?, val filter: NewspaperFilter)
