package com.evsanor.dravino.android.publications.model

/** The screen a navigation menu item opens; the names match the navigation tab keys. */
enum class MenuItemType {
    HOME, CATALOG, LIBRARY, ACCOUNT, SETTINGS, ABOUT, CUSTOMER_SUPPORT, SEND_FEEDBACK, WEBVIEW, MORE
}
