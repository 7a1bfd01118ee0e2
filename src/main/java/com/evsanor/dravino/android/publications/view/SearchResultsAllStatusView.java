/*
 * A LoadingStatusView that differs from its base only in the layout resource returned by
 * getLayoutId.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.LoadingStatusView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchResultsAllStatusView extends LoadingStatusView {

    @Override
    public final int getLayoutId() {
        return R.layout.search_results_all_status_view;
    }

    public SearchResultsAllStatusView(@NotNull Context context) {
        // Passes null attributes to the two-argument base constructor, whereas the two-argument
        // form here forwards a default style of 0 to the three-argument base constructor.
        super(context, null);
    }

    public SearchResultsAllStatusView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SearchResultsAllStatusView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
