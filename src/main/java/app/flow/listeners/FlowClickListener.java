/*
 * Click listener whose action is chosen by caseId. The actions are the radio toolbar action of a
 * reader fragment, closing a web viewer, opening feed channels, or an article holder's action
 * click. The cases are checked in order and each returns, so any caseId other than 0, 1 or 2 falls
 * through to the ArticleViewHolder2 cast.
 */
package app.flow.listeners;

import android.view.View;

import app.events.ToolbarItem;
import app.feed.ArticleViewHolder2;
import app.home4.HomeFragment;

import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.oem.fragment.kym.KymWebViewerFragment;

/**
 * caseId chooses the action, and target must be the type that case casts to. 0 is FlowFragment, 1
 * is KymWebViewerFragment, 2 is HomeFragment, any other ArticleViewHolder2.
 */
public final class FlowClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public FlowClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.caseId;
        if (id == 0) {
            FlowFragment flowFragment = (FlowFragment) this.target;
            int i2 = FlowFragment.DEFAULT_INT;
            FlowFragment.performToolbarAction$default(flowFragment, ToolbarItem.ReaderToolbarButton.Radio, null, 2, null);
            return;
        }
        if (id == 1) {
            // The clicked view is passed on to the fragment's static close handler.
            KymWebViewerFragment.onCloseClick((KymWebViewerFragment) this.target, view);
            return;
        }
        // caseId 2: the channels button of HomeFragment's fixed toolbar.
        if (id == 2) {
            HomeFragment homeFragment = (HomeFragment) this.target;
            HomeFragment.Companion companion = HomeFragment.Companion;
            homeFragment.openFeedChannels();
            return;
        }
        ArticleViewHolder2 articleViewHolder2 = (ArticleViewHolder2) this.target;
        ArticleViewHolder2.Companion companion2 = ArticleViewHolder2.companion;
        // This is the fallback case: it fires the holder's action click.
        articleViewHolder2.onActionClick();
    }
}
