package com.evsanor.dravino.android.v2.thumbnail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsanor.eldoradonewstimes.android.R;

import app.category.ClickHandler;
import app.download.NewspaperItem;

/**
 * The cell of one publication: its cover (loaded through Glide from the item's resolveLink and
 * passed through the item's processBitmap), a badge, the title or the issue date, and a control
 * panel with the download button. Subclasses give their own layout through getLayoutId; it must
 * hold the ids this class looks up (thumbnail, badge, title, date, control_panel,
 * download_progress); any of them but thumbnail may be missing.
 */
public class ThumbnailView extends FrameLayout {
    public static final Companion Companion = new Companion();
    /** The same instance under the name some callers read. */
    public static final Companion companion = Companion;

    /** The item bound last; null before the first bind and after recycle. */
    @Nullable
    protected NewspaperItem model;
    private boolean showControlPanel = true;
    private boolean replaceTitleWithDate;

    public static final class Companion {
        Companion() {
        }

        /**
         * Pixels a cell adds below its cover: the title and date lines, plus the control panel
         * when showControlPanel is set. A list sized for covers of height h needs h plus this.
         */
        public final int getExtraHeight(@NonNull Context context, boolean showControlPanel) {
            int height = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_text_area_height);
            if (showControlPanel) {
                height += context.getResources().getDimensionPixelSize(R.dimen.thumbnail_control_panel_height);
            }
            return height;
        }
    }

    public ThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId runs from this constructor, before a subclass's fields are initialized, so
        // overrides must not read them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        resetLayout();
    }

    public int getLayoutId() {
        return R.layout.thumbnail_view;
    }

    /** Shows or hides the panel with the download button under the cover. */
    public final void setShowControlPanel(boolean show) {
        this.showControlPanel = show;
        View panel = findViewById(R.id.control_panel);
        if (panel != null) {
            panel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** When set, the line under the cover shows the issue date instead of the title. */
    public final void setReplaceTitleWithDate(boolean replace) {
        this.replaceTitleWithDate = replace;
        if (model != null) {
            bindTexts(model);
        }
    }

    /** Puts the views back into the state they have after inflation and the setters above. */
    public void resetLayout() {
        View panel = findViewById(R.id.control_panel);
        if (panel != null) {
            panel.setVisibility(showControlPanel ? View.VISIBLE : View.GONE);
        }
    }

    /** Binds the item; a second bind replaces the first. */
    public final void bind(@NonNull NewspaperItem item) {
        this.model = item;
        bindModel(item);
    }

    public void bindModel(@NonNull NewspaperItem model) {
        clearState();
        bindThumbnail(model);
        bindBadges(model);
        bindTexts(model);
        DownloadProgressView downloadProgressView = (DownloadProgressView) findViewById(R.id.download_progress);
        if (downloadProgressView != null) {
            downloadProgressView.bind(model.createMenu());
        }
        setOnClickListener(new ClickHandler(model, this, 2));
    }

    /** Loads the cover of model into the thumbnail view; no link leaves it empty. */
    public final void bindThumbnail(@NonNull final NewspaperItem model) {
        ImageView thumbnail = (ImageView) findViewById(R.id.thumbnail);
        Object link = model.resolveLink();
        if (link == null) {
            Glide.with(thumbnail).clear(thumbnail);
            thumbnail.setImageDrawable(null);
            return;
        }
        Glide.with(thumbnail).asBitmap().load(link).into(new CustomViewTarget<ImageView, Bitmap>(thumbnail) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                getView().setImageBitmap(model.processBitmap(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getView().setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                getView().setImageDrawable(placeholder);
            }
        });
    }

    /** Shows the badge the item asks for, or hides it for BadgeType.None. */
    public final void bindBadges(@NonNull NewspaperItem model) {
        TextView badge = (TextView) findViewById(R.id.badge);
        if (badge == null) {
            return;
        }
        int text;
        switch (model.getBadgeType()) {
            case Free:
                text = R.string.ribbon_free;
                break;
            case SampleIssue:
            case SampleBook:
                text = R.string.badge_sample;
                break;
            case Sponsored:
                text = R.string.badge_sponsored;
                break;
            case New:
                text = R.string.badge_new;
                break;
            default:
                text = 0;
                break;
        }
        if (text == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(text);
            badge.setVisibility(View.VISIBLE);
        }
    }

    private void bindTexts(@NonNull NewspaperItem model) {
        TextView title = (TextView) findViewById(R.id.title);
        TextView date = (TextView) findViewById(R.id.date);
        if (title != null) {
            title.setText(replaceTitleWithDate ? model.formatIssueDate(getContext()) : model.getTitle());
        }
        if (date != null) {
            date.setText(replaceTitleWithDate ? "" : model.formatIssueDate(getContext()));
            date.setVisibility(replaceTitleWithDate ? View.GONE : View.VISIBLE);
        }
    }

    /** Drops what a previous bind left on the views: the cover, the badge, the texts. */
    public void clearState() {
        ImageView thumbnail = (ImageView) findViewById(R.id.thumbnail);
        if (thumbnail != null) {
            Glide.with(thumbnail).clear(thumbnail);
            thumbnail.setImageDrawable(null);
        }
        View badge = findViewById(R.id.badge);
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
        TextView title = (TextView) findViewById(R.id.title);
        if (title != null) {
            title.setText("");
        }
        TextView date = (TextView) findViewById(R.id.date);
        if (date != null) {
            date.setText("");
        }
    }

    /** Shows an empty cell (no item to bind yet). */
    public final void clear() {
        this.model = null;
        clearState();
        setOnClickListener(null);
        setClickable(false);
    }

    /** Called when the cell leaves the screen: stops the cover load and forgets the item. */
    public final void recycle() {
        clear();
        resetLayout();
    }
}
