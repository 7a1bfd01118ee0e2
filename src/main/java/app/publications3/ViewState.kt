package app.publications3

import app.di.ScopeGuard

sealed class ViewState : ScopeGuard() {
    /**
     * Idle is a class rather than an object, so every instance is distinct.
     */
    class Idle : ViewState()
}
