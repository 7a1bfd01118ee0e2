package app.publications3

import app.di.ScopeGuard

sealed class ViewState : ScopeGuard() {
    /**
     * Idle is a class rather than an object, so every instance is distinct.
     */
    class Idle : ViewState()

    /** The state's payload; null for states that carry none. */
    open val content: Any?
        get() = null

    /** A finished load together with its result. */
    class Success(override val content: Any?) : ViewState()
}
