/*
 * Binds the article pager layout. bind() looks up each required view by id under the given root
 * and stops at the first one that is missing. The constructor stores the found views, adds two
 * aliases and looks up the optional feed view itself. Because each lookup records its id before
 * searching, a failure reports the name of the view that was actually absent. getRoot() returns
 * the view that bind() was given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Views of the article pager screen: the pager of articles, its top and bottom toolbars, the
 * content button, the blurred background, and the ad frame with its close button and the
 * progress shown while the ad loads.
 */
public final class ArticleBinding implements ViewBinding {
    /**
     * The view passed to bind(); getRoot() returns it, and every lookup searches below it.
     */
    public final View root;
    public final ViewPager2 viewPager;
    public final Toolbar toolbar;
    public final ConstraintLayout bottomToolbar;
    public final View contentButton;
    public final View backgroundView;
    /** The same view as backgroundView. */
    public final View background;
    public final FrameLayout adFrameLayout;
    /** The same view as adFrameLayout. */
    public final FrameLayout adFrame;
    public final ImageView adClose;
    public final ProgressBar progress;
    /** The feed shown beside the articles, or null when the layout has none. */
    public final View feedView;

    /**
     * feedView is not a parameter: the constructor finds it itself, so a binding built directly
     * also gets it.
     */
    public ArticleBinding(View root, ViewPager2 viewPager, Toolbar toolbar, ConstraintLayout bottomToolbar, View contentButton, View backgroundView, FrameLayout adFrameLayout, ImageView adClose, ProgressBar progress) {
        this.root = root;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.bottomToolbar = bottomToolbar;
        this.contentButton = contentButton;
        this.backgroundView = backgroundView;
        // The aliases hold the very same objects, so code written against either name acts on one
        // view.
        this.background = backgroundView;
        this.adFrameLayout = adFrameLayout;
        this.adFrame = adFrameLayout;
        this.adClose = adClose;
        this.progress = progress;
        // An absent feed_view gives null here instead of an exception, unlike the eight views
        // bind() requires.
        this.feedView = ViewBindings.findChildViewById(root, R.id.feed_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Throws NullPointerException naming the first required view the layout lacks. */
    public static ArticleBinding bind(View view) {
        // id always holds the id of the lookup in progress, and the throw after the nested ifs
        // reads it. Example: if the toolbar is found but bottom_toolbar is not, id is
        // R.id.bottom_toolbar when the exception is built.
        int id = R.id.view_pager;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (viewPager != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.bottom_toolbar;
                ConstraintLayout bottomToolbar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (bottomToolbar != null) {
                    id = R.id.content_button;
                    View contentButton = ViewBindings.findChildViewById(view, id);
                    if (contentButton != null) {
                        id = R.id.background_view;
                        View backgroundView = ViewBindings.findChildViewById(view, id);
                        if (backgroundView != null) {
                            id = R.id.ad_frame_layout;
                            FrameLayout adFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (adFrameLayout != null) {
                                id = R.id.ad_close;
                                ImageView adClose = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (adClose != null) {
                                    id = R.id.progress;
                                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                    if (progress != null) {
                                        // Reached only when all eight required lookups returned a
                                        // view.
                                        return new ArticleBinding(view, viewPager, toolbar, bottomToolbar, contentButton, backgroundView, adFrameLayout, adClose, progress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing id, of the form
        // package:id/bottom_toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
