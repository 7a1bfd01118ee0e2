package app.handlers2;

import app.callbacks.GiftedIssueCampaignFragment;

/**
 * Runnable of the app (an R8 lambda group); kind picks the action. Kind 1: the gift campaign screen starts the video-ad plugin it has just created, once its view
 * is laid out, unless the screen has gone in the meantime.
 */
public final class PluginStartRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PluginStartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                GiftedIssueCampaignFragment fragment = (GiftedIssueCampaignFragment) this.target;
                if (fragment.loader != null && fragment.isAdded()) {
                    fragment.loader.start();
                }
                return;
            }
        }
    }
}
