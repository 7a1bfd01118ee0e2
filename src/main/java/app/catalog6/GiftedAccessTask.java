/*
 * A Callable that sends one manage-gifted-access request for the current service, with the payload
 * wrapped in a jwt element as extra XML. Any error text in the response goes to a
 * TextElementHandler of kind 3 bound to the callback. call then returns that same callback.
 */
package app.catalog6;

import app.auth.TextElementHandler;

import app.di.AppContainer;

import java.util.concurrent.Callable;

public final class GiftedAccessTask implements Callable {
    public final GiftAllocator.Marker callback;
    public final String jwt;
    public final String payload;

    @Override
    public final Object call() {
        GiftAllocator.Marker callback = this.callback;
        String tag = this.jwt;
        String payload = this.payload;
        ServerRequest callPath =
            new ServerRequest("manage-gifted-access", false);
        // Payload "abc" gives <jwt>abc</jwt>, and the payload is inserted as is, without escaping.
        callPath.extraXml =
            String.format("<%s>", tag) + payload + String.format("</%s>", tag);
        callPath.responseElement.getChild("error").setEndTextElementListener(
            new TextElementHandler(callback, 3)
        );
        callPath.sendWithDefaultTimeout(
            AppContainer.getExistingInstance().getServiceManager()
            .getCurrentService(),
            null
        );
        return callback;
    }

    public GiftedAccessTask(GiftAllocator.Marker callback, String params) {
        this.callback = callback;
        this.jwt = "jwt";
        this.payload = params;
    }
}
