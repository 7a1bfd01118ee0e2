package content;

import app.issue.MediaContent;

/**
 * Makes the layer object that stands for a media item of a page (AppContainer.mediaHelper);
 * PageFileSaver adds what it returns to the page's contents.
 */
public abstract class LayerFactory {
    public abstract MediaContent createLayer(MediaContent content);
}
