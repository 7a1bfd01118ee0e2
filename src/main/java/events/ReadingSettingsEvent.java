package events;

/** Posted when the reading settings change; settings holds the new settings object. */
public final class ReadingSettingsEvent {
    public final Object settings;

    public ReadingSettingsEvent(Object settings) {
        this.settings = settings;
    }
}
