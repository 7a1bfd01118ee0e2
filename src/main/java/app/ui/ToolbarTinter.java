/*
 * Base for tinting a toolbar area and for filling its title with a logo, a cover image or text.
 * The constructor keeps the container and its non-null views and reads the navigation-bar and
 * on-secondary colors. applyTheme acts only when its flag is true. It paints the container, tints
 * the first toolbar it finds, then picks the title content for the ArticleDetailsView reached
 * through this object: a local logo file, a remote cover loaded with Glide, the bundled toolbar
 * logo, or plain text. animateTranslation slides a view and tracks whether it is running.
 */
package app.ui;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import theme.ThemeUtils;
import app.reader.actions.ArticleDrawableTarget;
import app.reader.actions.ArticleTextTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import tint.DrawableTintRunnable;
import toolbar.LogoToolbarTinter;
import util.DeviceUtils;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import androidx.core.content.ContextCompat;
import logging.Log2;

import java.util.Iterator;
import java.util.List;

public abstract class ToolbarTinter {

    /**
     * Set when an animateTranslation animation starts and cleared when it ends.
     */
    public boolean animating;

    /**
     * Non-null views from the constructor list, in list order.
     */
    public View[] views;

    public ViewGroup container;

    /**
     * Background color applied to the container by applyTheme.
     */
    public int navColor;

    /**
     * Color used for titles, subtitles and icon filters by applyTheme.
     */
    public int textColor;

    public ToolbarTinter(ViewGroup container, List<View> views) {
        this.container = container;

        this.navColor = ContextCompat.getColor(container.getContext(), R.color.colorNavigationBar);
        this.textColor = ContextCompat.getColor(container.getContext(), R.color.colorOnSecondary);

        // Nulls are removed from the caller's own list, so the list's iterator must support
        // remove.
        Iterator<View> iterator = views.iterator();
        while (iterator.hasNext()) {
            View next = iterator.next();
            if (next == null) {
                iterator.remove();
            }
        }

        this.views = views.toArray(new View[views.size()]);
    }

    /**
     * Implemented by subclasses to react to the container's new width and height.
     */
    public abstract void onLayoutChanged(int width, int height);

    /**
     * Slides the view to vertical offset y over 250 ms with an accelerating curve, updating
     * animating through the listener.
     */
    public final void animateTranslation(View view, int y) {
        view.animate().translationY(y).setDuration(250).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public final void applyTheme(boolean dark) {
        // A false flag returns at once, leaving colors, icons and title as they were.
        if (!dark) return;

        container.setBackgroundColor(navColor);

        int color = textColor;

        // A Toolbar container is tinted directly; otherwise only its first direct child that is a
        // Toolbar is tinted, and deeper descendants are not searched.
        if (container instanceof Toolbar) {
            ((Toolbar) container).setTitleTextColor(color);
            ((Toolbar) container).setSubtitleTextColor(color);
            tintToolbar((Toolbar) container, color);
        } else {
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof Toolbar) {
                    ((Toolbar) view).setTitleTextColor(color);
                    ((Toolbar) view).setSubtitleTextColor(color);
                    tintToolbar((Toolbar) view, color);
                    break;
                }
            }
        }
        // This object must also be a LogoToolbarTinter and an
        // ArticleDetailsView.DetailsToolbarTinter; otherwise these casts throw ClassCastException.
        LogoToolbarTinter tinter = (LogoToolbarTinter) this;
        // Images are allowed only when the logo is forced or the text color equals the tinter's
        // logo color; otherwise the title ends up as text.
        boolean showImage = tinter.forceLogo || color == tinter.logoColor;

        ArticleDetailsView detailsView = ((ArticleDetailsView.DetailsToolbarTinter) this).detailsView;


        // The theme chooses between the dark and the regular logo file, and between the thumbnail
        // URL and the image URL.
        boolean darkTheme = ThemeUtils.isDarkTheme(detailsView.getContext());
        String coverUrl = null;
        String title = null;
        if (detailsView.article != null) {
            if (detailsView.article.issueInfo != null) {
                // First choice: under the dark theme, a dark logo file already on disk is decoded
                // and set as the left drawable of the logo view, or of the title view when there
                // is no logo view, and the title text is cleared.
                if (detailsView.article.issueInfo.getPublication() != null && detailsView.article.issueInfo.getPublication().getDarkLogoFile().exists() && darkTheme) {
                    if (showImage) {
                        try {
                            Bitmap myBitmap = BitmapFactory.decodeFile(detailsView.article.issueInfo.getPublication().getDarkLogoFile().getAbsolutePath());
                            if (detailsView.toolbarLogoView != null) {
                                detailsView.toolbarLogoView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(detailsView.toolbarTitleView.getResources(), myBitmap), null, null, null);
                            } else {
                                detailsView.toolbarTitleView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(detailsView.toolbarTitleView.getResources(), myBitmap), null, null, null);
                            }
                            detailsView.toolbarTitleView.setText("");
                            return;
                        } catch (Throwable th) {
                            // A decode or view failure is logged, and the method falls through to
                            // build a text title below.
                            Log2.error(th);
                        }
                    }
                } else if (detailsView.article.issueInfo.getPublication() != null && detailsView.article.issueInfo.getPublication().getLogoFile().exists() && !darkTheme) {
                    if (showImage) {
                        try {
                            // The same handling is used for the regular logo file under a light
                            // theme.
                            Bitmap myBitmap2 = BitmapFactory.decodeFile(detailsView.article.issueInfo.getPublication().getLogoFile().getAbsolutePath());
                            if (detailsView.toolbarLogoView != null) {
                                detailsView.toolbarLogoView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(detailsView.toolbarTitleView.getResources(), myBitmap2), null, null, null);
                            } else {
                                detailsView.toolbarTitleView.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(detailsView.toolbarTitleView.getResources(), myBitmap2), null, null, null);
                            }
                            detailsView.toolbarTitleView.setText("");
                            return;
                        } catch (Throwable th2) {
                            Log2.error(th2);
                        }
                    }
                } else if (detailsView.article.issueInfo.hasThumbnailUrl() && darkTheme) {
                    // With no usable logo file, a cover URL is requested with 24dp converted to
                    // pixels; e.g. at density 3.0 that is 72.
                    coverUrl = detailsView.article.issueInfo.getThumbnailUrl((int) (24.0f * DeviceUtils.density));
                } else if (detailsView.article.issueInfo.hasImageUrl() && !darkTheme) {
                    coverUrl = detailsView.article.issueInfo.getImageUrl((int) (24.0f * DeviceUtils.density));
                }
                // The title prefers the issue title, then the title of the entry from
                // getFirstNonEmpty(true).
                if (detailsView.article.issueInfo.getTitle() != null) {
                    title = detailsView.article.issueInfo.getTitle();
                } else if (detailsView.article.getFirstNonEmpty(true) != null) {
                    title = detailsView.article.getFirstNonEmpty(true).title;
                }
            } else if (detailsView.article.getFirstNonEmpty(true) != null) {
                // Without issue info, the title of the first non-empty entry is used, then the
                // article source name.
                title = detailsView.article.getFirstNonEmpty(true).title;
            } else if (detailsView.hasArticleSource()) {
                title = detailsView.article.articleSource.getName();
            }
        }
        // A remote cover takes priority over the bundled logo; Glide loads it in the background
        // into an ArticleTextTarget, and the method returns before any text title is set.
        if (coverUrl != null && showImage) {
            RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(detailsView.toolbarTitleView.getContext()).asBitmap()
                    .load(coverUrl);
            requestBuilder.into(new ArticleTextTarget(detailsView));
            return;
        }
        // Otherwise the bundled toolbar logo is loaded into an ArticleDrawableTarget, fitted into
        // a box as wide as the screen and 24dp tall.
        if (detailsView.shouldShowToolbarLogo() && showImage) {
            RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(detailsView.toolbarTitleView.getContext()).asDrawable()
                    .load(R.drawable.logo_toolbar)
                    .apply(new RequestOptions().override(DeviceUtils.getScreenSize(detailsView.toolbarTitleView.getContext()).x, (int) (24.0f * DeviceUtils.density)))
                    .fitCenter();
            requestBuilder.into(new ArticleDrawableTarget(detailsView));
            return;
        }
        // No image is used: any left drawable is removed and the computed title, which may be
        // null, is shown as text.
        if (detailsView.toolbarLogoView != null) {
            detailsView.toolbarLogoView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            detailsView.toolbarTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        detailsView.toolbarTitleView.setText(title);
    }

    /**
     * Tints image buttons that are direct children of the toolbar, and the icons inside any
     * ActionMenuView child, with a color filter of color i; nested views elsewhere are left as
     * they are.
     */
    public final void tintToolbar(Toolbar toolbar, int i) {
        for (int i2 = 0; i2 < toolbar.getChildCount(); i2++) {
            View childAt = toolbar.getChildAt(i2);
            // SRC_ATOP keeps each icon's alpha shape and replaces its colors with i.
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(i, PorterDuff.Mode.SRC_ATOP);
            if (childAt instanceof ImageButton) {
                ((ImageButton) childAt).setColorFilter(porterDuffColorFilter);
            }
            if (childAt instanceof ActionMenuView) {
                for (int i3 = 0; i3 < ((ActionMenuView) childAt).getChildCount(); i3++) {
                    View childAt2 = ((ActionMenuView) childAt).getChildAt(i3);
                    if (childAt2 instanceof ActionMenuItemView) {
                        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) childAt2;
                        int length = actionMenuItemView.getCompoundDrawables().length;
                        for (int i4 = 0; i4 < length; i4++) {
                            if (actionMenuItemView.getCompoundDrawables()[i4] != null) {
                                // Each non-null compound drawable's index goes to a
                                // DrawableTintRunnable posted on the item view, so that tint runs
                                // later from the view's message queue rather than now.
                                childAt2.post(new DrawableTintRunnable(childAt2, i4, porterDuffColorFilter, 1));
                            }
                        }
                    } else if (childAt2 instanceof ImageView) {
                        ((ImageView) childAt2).setColorFilter(porterDuffColorFilter);
                    }
                }
            }
        }
    }

}
