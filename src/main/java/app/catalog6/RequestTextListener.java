/*
 * A SAX text listener that copies an element's text into the request's deviceToken field when the
 * element ends and ignores the element's start.
 */
package app.catalog6;

import android.sax.TextElementListener;

import org.xml.sax.Attributes;

public final class RequestTextListener implements TextElementListener {
    public final ServerRequest request;

    public RequestTextListener(ServerRequest request) {
        this.request = request;

    }

    @Override
    public final void start(Attributes attributes) { }

    @Override
    public final void end(String text) {
        request.deviceToken = text;
    }
}
