package com.evsanor.dravino.android.publications.model

/** The icon names a menu configuration may give (value), for the built-in menu icons. */
enum class MenuIconAlias(val value: String) {
    HOME("home"),
    CATALOG("catalog"),
    LIBRARY("library"),
    ACCOUNT("account"),
    SETTINGS("settings"),
    ABOUT("about"),
    CUSTOMER_SUPPORT("customer_support"),
    SEND_FEEDBACK("send_feedback"),
    WEBVIEW("webview"),
    MORE("more"),
    FINANCIAL("financial"),
    FOR_YOU("for_you"),
    OBITUARIES("obituaries"),
    PODCASTS("podcasts"),
    PRINT_EDITION("print_edition"),
    PUZZLES("puzzles"),
    SPORTS("sports"),
    SUBSCRIPTIONS("subscriptions"),
    VIDEO("video"),
    WEATHER("weather"),
    WEATHER1("weather1"),
    WEATHER2("weather2")
}
