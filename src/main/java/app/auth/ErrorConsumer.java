/*
 * Shared RxJava consumer: kind 0 forwards a throwable to the authorization error handling, any
 * other kind publishes a parsed profile together with a user name on the event bus.
 */
package app.auth;

import app.events.EventBus;
import app.events.ProfileFollowers;
import app.profile2.ProfileParser;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {

    public final int index;
    public final Object owner;

    public ErrorConsumer(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void accept(Object p1) {
        switch (index) {
            // With kind 0, owner must be an AuthorizationController and p1 a Throwable.
            case 0: AuthorizationController.handleError((AuthorizationController) owner, (Throwable) p1); return;
            default:
                // With any other kind, owner must be the user name and p1 a ProfileParser.
                String username = (String)owner;
                ProfileParser profile = (ProfileParser)p1;
                EventBus.instance.post(new ProfileFollowers(username, profile));
                return;
        }
    }
}
