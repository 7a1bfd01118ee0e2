package app.radio.di;

/** Module of the radio graph; it holds no state and only marks the graph's providers. */
public final class RadioModule {
}
