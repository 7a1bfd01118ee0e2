package com.evsanor.dravino.android.newspaperview;

import android.content.Context;
import android.util.AttributeSet;

import app.catalog2.LatestIssuesRepository;

/**
 * The reader's navigation panel as the content of the phone drawer: the same panel (built by
 * setItem), whose issue details come from the reader's latest issues repository once it is set.
 */
public class NewspaperViewNavigationInDrawerPanel extends NewspaperViewNavigationPanel {

    public NewspaperViewNavigationInDrawerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the issue details (calendar dates) from repository; setItem must have run. */
    public void setLatestIssuesRepository(LatestIssuesRepository repository) {
        loadIssueDetails(repository);
    }
}
