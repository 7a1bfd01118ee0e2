/*
 * Slide-in navigation panel for the newspaper reader. setItem inflates and binds its views for one
 * issue, wires its buttons to post toolbar events on the event bus, and parks the panel off
 * screen. The panel moves only by changing its horizontal translation: non-archived issues slide
 * between -maxWidth (hidden) and 0 (shown), and archived issues between maxWidth and 0.
 * setScrollProgress, scrollBy, slideTo and animateScroll share one animator field, and each
 * cancels any running animation before acting. loadIssueDetails fills the calendar first from
 * locally stored issues and then from catalog results delivered on the main thread, and
 * onDetachedFromWindow disposes that subscription.
 */
package com.evsanor.dravino.android.newspaperview;

import bus.EventBus;
import compat.ColorKt;
import app.config.AppConfig;
import device.DeviceUtils;
import app.di.AppContainer;
import io.reactivex.disposables.CompositeDisposable;
import app.events.ToolbarItem;
import app.events.ToolbarItem.ReaderToolbarButton;
import io.reactivex.internal.functions.Functions;
import app.issue2.Issue;
import logging.Log2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.catalog2.LatestIssuesRepository;
import app.access.Resource;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.android.material.button.MaterialButton;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.search.SearchView;
import com.evsanor.dravino.android.view.CalendarView;

import java.util.ArrayList;
import java.util.List;

public class NewspaperViewNavigationPanel extends LinearLayout {
    /**
     * Read once when the class loads; on tablets it is the full distance the panel travels.
     */
    public static final int screenWidth = NewspaperView.getNavigationPanelWidth();
    public CalendarView calendarView;
    public TextView titleView;
    public View radioButton, fontButton;
    public View fontIncreaseButton, fontDecreaseButton, moreButton;
    public SearchView searchView;
    public View[] actionViews;
    public View bottomView;
    public Issue issue;
    /**
     * Set on the first loadIssueDetails call, so the calendar is seeded from local issue dates
     * only once per panel.
     */
    public boolean datesLoaded;
    /**
     * Both colors are resolved once in the constructor; updateViewMode paints the selected mode
     * white and the other one in onSecondaryColor.
     */
    public int whiteColor;
    public int onSecondaryColor;
    /**
     * The single running slide animation, or null; every move cancels and clears it first, so two
     * animations never write translationX at once.
     */
    public ObjectAnimator animator;
    public final MyAnimation scrollAnimation;
    /**
     * When false, animateScroll does nothing, so the panel stays where it was released after a
     * drag.
     */
    public boolean autoScrollEnabled;
    /** True while the panel moves by itself; a touch on the reader ends that. */
    public boolean autoScrolling;
    public View favoriteView;
    /**
     * Starts true, so scrollBy, and with it setScrollProgress, ignores all input until something
     * clears it.
     */
    public boolean scrollDisabled = true;
    /**
     * While true, scrollBy only moves the panel; once false, each scrollBy also lets animateScroll
     * settle it.
     */
    public boolean isDragging;
    /**
     * Holds the catalog subscription; it is cleared both before a new load and on detach.
     */
    public final CompositeDisposable disposables;
    public View pageViewButton, textViewButton;
    public View pageViewSelected, textViewSelected;
    public ImageView pageViewIcon, textViewIcon;
    public TextView pageViewLabel, textViewLabel;

    // Target of the "scrollX" property animation, accessed by reflection.
    @Keep
    public class MyAnimation {
        /**
         * Private, so the only instance is the one made in the panel's constructor.
         */
        private MyAnimation() {}
        /**
         * Pointing the animator at this object rather than at the panel means the property name
         * "scrollX" reaches this setter, which moves the panel, instead of the panel's own scroll
         * position.
         */
        public void setScrollX(float value) {
            setTranslationX(value);
        }
    }

    public NewspaperViewNavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        whiteColor = ColorKt.ColorResolver.getColor(getContext(), R.color.white);
        onSecondaryColor = ColorKt.ColorResolver.getColor(getContext(), R.color.colorOnSecondary);

        // View references stay null until setItem inflates the layout, so only these non-view
        // members are ready after construction.
        disposables = new CompositeDisposable();
        scrollAnimation = new MyAnimation();
    }

    // Falls back to the locally known issue dates when the catalog returns none.
    public static void updateCalendarDates(NewspaperViewNavigationPanel panel, Resource<List<Publication2>> publications) {
        // Loading results are ignored, so the calendar keeps its current dates until a final
        // result arrives; any other resource rebuilds the dates, including one with no data.
        if (!(publications instanceof Resource.Loading)) {
            List<IssueDateInfo> data = new ArrayList<>();
            List<Publication2> list = publications.getData();
            // Example: a result with an empty list shows the dates of issues already in the local
            // store rather than an empty calendar.
            if (list == null || list.size() == 0) {
                data = panel.getIssueCatalogDates();
            } else {
                for (Publication2 publication : list) {
                    data.add(new IssueDateInfo(publication));
                }
            }
            // The current issue's date is passed along with the list; the panel's issue and
            // calendar view must already be set by setItem.
            panel.calendarView.setData(panel.issue.getIssueDate(), data, "", false);
            panel.calendarView.refresh();
        }
    }

    private List<IssueDateInfo> getIssueCatalogDates() {
        // Looks up stored issues by the current issue's cid, so issue must be non-null; each
        // stored issue adds one date entry.
        List<Issue> issues = AppContainer.getExistingInstance().getStoreService().getIssues(issue.getCid());
        List<IssueDateInfo> list = new ArrayList<>();
        for (Issue item : issues) {
            list.add(new IssueDateInfo(item.getIssueDate()));
        }
        return list;
    }

    /**
     * Settles the panel after a drag by animating toward the hidden edge for this issue's side.
     * Non-archived issues stay put only when fully shown (0). Archived issues stay put only when
     * fully shown too. Example: maxWidth 1080 and non-archived at -300 animates to
     * -1080.
     */
    public final void animateScroll() {
        int maxWidth = getMaxWidth();

        // The cancel comes before the enabled check, so this call stops a running slide even when
        // auto scroll is off.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        if (!autoScrollEnabled) return;

        // Both branches return only when the panel is fully shown; any other position, even one
        // already at the hidden edge, starts an animation toward the hidden edge.
        if (issue.isArchived()) {
            if (getTranslationX() == 0) return;
        } else {
            if (getTranslationX() == 0) return;
        }

        // Archived panels hide to the right (+maxWidth) and others to the left (-maxWidth); the
        // animator drives MyAnimation.setScrollX, which sets translationX.
        animator = ObjectAnimator.ofFloat(scrollAnimation, "scrollX",
                getTranslationX(), issue.isArchived() ? maxWidth : -maxWidth);

        animator.setDuration(200).setInterpolator(new DecelerateInterpolator());

        // Because of the 200 ms start delay, a scrollBy or setScrollProgress call that arrives
        // within that time cancels the slide before it visibly starts.
        animator.setStartDelay(200);
        animator.start();
    }

    public final void setScrollProgress(float progress) {
        // Progress is clamped to 0..1, where 0 means hidden and 1 means fully shown.
        progress = Math.max(0, Math.min(1, progress));

        setVisibility(View.VISIBLE);

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        final int maxWidth = getMaxWidth();
        // This is the target for a left-hiding panel: with maxWidth 1080 and progress 0.25, -1080
        // + 270 = -810.
        final float translationX = -maxWidth + maxWidth * progress;
        // scrollBy applies its delta with the opposite sign on each side, so each branch passes
        // the delta that lands on the target. Archived at 300: the delta is 300 + (-810) = -510,
        // and scrollBy sets 300 - (-510) = 810. Non-archived at -300: the delta is -810 - (-300) =
        // -510, and scrollBy sets -810.
        if (issue.isArchived()) {
            scrollBy(getTranslationX() + translationX);
        } else {
            scrollBy(translationX - getTranslationX());
        }
    }

    public final void scrollBy(float deltaPixels) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // After cancelling, this returns with no movement while scrollDisabled is true, which is
        // the initial state.
        if  (scrollDisabled) {
            return;
        }

        final int maxWidth = getMaxWidth();

        // A positive delta moves the panel toward shown on both sides: archived panels subtract it
        // within 0..maxWidth and others add it within -maxWidth..0. Example with maxWidth 1080:
        // archived at 500 with delta 200 goes to 300, and non-archived at -1000 with delta -200
        // clamps to -1080.
        if (issue.isArchived()) {
            setTranslationX(Math.min(maxWidth, Math.max(0, getTranslationX() - deltaPixels)));
        } else {
            setTranslationX(Math.max(-maxWidth, Math.min(0, getTranslationX() + deltaPixels)));
        }

        // Outside a drag, each move hands control to animateScroll, which slides the panel hidden
        // unless it sits at 0.
        if (!isDragging) {
            animateScroll();
        }
    }

    public final void postActionEvent(final ReaderToolbarButton action) {
        // Panel buttons do not act themselves; listeners on the event bus handle the posted
        // ToolbarItem.
        EventBus.instance.post((new ToolbarItem(action)));
    }

    private AppConfig getAppConfiguration() {
        return AppContainer.getExistingInstance().getAppConfiguration();
    }

    public void slideTo(boolean visible, int animationTime) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        final int maxWidth = getMaxWidth();
        float translationX;
        // Visible means translation 0; hidden means the same side-dependent edge that
        // animateScroll uses.
        if (visible) {
            translationX = 0;
        } else {
            translationX = issue.isArchived() ? maxWidth : -maxWidth;
        }

        // If the panel is already at the target nothing is animated, but any running animation was
        // still cancelled above.
        if (getTranslationX() != translationX) {
            // An animationTime of 0 or less jumps straight to the target.
            if (animationTime > 0) {
                animator = ObjectAnimator.ofFloat(scrollAnimation, "scrollX",
                        getTranslationX(), translationX);
                animator.setDuration(animationTime).setInterpolator(new DecelerateInterpolator());
                animator.start();
            } else {
                setTranslationX(translationX);
            }
        }

        // Hiding the panel drops the search field's focus; searchView is bound only on tablets, so
        // it can be null here.
        if (!visible && searchView != null) {
            searchView.clearFocus();
        }
    }

    public void slideOut() {
        // Used by the back button and phone title taps to slide the panel hidden over 200 ms.
        slideTo(false, 200);
    }

    public int getMaxWidth() {
        // Tablets slide by the panel's own width, while phones slide by the full screen width,
        // which is read on each call so a rotation is picked up.
        if (DeviceUtils.isTablet()) {
            return screenWidth;
        }

        return DeviceUtils.getScreenSize(getContext()).x;
    }

    public CalendarView getCalendarView() {
    	return calendarView;
    }

    public View getMoreView() {
        return moreButton;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public void setAutoScrollEnabled(boolean enabled) {
        autoScrollEnabled = enabled;
    }

    public final void loadIssueDetails(final LatestIssuesRepository modifier) {
        // With no issue there is nothing to look up; setItem must run first, and it also binds
        // calendarView.
        if (issue == null) return;

        // Local dates go in first, so the calendar has content before the catalog answers.
        if (!datesLoaded) {
            datesLoaded = true;
            List<IssueDateInfo> data = getIssueCatalogDates();
            calendarView.setData(issue.getIssueDate(), data, "", false);
            calendarView.refresh();
        }

        // Clearing disposes the previous subscription, so repeated calls never leave two
        // subscriptions updating the calendar.
        disposables.clear();

        Service service = AppContainer.getExistingInstance().getServiceManager().getService(issue.getServiceName());
        // The catalog key is the issue's service paired with its cid, and the same key is used for
        // the subject and for the first-page request.
        Pair catalogResult = new Pair<>(service, issue.getCid());
        Observable observable = modifier.issueSubject(catalogResult);
        modifier.loadFirstPage(catalogResult, null);

        // The work is subscribed on the io scheduler, and results reach updateCalendarDates on the
        // main thread; errors are only logged and leave the calendar unchanged.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> updateCalendarDates(this, (Resource<List<Publication2>>) result),
                        error -> Log2.error((Throwable) error),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
    }

    public final void updateViewMode(boolean isPageView) {
        if (isPageView) {
            pageViewIcon.setColorFilter(whiteColor);
            textViewIcon.setColorFilter(onSecondaryColor);
            pageViewLabel.setTextColor(whiteColor);
            textViewLabel.setTextColor(onSecondaryColor);
        } else {
            pageViewIcon.setColorFilter(onSecondaryColor);
            textViewIcon.setColorFilter(whiteColor);
            pageViewLabel.setTextColor(onSecondaryColor);
            textViewLabel.setTextColor(whiteColor);
        }

        // INVISIBLE rather than GONE keeps both indicators' space, so the row does not shift when
        // the mode changes.
        pageViewSelected.setVisibility(isPageView ? View.VISIBLE : View.INVISIBLE);
        textViewSelected.setVisibility(isPageView ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onDetachedFromWindow() {
        // clear, not dispose, keeps the container usable if the panel is attached again and
        // reloads.
        disposables.clear();

        // Cancelling stops the animator from writing translationX to a detached view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The bottom spacer is resized to the navigation bar height on every changed layout;
        // bottomView is bound in setItem, which must therefore run before layout.
        if (changed) {
            bottomView.getLayoutParams().height = DeviceUtils.getNavigationBarHeight(getContext());
        }
        // On phones the hide distance is the screen width, so after a layout change a panel that
        // is not fully shown snaps to the new hidden edge without animation.
        if (changed && !DeviceUtils.isTablet() && getTranslationX() != 0) {
            slideTo(false, 0);
        }
    }

    public void setActionVisibility(ReaderToolbarButton action, boolean visible) {
        // Actions with no matching button are ignored; GONE removes the button's space from the
        // row.
        if (ReaderToolbarButton.Radio.equals(action)) {
            radioButton.setVisibility(visible ? VISIBLE : GONE);
        } else if (ReaderToolbarButton.Font.equals(action)) {
            fontButton.setVisibility(visible ? VISIBLE : GONE);
        } else if (ReaderToolbarButton.FontIncrease.equals(action)) {
            fontIncreaseButton.setVisibility(visible ? VISIBLE : GONE);
        } else if (ReaderToolbarButton.FontDecrease.equals(action)) {
            fontDecreaseButton.setVisibility(visible ? VISIBLE : GONE);
        } else if (ReaderToolbarButton.More.equals(action)) {
            moreButton.setVisibility(visible ? VISIBLE : GONE);
        } else if (ReaderToolbarButton.PageView.equals(action)) {
            pageViewButton.setVisibility(visible ? VISIBLE : GONE);
        } else if (ReaderToolbarButton.TextView.equals(action)) {
            textViewButton.setVisibility(visible ? VISIBLE : GONE);
        } else if (ReaderToolbarButton.Favorites.equals(action)) {
            favoriteView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * While content is open over the page the page-navigation buttons (page view, text view,
     * radio, favorite) are disabled; null buttons (not in this layout) are skipped.
     */
    public void setControlsEnabled(boolean enabled) {
        View[] buttons = {pageViewButton, textViewButton, radioButton, favoriteView};
        for (View button : buttons) {
            if (button != null) {
                button.setEnabled(enabled);
            }
        }
    }

    public void setIsFavorite(boolean isFavorite) {
        // The favorite control is either an icon, which swaps drawables, or a text button, which
        // switches between the follow and following labels and colors; any other view type is left
        // unchanged.
        if (favoriteView instanceof ImageView) {
            ((ImageView) favoriteView).setImageResource(isFavorite ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty);
        } else if(favoriteView instanceof MaterialButton) {
            MaterialButton buttonFollow = (MaterialButton) favoriteView;
            if (isFavorite) {
                buttonFollow.setText(getResources().getString(R.string.following));
                buttonFollow.setTextColor(getResources().getColor(R.color.colorOnSecondary));
            } else {
                buttonFollow.setText(getResources().getString(R.string.follow));
                buttonFollow.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    public void setTitle(String name) {
        titleView.setText(name);
    }

    public void setItem(Issue issue) {
        // The issue is stored first because the tablet back button choice and the closing slideTo
        // both read it.
        this.issue = issue;

        // The layout is inflated here, not in the constructor, so every view field stays null
        // until this method runs.
        LayoutInflater.from(getContext()).inflate(R.layout.newspaper_view_navigation_panel, this);

        bottomView = findViewById(R.id.bottomView);

        View w = findViewById(R.id.statusDummy);
        w.getLayoutParams().height = DeviceUtils.getStatusBarHeight(getContext());
        // The status bar spacer is shown only on tablets with a transparent status bar; everywhere
        // else it is GONE.
        w.setVisibility((DeviceUtils.isTablet() && AppContainer.getExistingInstance().getUserSettings().transparentStatusBar) ? View.VISIBLE : View.GONE);

        findViewById(R.id.topTablet).setVisibility(DeviceUtils.isTablet() ? VISIBLE : GONE);

        if (DeviceUtils.isTablet()) {
            // Right-to-left issues use the right-hand back button, matching the panel hiding to the
            // right.
            ImageView back = (ImageView) findViewById(issue.layout != null && issue.layout.isRightToLeft() ? R.id.backRight : R.id.back);
            back.setOnClickListener(e -> slideOut());
        }

        if (DeviceUtils.isTablet()) {
            searchView = (SearchView) findViewById(R.id.search);
            searchView.inflateViews();
        }

        calendarView = (CalendarView) findViewById(R.id.calendarView);

        // Tablets and phones use different title views; only the phone title is clickable, and a
        // tap on it hides the panel.
        if (DeviceUtils.isTablet()) {
            titleView = (TextView) findViewById(R.id.txtTitle);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView = (TextView) findViewById(R.id.txtTitlePhone);
            View titlePhone = findViewById(R.id.titlePhone);
            titlePhone.setVisibility(VISIBLE);
            titlePhone.setOnClickListener(v -> slideOut());
        }

        radioButton = findViewById(R.id.radio);
        radioButton.setOnClickListener(v -> {
            postActionEvent(ReaderToolbarButton.Radio);
        });
        favoriteView = findViewById(R.id.favorite);
        fontButton = findViewById(R.id.font);
        fontButton.setOnClickListener(v -> postActionEvent(ReaderToolbarButton.Font));
        fontIncreaseButton = findViewById(R.id.font_increase);
        fontIncreaseButton.setOnClickListener(v -> postActionEvent(ReaderToolbarButton.FontIncrease));
        fontDecreaseButton = findViewById(R.id.font_decrease);
        fontDecreaseButton.setOnClickListener(v -> postActionEvent(ReaderToolbarButton.FontDecrease));
        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(v -> postActionEvent(ReaderToolbarButton.More));

        // These five buttons start hidden just below; setActionVisibility shows them one at a
        // time.
        actionViews = new View[] {radioButton, fontButton, fontDecreaseButton, fontIncreaseButton, moreButton};

        pageViewButton = findViewById(R.id.page_view_button);
        textViewButton = findViewById(R.id.text_view_button);
        textViewButton.setContentDescription(getContext().getString(R.string.text_view_desc));
        pageViewSelected = findViewById(R.id.page_view_selected);
        textViewSelected = findViewById(R.id.text_view_selected);
        pageViewIcon =  findViewById(R.id.icPageView);
        textViewIcon = findViewById(R.id.icTextView);
        pageViewLabel = findViewById(R.id.txtPageView);
        textViewLabel = findViewById(R.id.txtTextView);

        View exitView = findViewById(R.id.exit_pr);
        // The exit button starts hidden; a tap posts a full-exit navigation event, and its label
        // comes from the app configuration's sdkModeOptions.
        exitView.setVisibility(GONE);
        exitView.setOnClickListener(e -> {
            EventBus.instance.post(new NavigationActionEvent(null,
                    NavigationAction.RETURN_TO_READER,
                    Direction.FULL_EXIT));
        });
        ((TextView)exitView.findViewById(R.id.exit_pr_text)).setText(getAppConfiguration().sdkModeOptions.exitButtonText);

        for (View actionView : actionViews)
            actionView.setVisibility(GONE);

        // Page view starts as the selected mode, and the favorite starts as not set.
        updateViewMode(true);

        pageViewButton.setOnClickListener(v -> {
            postActionEvent(ReaderToolbarButton.PageView);
        });
        textViewButton.setOnClickListener(v -> {
            postActionEvent(ReaderToolbarButton.TextView);
        });
        favoriteView.setOnClickListener(v -> {
            postActionEvent(ReaderToolbarButton.Favorites);
        });
        setIsFavorite(false);

        // Sized here as well as in onLayout, so the spacer is correct before the first layout
        // pass.
        bottomView.getLayoutParams().height = DeviceUtils.getNavigationBarHeight(getContext());
        // The panel ends hidden at its side's edge at once, with no animation.
        slideTo(false, 0);
    }
}
