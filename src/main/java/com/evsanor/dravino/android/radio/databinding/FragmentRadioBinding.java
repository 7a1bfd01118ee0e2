/*
 * Holds every view of the radio player screen as a public final field, so callers can reach each
 * one without looking it up again. Only the constructor fills the fields. RadioBindingInflater,
 * reached through the inflate methods, creates the binding, and getRoot hands back the outermost
 * FrameLayout.
 */
package com.evsanor.dravino.android.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;

import app.player.RadioBindingInflater;

import com.evsanor.dravino.android.view.DotPager;

/** View binding of layout/fragment_radio: the radio player screen. */
public final class FragmentRadioBinding implements ViewBinding {
    /**
     * Outermost view of the layout, and the one getRoot returns.
     */
    public final FrameLayout root;
    public final ViewSwitcher articlePreviewSwitcher;
    public final DotPager dotPager;
    /**
     * Playback control buttons, each an ImageView; the status below is a ProgressBar instead.
     */
    public final ImageView playbackControlNext;
    public final ImageView playbackControlPlay;
    public final ImageView playbackControlPrev;
    public final ImageView playbackControlRewind15;
    public final ImageView playbackControlSkip15;
    public final ImageView playbackControlSpeed;
    public final ProgressBar playbackControlStatus;
    public final LinearLayout radioLoading;
    public final RelativeLayout radioPlaybackContainer;
    public final TextView radioPlaybackLeft;
    public final TextView radioPlaybackPlayed;
    public final SeekBar radioPlaybackProgress;
    public final LinearLayout radioToolbar;
    public final ImageView radioToolbarClose;
    public final TextView radioToolbarCurrentPosition;
    public final ImageView radioToolbarMasthead;
    public final TextView radioToolbarTitle;
    public final ImageView radioToolbarToc;

    /**
     * Takes views already found; it checks none of them, so a null passed in stays null in its
     * field.
     */
    public FragmentRadioBinding(FrameLayout root, ViewSwitcher articlePreviewSwitcher, DotPager dotPager,
            ImageView playbackControlNext, ImageView playbackControlPlay, ImageView playbackControlPrev,
            ImageView playbackControlRewind15, ImageView playbackControlSkip15, ImageView playbackControlSpeed,
            ProgressBar playbackControlStatus, LinearLayout radioLoading, RelativeLayout radioPlaybackContainer,
            TextView radioPlaybackLeft, TextView radioPlaybackPlayed, SeekBar radioPlaybackProgress,
            LinearLayout radioToolbar, ImageView radioToolbarClose, TextView radioToolbarCurrentPosition,
            ImageView radioToolbarMasthead, TextView radioToolbarTitle, ImageView radioToolbarToc) {
        // Plain assignments in field order; the binding does no further work of its own.
        this.root = root;
        this.articlePreviewSwitcher = articlePreviewSwitcher;
        this.dotPager = dotPager;
        this.playbackControlNext = playbackControlNext;
        this.playbackControlPlay = playbackControlPlay;
        this.playbackControlPrev = playbackControlPrev;
        this.playbackControlRewind15 = playbackControlRewind15;
        this.playbackControlSkip15 = playbackControlSkip15;
        this.playbackControlSpeed = playbackControlSpeed;
        this.playbackControlStatus = playbackControlStatus;
        this.radioLoading = radioLoading;
        this.radioPlaybackContainer = radioPlaybackContainer;
        this.radioPlaybackLeft = radioPlaybackLeft;
        this.radioPlaybackPlayed = radioPlaybackPlayed;
        this.radioPlaybackProgress = radioPlaybackProgress;
        this.radioToolbar = radioToolbar;
        this.radioToolbarClose = radioToolbarClose;
        this.radioToolbarCurrentPosition = radioToolbarCurrentPosition;
        this.radioToolbarMasthead = radioToolbarMasthead;
        this.radioToolbarTitle = radioToolbarTitle;
        this.radioToolbarToc = radioToolbarToc;
    }

    /**
     * Satisfies ViewBinding by returning the stored root.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** Inflates layout/fragment_radio; RadioBindingInflater looks up every view. */
    public static FragmentRadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // All view lookups happen in RadioBindingInflater; this only forwards the three arguments
        // unchanged.
        return RadioBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }

    /**
     * Same as the three-argument inflate with a null parent and attachToParent false.
     */
    public static FragmentRadioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
