/*
 * Contract for channel messaging: subscribe returns a Subscription handle, publish posts an
 * object, and send delivers a Bundle payload with an event type.
 */
package messaging;

import android.os.Bundle;

public interface EventBridge {

    Subscription subscribe(String channel, Listener listener);

    void publish(Object event);

    void send(String channel, String eventType, Bundle payload);

    interface Listener { }

    interface Subscription { }
}
