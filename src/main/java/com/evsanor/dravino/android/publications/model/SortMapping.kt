@file:JvmName("PubHubConfigurationKt")

package com.evsanor.dravino.android.publications.model

import com.evsanor.dravino.android.core.catalog.NewspaperFilter

/** The catalog sort type a configured section sort stands for. */
fun Sort.toNewspaperFilterSortType(): NewspaperFilter.SortType = when (this) {
    Sort.Alpha -> NewspaperFilter.SortType.Title
    Sort.Rate -> NewspaperFilter.SortType.Rate
    Sort.Date -> NewspaperFilter.SortType.Date
    Sort.Order -> NewspaperFilter.SortType.Order
}
