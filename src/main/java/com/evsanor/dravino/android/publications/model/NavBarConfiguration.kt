/*
 * Builds the navigation bar from a JSON menu in a raw resource, which is read and parsed once, on
 * first use. getNavBarItems and getFoldedItems split the unfolded items at the same count, one
 * less than max_nav_bar_items, so between them they return every configured item. Both return null
 * when the build params report no config.
 */
package com.evsanor.dravino.android.publications.model

import android.util.TypedValue

import app.di.getExistingInstance

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsanor.eldoradonewstimes.android.R

import utils.FileIo

data class NavBarConfiguration(val items: List<MenuItem>) {
    companion object {
        /**
         * Needs the app instance to exist by first access, because the resource is opened through
         * its context.
         */
        private val config: NavBarConfiguration by lazy {
            getExistingInstance().appContext.resources.openRawResource(R.raw.app_menu).use { input ->
                parse(FileIo.readText(input).toString())
            }
        }

        // The last slot of the nav bar is taken by the "more" item
        fun getNavBarItems() = if (isConfigExists()) {
            // With resolveRefs true, the integer resource value ends up in TypedValue.data.
            val numberOfNavBarItem = TypedValue().apply {
                getExistingInstance().appContext.resources.getValue(R.integer.max_nav_bar_items, this, true)
            }.data

            val result: MutableList<MenuItem> = mutableListOf()
            // For example, with max 5 and 7 unfolded items, the first 4 are taken and MORE is
            // added, which fills 5 slots. A max of 0 would make take(-1) throw.
            config.items.filter { !it.isFolded }.take(numberOfNavBarItem - 1).let { result.addAll(it) }
            result.add(MenuItem(MenuItemType.MORE))

            result
        } else {
            null
        }

        // Unfolded items that don't fit on the nav bar, followed by the folded ones
        fun getFoldedItems() = if (isConfigExists()) {
            val numberOfNavBarItem = TypedValue().apply {
                getExistingInstance().appContext.resources.getValue(R.integer.max_nav_bar_items, this, true)
            }.data

            val result: MutableList<MenuItem> = mutableListOf()
            // With the same numbers, drop(4) keeps the other 3 unfolded items, and all folded
            // items follow in config order.
            config.items.filter { !it.isFolded }.drop(numberOfNavBarItem - 1).let { result.addAll(it) }
            config.items.filter { it.isFolded }.let { result.addAll(it) }
            result
        } else {
            null
        }

        fun isConfigExists() = getExistingInstance().getAppConfiguration().oemBuildParams.isNavBarConfigExists

        private fun parse(json: String) = when {
            // An empty resource gives no items, so the bar holds only MORE.
            json.isEmpty() -> NavBarConfiguration(listOf())
            else -> {
                val typeToken = object : TypeToken<List<MenuItem>>() {}.type
                NavBarConfiguration(Gson().fromJson(json, typeToken))
            }
        }
    }
}
