package app.hub2

import app.di.ScopeGuard

/**
 * Closed set of action states that carry no data.
 */
sealed class ActionState: ScopeGuard(){
    /**
     * Sealed, so a when over these three states needs no else branch.
     */
    class StateOne : ActionState()
    class StateTwo : ActionState()
    class StateThree : ActionState()
}
