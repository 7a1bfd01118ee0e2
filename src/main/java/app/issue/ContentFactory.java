/*
 * Layer factory that wraps every media content it receives in a VideoLayer.
 */
package app.issue;

import content.LayerFactory;

public final class ContentFactory extends LayerFactory {
    @Override
    public final MediaContent createLayer(MediaContent content) {
        return new VideoLayer(content);
    }
}
