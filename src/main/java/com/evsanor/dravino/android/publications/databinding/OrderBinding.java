/*
 * Holds typed references to the views of the order layout, looked up once by id when the binding
 * is made. The inflate methods inflate the layout, add it to the parent if asked, then pass the
 * root to bind. bind looks up six required views in a fixed order and stops at the first one
 * missing; the other views are looked up only after all six are found, and each may be null. The
 * binding keeps the view it was bound to, and getRoot returns that view.
 */
package com.evsanor.dravino.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.OrderImageView;

/**
 * Binding of layout order (the order screen). The views a phone or tablet variant may lack are
 * nullable; the others are required.
 */
public final class OrderBinding implements ViewBinding {
    /**
     * The view bind was called with. It can be the same view as orderRoot when the layout root
     * carries the order_root id.
     */
    private final View rootView;
    /**
     * Never null once bind succeeds: it is either the root itself or a descendant with the id
     * order_root.
     */
    public final View orderRoot;
    @Nullable public final AppBarLayout orderAppbar;
    public final OrderImageView orderThumbnail;
    @Nullable public final View orderThumbnailProgress;
    @Nullable public final View thumbnailTitleLayout;
    @Nullable public final View orderMiroVikLogo;
    @Nullable public final View orderGestureOverlayView;
    @Nullable public final View orderRootScrollViewLargeLand;
    public final Toolbar toolbar;
    public final ImageView toolbarMasthead;
    @Nullable public final ImageView toolbarListen;
    public final TextView tvBalance;
    public final MaterialButton orderscreenFollowButton;

    /**
     * Private, so instances come only from bind, after the required views have been checked.
     */
    private OrderBinding(View rootView, View orderRoot, AppBarLayout orderAppbar, OrderImageView orderThumbnail,
                         View orderThumbnailProgress, View thumbnailTitleLayout, View orderMiroVikLogo,
                         View orderGestureOverlayView, View orderRootScrollViewLargeLand, Toolbar toolbar,
                         ImageView toolbarMasthead, ImageView toolbarListen, TextView tvBalance,
                         MaterialButton orderscreenFollowButton) {
        this.rootView = rootView;
        this.orderRoot = orderRoot;
        this.orderAppbar = orderAppbar;
        this.orderThumbnail = orderThumbnail;
        this.orderThumbnailProgress = orderThumbnailProgress;
        this.thumbnailTitleLayout = thumbnailTitleLayout;
        this.orderMiroVikLogo = orderMiroVikLogo;
        this.orderGestureOverlayView = orderGestureOverlayView;
        this.orderRootScrollViewLargeLand = orderRootScrollViewLargeLand;
        this.toolbar = toolbar;
        this.toolbarMasthead = toolbarMasthead;
        this.toolbarListen = toolbarListen;
        this.tvBalance = tvBalance;
        this.orderscreenFollowButton = orderscreenFollowButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is not attached, and the layout params of the layout root are
        // not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards. With attachToRoot true,
        // inflate would return the parent instead of the layout root that bind must receive.
        View root = inflater.inflate(R.layout.order, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first required view that is missing. */
    @NonNull
    public static OrderBinding bind(@NonNull View view) {
        // The root itself carries order_root; a variant may instead hold it as a child.
        View orderRoot = view.getId() == R.id.order_root ? view : ViewBindings.findChildViewById(view, R.id.order_root);
        // id always holds the id of the lookup in progress, so when one fails, the nested ifs fall
        // through to the throw with id naming that view. For example, if no toolbar is found, id
        // is R.id.toolbar and the message names that resource.
        int id = R.id.order_root;
        if (orderRoot != null) {
            id = R.id.order_thumbnail;
            OrderImageView orderThumbnail = ViewBindings.findChildViewById(view, id);
            if (orderThumbnail != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = R.id.toolbar_masthead;
                    ImageView toolbarMasthead = ViewBindings.findChildViewById(view, id);
                    if (toolbarMasthead != null) {
                        id = R.id.tv_balance;
                        TextView tvBalance = ViewBindings.findChildViewById(view, id);
                        if (tvBalance != null) {
                            id = R.id.orderscreen_follow_button;
                            MaterialButton followButton = ViewBindings.findChildViewById(view, id);
                            if (followButton != null) {
                                // Reached only when all six required views were found; the
                                // optional lookups run here, and each may give null.
                                return new OrderBinding(view, orderRoot,
                                        ViewBindings.findChildViewById(view, R.id.order_appbar),
                                        orderThumbnail,
                                        ViewBindings.findChildViewById(view, R.id.order_thumbnail_progress),
                                        ViewBindings.findChildViewById(view, R.id.thumbnail_title_layout),
                                        ViewBindings.findChildViewById(view, R.id.order_miro_vik_logo),
                                        ViewBindings.findChildViewById(view, R.id.order_gesture_overlay_view),
                                        ViewBindings.findChildViewById(view, R.id.order_root_scroll_view_large_land),
                                        toolbar, toolbarMasthead,
                                        ViewBindings.findChildViewById(view, R.id.toolbar_listen),
                                        tvBalance, followButton);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
