/*
 * Shows or hides a floating hotspot button tinted by the hotspot manager's current sponsorship
 * status. Every constructor installs a click listener, a status observer and application-wide
 * activity callbacks. Attaching to a window draws the current status and subscribes to status
 * changes. The host activity's pause and resume drop and restore that subscription, and detaching
 * releases it all.
 */
package com.evsanor.dravino.android.core.mirovik.ui;

import app.access.NetworkUtils;
import app.config.AppConfig;
import app.di.AppContainer;
import androidx.core.graphics.drawable.DrawableCompat;
import app.mirovik.MiroVik;
import app.dralalia.HotSpotPairConsumer;
import hotspot.HotspotManager;
import navigation.PageController;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evsanor.eldoradonewstimes.android.R;

import io.reactivex.disposables.Disposable;

public class HotSpotFloatingButton extends FloatingActionButton {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Receives status updates from the hotspot manager; created once per view and reused for each
     * new subscription.
     */
    public HotSpotPairConsumer statusObserver;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Null until first attach; checked for disposal so that attach and resume never stack a second
     * live subscription.
     */
    public Disposable statusSubscription;

    public HotSpotFloatingButton(Context context) {
        super(context);
        setupListeners(context);
    }

    public HotSpotFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(context);
    }

    public HotSpotFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        MiroVik currentMiroVik = AppContainer.getExistingInstance().getHotspotManager().currentStatus;
        // Draws the current status at once rather than waiting for the stream; updateIcon reads
        // only pair.first.
        updateIcon(new Pair<>(currentMiroVik, Boolean.FALSE));
        if (statusSubscription == null || statusSubscription.isDisposed()){
            statusSubscription = AppContainer.getExistingInstance().getHotspotManager().observeStatus(statusObserver);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Releases the status subscription and the manager's disposables, then unregisters the
        // activity callbacks so paused or resumed activities no longer reach this view.
        statusSubscription.dispose();
        AppContainer.getExistingInstance().getHotspotManager().clearDisposables();
        ((Application) getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onDetachedFromWindow();
    }

    public final void setupListeners(Context context) {
        setOnClickListener(new ButtonClickListener(this, 2));
        statusObserver = new HotSpotPairConsumer(this);
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                // The callbacks see every activity in the application, so each handler acts only
                // for the activity hosting this view.
                if (activity == PageController.findActivity(getContext())) {
                    // Resubscribes only after a pause disposed the subscription; a still-null one
                    // means the view has not attached yet, and attach handles that case.
                    if (statusSubscription != null && statusSubscription.isDisposed()) {
                        statusSubscription = AppContainer.getExistingInstance().getHotspotManager().observeStatus(statusObserver);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == PageController.findActivity(getContext())) {
                    if (statusSubscription != null && !statusSubscription.isDisposed()) {
                        statusSubscription.dispose();
                        AppContainer.getExistingInstance().getHotspotManager().clearDisposables();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        };
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final void updateIcon(Pair<MiroVik, Boolean> pair) {
        AppConfig.AppMode mode = AppContainer.getExistingInstance().getAppConfiguration().appMode;
        // The button never shows in SDK mode or smart edition.
        boolean visible = (!mode.isSdkMode && !mode.isSmartEdition) ;
        // It is also hidden with no pair, a sponsorship of 0 or no network connection.
        if (visible && pair != null && pair.first.sponsorship != 0 && NetworkUtils.isConnected()) {
            HotspotManager manager = AppContainer.getExistingInstance().getHotspotManager();
            MiroVik miroVik = pair.first;
            int color = manager.context.getResources().getColor(R.color.hotspot_inactive);
            int status = miroVik.sponsorship;
            // Sponsorship 4 picks the restricted color, 1 the active color, and any other nonzero
            // value keeps the inactive color.
            if (status == 4) {
                color = manager.context.getResources().getColor(R.color.hotspot_restricted);
            } else if (status == 1) {
                color = manager.context.getResources().getColor(R.color.hotspot_active);
            }
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource.
            Drawable drawable = manager.context.getResources().getDrawable(R.drawable.i_hotspot).mutate();
            DrawableCompat.setTint(drawable, color);
            setImageDrawable(drawable);
            show();
        } else {
            hide();
        }
    }
}
