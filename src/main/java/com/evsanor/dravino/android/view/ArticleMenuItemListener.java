package com.evsanor.dravino.android.view;

import android.view.View;
import android.widget.AdapterView;

import app.ui.ProfileState;

/**
 * Runs the chosen entry of the article text menu, in its order: copy, select all, share. Copy and
 * share close the menu; select all keeps it open for the next action.
 */
public final class ArticleMenuItemListener implements AdapterView.OnItemClickListener {
    public final ArticleText articleText;
    public final ProfileState menu;

    public ArticleMenuItemListener(ArticleText articleText, ProfileState menu) {
        this.articleText = articleText;
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                articleText.copySelection();
                menu.dismiss();
                return;
            case 1:
                articleText.selectAll();
                return;
            default:
                articleText.shareSelection();
                menu.dismiss();
        }
    }
}
