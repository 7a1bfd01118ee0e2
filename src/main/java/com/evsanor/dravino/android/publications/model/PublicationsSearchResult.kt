package com.evsanor.dravino.android.publications.model

import app.access.Resource
import app.catalog4.Category
import app.catalog4.CountryCount
import app.catalog4.LanguageFilter
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.Publication2

/**
 * Publications found for a filter, with the filter values (countries, categories, languages,
 * regions, custom categories) that narrow the result further.
 */
data class PublicationsSearchResult(
    val filter: NewspaperFilter,
    val newspapers: Resource<List<Publication2>>,
    val countries: List<CountryCount>?,
    val categories: List<Category>?,
    val languages: List<LanguageFilter>?,
    val regions: RegionsInfo?,
    val customCategories: List<Category>?
)
