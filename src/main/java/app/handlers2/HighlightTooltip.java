/*
 * Shows a one-time tooltip pointing at the largest highlighted article area on the current page.
 * collectMessages asks settings which tip keys are unseen, finds the anchor rectangle among the
 * render view's overlays and places the tip. It drops the key when there is no anchor, no legacy
 * articles, or no visible placement. bindMessages then shows or hides the tip by whether the key
 * survived, and canDisplay gates the popup.
 */
package app.handlers2;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;
import com.evsanor.dravino.android.newspaperview.PageOverlay;
import com.evsanor.dravino.android.tooltips.ToolTipView;

import app.di.AppContainer;
import app.overlay.OverlayPopup;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HighlightTooltip extends OverlayPopup {

    public final NewspaperView view;

    @Override
    public final boolean canDisplay() {
        // The popup is refused when tooltips are off in app config, when any flow fragment is
        // open, or when the drawer on the reading-direction side is open; only then does the base
        // check decide.
        if (!AppContainer.getExistingInstance().getAppConfiguration().tooltips.enabled) {
            return false;
        }
        if (this.view.flowRouter != null && this.view.flowRouter.hasFragments()) {
            return false;
        }
        if (this.view.drawerLayout.isDrawerOpen(this.view.rightToLeft ? android.view.Gravity.RIGHT : android.view.Gravity.LEFT)) {
            return false;
        }
        return super.canDisplay();
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE, so the tip shows only if collectMessages kept its
     * key.
     */
    @Override
    public final void bindMessages(View view, List<String> messages) {
        ((ToolTipView) this.contentView.findViewById(R.id.tipsHighlight)).setVisibility(messages.contains("newspaper_view_highlight_invisibility") ? 0 : 8);
    }

    @Override
    public final void collectMessages(List<String> messages) {
        // The anchor is reset on each pass so a rectangle from an earlier page is never reused.
        this.view.visibleBounds = null;
        this.view.settings.collectUnseenTips(messages, new String[]{"newspaper_view_highlight_invisibility"});
        if (messages.contains("newspaper_view_highlight_invisibility")) {
            if (!(this.view.issue == null || this.view.issue.layout == null || !this.view.issue.layout.hasArticlesLegacy())) {
                BaseRenderView renderView = this.view.getCurrentRenderView();
                if (renderView != null) {
                    renderView.invalidate();
                    Iterator<PageOverlay> it = renderView.getDisplayBox().getOverlays().iterator();
                    while (it.hasNext()) {
                        PageOverlay next = it.next();
                        if (next != null) {
                            Iterator it2 = next.extraItems.iterator();
                            while (it2.hasNext()) {
                                // Overlay extra items are treated as RectF. With areas 100x50 =
                                // 5000 and 80x80 = 6400 the second becomes the anchor; on equal
                                // areas the first one found stays, because the comparison is
                                // strict.
                                RectF rectF = (RectF) it2.next();
                                // keep the largest highlighted area as the tooltip anchor
                                if (this.view.visibleBounds == null || (this.view.visibleBounds.width() * this.view.visibleBounds.height() < rectF.width() * rectF.height())) {
                                    this.view.visibleBounds = rectF;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Without an anchor or legacy articles the key is removed, which skips placement below and
        // leaves the view hidden.
        if (this.view.visibleBounds == null || this.view.issue == null || this.view.issue.layout == null || !this.view.issue.layout.hasArticlesLegacy()) {
            messages.remove("newspaper_view_highlight_invisibility");
        }
        if (messages.contains("newspaper_view_highlight_invisibility")) {
            ToolTipView tipsView = (ToolTipView) this.contentView.findViewById(R.id.tipsHighlight);
            // Width is capped at 300 dp, for example 600 px at density 2.
            tipsView.getTextView().setMaxWidth((int) (DeviceUtils.density * 300.0f));
            String text = this.view.getString(R.string.tips_newspaperview_highlight) + "\n" + this.view.getString(R.string.tips_newspaperview_long_tap);
            tipsView.getTextView().setText(text);
            // The usable area starts just under the action bar. At density 2 with a 112 px bar,
            // top = 112 - 10 = 102. In fullscreen the bottom also loses 25 dp, which is 50 px at
            // that density.
            int topOffset = (int) (this.view.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material) - (5.0f * DeviceUtils.density));
            Rect screenBounds = new Rect(0, topOffset, this.view.windowContainer.getWidth(), this.view.windowContainer.getHeight());
            if (this.view.settings.fullScreen) {
                screenBounds.bottom = (int) (((float) screenBounds.bottom) - (DeviceUtils.density * 25.0f));
            }
            List<Rect> restrictions = new ArrayList<>();
            if (this.view.visibleBounds != null) {
                tipsView.showNear(restrictions, new Rect((int) this.view.visibleBounds.left, (int) this.view.visibleBounds.top, (int) this.view.visibleBounds.right, (int) this.view.visibleBounds.bottom), screenBounds, ToolTipView.Position.values());
            }
            // If showNear could not make the tip visible, the key is removed so bindMessages hides
            // it.
            if (tipsView.getVisibility() != 0) {
                messages.remove("newspaper_view_highlight_invisibility");
            }
        }
    }

    public HighlightTooltip(NewspaperView view, Activity activity, View contentView) {
        super(activity, contentView);
        this.view = view;
    }
}
