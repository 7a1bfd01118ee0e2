package app.article.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.provider.CollectionsSource;

/**
 * The paywall block shown over an article. The core component (CoreComponentImpl.injectPaywallView)
 * fills in its collections source after the view is created.
 */
public class PaywallView extends FrameLayout {
    public CollectionsSource collectionsSource;

    public PaywallView(Context context) {
        super(context);
    }

    public PaywallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
