/*
 * Checks that each click on EventClickListener posts its own IdleTimeoutActivity.ActivityEvent on
 * the shared EventBus.
 */
package app.menu;

import static org.junit.Assert.assertEquals;

import app.events.EventBus;
import app.handlers2.IdleTimeoutActivity;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;

public class EventClickListenerTest {

    @Test
    public void eachExitClickPostsOneActivityEvent() {
        TestSubscriber<IdleTimeoutActivity.ActivityEvent> events = EventBus.INSTANCE.listen(IdleTimeoutActivity.ActivityEvent.class).test();
        EventClickListener.INSTANCE.onClick(null);
        EventClickListener.INSTANCE.onClick(null);
        events.assertValueCount(2);
        // Two distinct values show that each click creates a new event object rather than posting
        // the same instance again.
        assertEquals(2, events.values().stream().distinct().count());
        // Disposing ends this subscription to the shared EventBus singleton, so it does not
        // outlive the test.
        events.dispose();
    }
}
