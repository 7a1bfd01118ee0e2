@file:JvmName("AppContainerKt")

package app.di

/*
 * Top-level access to the application-wide AppContainer. Every accessor returns the one instance
 * that AppContainer.getInstance created at startup; called before that, they throw
 * NullPointerException.
 */

fun appContainer(): AppContainer = AppContainer.getExistingInstance()

fun getExistingInstance(): AppContainer = AppContainer.getExistingInstance()

/** The container seen as the app's service environment. */
fun environment(): AppContainer = AppContainer.getExistingInstance()

/** Also read from Kotlin as the property appContainer; Java calls getAppContainer(). */
val appContainer: AppContainer
    get() = AppContainer.getExistingInstance()

fun getComponent(): AppContainer = AppContainer.getExistingInstance()

fun getContainer(): AppContainer = AppContainer.getExistingInstance()

fun getAppComponent(): AppContainer = AppContainer.getExistingInstance()
