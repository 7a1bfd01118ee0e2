/*
 * A list-row variant of ThumbnailView for one newspaper or document issue. It supplies its own
 * layout and full-width, wrap-height layout params. bindModel fills the row from a NewspaperItem:
 * it clears state, binds the thumbnail and badges, and sets the title. For non-DocumentItem
 * content it also shows the formatted issue date. It then shows the smart-layout icon when enabled
 * and binds the download progress view to the item's menu. Fresh click listeners are installed on
 * every bind.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import document.DocumentItem;
import app.download.NewspaperItem;
import app.flow.listeners.DualTargetClickListener;
import app.home3.ViewActionClickListener;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.v2.thumbnail.view.DownloadProgressView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import java.util.Objects;

public class PublicationListItemView extends ThumbnailView {

    /** The class's static start value, read by its click listeners when they are set up. */
    public static final int initialValue = 0;

    public PublicationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.publication_list_item_view;
    }

    @Override
    public final void resetLayout() {
        super.resetLayout();

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and
        // wraps its height. Setting them after super.resetLayout replaces whatever params the
        // superclass applied.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
    }


    @Override
    public void bindModel(NewspaperItem model) {
        clearState();
        bindThumbnail(model);
        bindBadges(model);

        ((TextView) findViewById(R.id.title)).setText(model.getTitle());

        // DocumentItem content hides the date. The else branch makes the date visible again,
        // because a view bound once to a document would otherwise stay GONE.
        if (model.newspaper instanceof DocumentItem) {
            ((TextView) findViewById(R.id.date)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.date)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.date))
                .setText(model.formatIssueDate(getContext()));
        }

        View smartLayoutIcon = findViewById(R.id.smart_layout_icon);
        smartLayoutIcon.setVisibility(model.isSmartEnabled() ? View.VISIBLE : View.GONE);

        DownloadProgressView downloadProgressView =
            (DownloadProgressView)findViewById(R.id.download_progress);
        // Throws NullPointerException at bind time if the layout lacks download_progress.
        Objects.requireNonNull(downloadProgressView);
        downloadProgressView.setVisibility(View.VISIBLE);
        downloadProgressView.bind(model.createMenu());

        // The row-level listener takes the model, this view and 1.
        setOnClickListener(
            new DualTargetClickListener(
                model,
                PublicationListItemView.this,
                1
            )
        );
        // The title and date share one listener instance. A child with its own click listener
        // consumes the tap, so taps there don't reach the row's listener.
        ViewActionClickListener viewActionClickListener =
            new ViewActionClickListener(
                model,
                PublicationListItemView.this,
                1
            );
        ((TextView) findViewById(R.id.title)).setOnClickListener(viewActionClickListener);
        ((TextView) findViewById(R.id.date)).setOnClickListener(viewActionClickListener);
    }
}
