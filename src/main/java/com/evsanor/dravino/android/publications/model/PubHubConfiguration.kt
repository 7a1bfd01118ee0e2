/*
 * Describes which hub sections appear, each with a sort type and display flags. A built-in default
 * list is used unless the build params mark the build as OEM, in which case the explorer config is
 * parsed from a raw resource on first use. oem_home is loaded the same way when it is accessed.
 * isPromoteLocals reads one section's flag from whichever configuration is active.
 */
package com.evsanor.dravino.android.publications.model

import app.di.getExistingInstance

import com.evsanor.eldoradonewstimes.android.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import utils.FileIo

data class PubHubConfiguration(val items: List<Section>) {
    companion object {
        /**
         * Books alone starts compact with a compact variant, CategoryButtons alone hides its
         * title, and DalraVanBanner keeps the default sort.
         */
        val default = PubHubConfiguration(
            listOf(
                Section(type = Type.DalraVanBanner),
                Section(type = Type.Recommended,        sortType = Sort.Order),
                Section(type = Type.HotSpot,            sortType = Sort.Order),
                Section(type = Type.MyPublications,     sortType = Sort.Date,   expandIssuesList = true),
                Section(type = Type.TopNewspapers,      sortType = Sort.Rate),
                Section(type = Type.TopMagazines,       sortType = Sort.Rate),
                Section(type = Type.Books,              sortType = Sort.Rate,   isCompactVariantAvailable = true, isCompact = true),
                Section(type = Type.LinkedServices,     sortType = Sort.Alpha),
                Section(type = Type.RecentlyRead,       sortType = Sort.Date),
                Section(type = Type.CategoryButtons,    sortType = Sort.Alpha,  showTitle = false),
                Section(type = Type.Categories,         sortType = Sort.Rate)
            )
        )

        val oem_home: PubHubConfiguration by lazy {
            getExistingInstance().appContext.resources.openRawResource(R.raw.home_config).use {
                input -> parse(FileIo.readText(input).toString())
            }
        }

        val oem_explorer: PubHubConfiguration by lazy {
            getExistingInstance().appContext.resources.openRawResource(R.raw.pubhub_config).use {
                input -> parse(FileIo.readText(input).toString())
            }
        }

        /**
         * The OEM flag is checked again on each access, while the parsed OEM config is cached by
         * lazy.
         */
        val pubHubConfiguration
            get() = if (getExistingInstance().getAppConfiguration().oemBuildParams.isOem) oem_explorer else default

        /**
         * The first section of the given type decides the result, and a type with no section gives
         * false.
         */
        fun isPromoteLocals(type: Type) =
            pubHubConfiguration.items.find { it.type == type }?.promoteLocals ?: false

        /**
         * Accepts empty text as an empty config, text starting with "{" as one section, and
         * anything else as an array of sections.
         */
        fun parse(json: String) = when {
            json.isEmpty() -> PubHubConfiguration(listOf())
            // A single section object instead of an array of sections
            json.startsWith("{") -> PubHubConfiguration(listOf(Gson().fromJson(json, Section::class.java)))
            else -> {
                // The TypeToken keeps the list's element type, so Gson builds Section objects and
                // not generic maps.
                val typeToken = object : TypeToken<List<Section>>() {}.type
                PubHubConfiguration(Gson().fromJson(json, typeToken))
            }
        }
    }
}
