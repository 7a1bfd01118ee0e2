/*
 * Two-way click listener, chosen by the type given at construction. Type 0 opens the home page on
 * a nav bar controller's router fragment. Any other value hands an article menu action to a
 * Handler as a message. Owner and event are cast on click to the types each branch needs.
 */
package app.menu;

import android.os.Handler;
import android.view.View;

import app.articlemenu.ArticleMenuPopup;

import com.evsanor.dravino.android.core.RouterFragment;

import navigation.PageController;

import social.gift.ArticleMenuAction;

public final class MessageClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object event;

    public MessageClickListener(Object owner, Object event, int type) {
        this.type = type;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NavBarController navBarController = (NavBarController) this.owner;
                RouterFragment routerFragment = (RouterFragment) this.event;
                // Mask 6 (2 + 4) makes the two null arguments take their declared defaults.
                PageController.openHome$default(navBarController.navigation, routerFragment, null, null, 6, null);
                return;
            }
            default: {
                Handler handler = (Handler) this.owner;
                ArticleMenuAction articleMenuAction = (ArticleMenuAction) this.event;
                int itemType = ArticleMenuPopup.ActionAdapter.ITEM_TYPE;
                // The message carries what 100003 and the action as obj. obtainMessage draws from
                // Android's message pool, and the handler processes the message later on its own
                // thread, not during the click.
                handler.sendMessage(handler.obtainMessage(100003, articleMenuAction));
                return;
            }
        }
    }
}
