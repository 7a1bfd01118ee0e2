package app.nativeflow;

/**
 * The native article flow an article preview belongs to. The preview view model
 * (app.flow.listeners.ArticlePreviewController) only holds it; no member is read yet.
 */
public class FlowController {
}
