package app.hub2

import app.di.ScopeGuard

/**
 * Closed set of action states that carry no data.
 */
sealed class ActionState: ScopeGuard(){
    /**
     * Sealed, so a when over these states needs no else branch.
     */
    class StateOne : ActionState()
    class StateTwo : ActionState()
    class StateThree : ActionState()

    /** The hub was opened (the publications view expanded). */
    class Open : ActionState()

    /** Open the publications editor. */
    class OpenEditor : ActionState()

    /** Redraw the pages already shown, without reloading. */
    class Refresh : ActionState()

    /** Reload the hub content. */
    class Reload : ActionState()

    /** Show the screen the hub asks for in the dialog router (PageController.navigate). */
    open class Navigate : ActionState()
}
