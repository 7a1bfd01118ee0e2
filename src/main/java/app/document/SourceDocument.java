package app.document;

/**
 * The document an article preview was opened from. The preview view model
 * (app.flow.listeners.ArticlePreviewController) only holds it; no member is read yet.
 */
public class SourceDocument {
}
