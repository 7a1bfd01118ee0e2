package app.events;

/**
 * The application's event bus as the library list reaches it; posts go to EventBus.INSTANCE.
 */
public final class AppEventBus {
    public static final EventBus bus = EventBus.INSTANCE;

    private AppEventBus() {
    }
}
