package bridge;

/**
 * The JS modules of the reader web view. Each reports itself ready through the web view relay
 * under its {@link #name()}; work that needs them waits until all it names are ready.
 */
public enum WebViewBridge {
    Publication,
    Navigator
}
