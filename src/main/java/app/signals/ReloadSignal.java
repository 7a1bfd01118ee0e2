package app.signals;

/**
 * Event on the bus that asks the publications hub to reload its content.
 */
public final class ReloadSignal {
}
