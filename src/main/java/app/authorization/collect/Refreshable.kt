package app.authorization.collect

/** A screen that can reload what it shows on request. */
interface Refreshable {
    fun refresh()
}
