package app.category

import app.di3.AppBootstrap
import app.di3.Component

/**
 * Access to the feature component built by AppBootstrap. Null until the bootstrap has stored its
 * instance (Java: ComponentHolder.INSTANCE.getComponent()).
 */
object ComponentHolder {
    val component: Component?
        get() = AppBootstrap.instance?.component
}
