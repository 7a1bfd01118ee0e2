/*
 * Reader toolbar for the page view. The constructor inflates its layout and binds its controls,
 * checking most of them for null because a layout may leave them out. It wires them to post
 * ToolbarItem or other events on the event bus, post Router actions, or call the activity's back
 * handling. setItem must then receive a non-null issue: it stores the issue, adjusts alignment on
 * tablets, picks a masthead for the theme, builds the date text and shows the page position
 * through updateTitle, which later calls can repeat.
 */
package com.evsanor.dravino.android.newspaperview;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.pageslider.PageSliderCompact;
import com.evsanor.dravino.android.search.SearchView;

import bus.EventBus;
import compat.ColorKt;
import device.DeviceUtils;
import app.events.ToolbarItem;
import app.events.ToolbarItem.ReaderToolbarButton;
import app.issue2.Issue;
import logging.Log2;
import app.issue.Page;
import theme.ThemeUtils;

import java.io.File;
import java.util.Locale;

public class PageViewToolbar extends RelativeLayout  {

    public final TextView titleView;
    public final ImageView mastheadView;
    public final TextView positionView;
    public final SearchView searchView;
    public final PageSliderCompact pageSlider;
    public View bottomBar;
	public final ImageView pageModeButton;
	/**
	 * Localized issue date built in setItem; updateTitle puts it before the page position, or
	 * shows it alone.
	 */
	public String dateText;
	public static final int defaultOffset = 0;

	public final View switchToSfBlankSpace;
	public final ImageView bookmarkButton;
	public final ImageView shareButton;
	public final ImageView switchToSfButton;
	public final ImageView listenButton;
	/** The read-aloud (speak) action; null in layouts without one. */
	public final ImageView speakButton;
	public final View topBar;
    /**
     * Must be set through setItem before updateTitle runs, because updateTitle reads the issue's
     * layout and scale.
     */
    public Issue issue;

    public PageViewToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.page_view_toolbar, this);

		topBar = findViewById(R.id.pageViewToolbarTop);

		searchView = (SearchView)findViewById(R.id.searchView);

		// The search view starts collapsed to its icon.
		if (searchView != null)	{
			searchView.setIconifiedByDefault(true);
		}

		titleView = (TextView)findViewById(R.id.title);

		mastheadView = findViewById(R.id.title_masthead);
		positionView = findViewById(R.id.title_current_position);

		pageSlider = findViewById(R.id.pageSliderCompact);

		pageModeButton = findViewById(R.id.icPageMode);
		if (pageModeButton != null) {
			// The page mode control posts a DoubleClickEvent with -1, -1 coordinates instead of a
			// toolbar event.
			pageModeButton.setOnClickListener(v -> EventBus.instance.post(new DoubleClickEvent(-1, -1)));
		}

		View moreView = findViewById(R.id.icMore);
		if (moreView != null) {
			moreView.setOnClickListener(v -> {
				postActionEvent(ReaderToolbarButton.More, v);
			});
		}
        // Tablets get a home button and a button that opens the page slider, while phones get a
        // back button; each back action uses the activity's back handling and does nothing if the
        // context is not an Activity.
        if(DeviceUtils.isTablet()) {
            View homeView = findViewById(R.id.icHome);
            if (homeView != null) {
                homeView.setOnClickListener(v -> {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                });
            }

            if(findViewById(R.id.icPageSlider) != null) {
                findViewById(R.id.icPageSlider).setOnClickListener(v -> {
                    pageSlider.setOpen(true);
                });
            }
        }else{
            View backView = findViewById(R.id.back);
            if (backView != null) {
                backView.setOnClickListener(v -> {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                });
            }
        }

        bottomBar = findViewById(R.id.bottom);
		View tocView = findViewById(R.id.tools_toc);
		if (tocView != null) {
			tocView.setOnClickListener(e -> pageSlider.setOpen(true));
		}

		listenButton = findViewById(R.id.iv_tools_listen);
		if (listenButton != null) {
			// The listen and switch buttons post Router actions rather than event bus events.
			listenButton.setOnClickListener(e -> Router.postAction(RouterActionId.GoToNextStory));
		}

		// Bound here but given no click listener.
		speakButton = findViewById(R.id.tools_speak);

		switchToSfButton = findViewById(R.id.tools_switch_to_sf);
		if (switchToSfButton != null) {
			switchToSfButton.setOnClickListener(e -> {
				Router.postAction(RouterActionId.TurnReflowModeOn);
			});
		}

		switchToSfBlankSpace = findViewById(R.id.tools_switch_to_sf_blank_space);

		View toolsMoreView = findViewById(R.id.tools_more);
		if (toolsMoreView != null) {
			toolsMoreView.setOnClickListener(v -> {
				postActionEvent(ReaderToolbarButton.More, v);
			});
		}

		shareButton = findViewById(R.id.tools_share);
		if (shareButton != null) {
			shareButton.setOnClickListener(v -> {
				postActionEvent(ReaderToolbarButton.Share, v);
			});
		}

		bookmarkButton = findViewById(R.id.tools_bookmark);
		if (bookmarkButton != null) {
			bookmarkButton.setOnClickListener(v -> {
				EventBus.instance.post(new ToggleBookmarkEvent());
			});
		}

        // Starts with the double-page icon, because false selects i_doublepage in setDoublePage.
        setDoublePage(false);
    }

    public final void setBackButton() {
        // Turns the tablet home button into a back arrow with back handling and a spoken
        // description; a layout without icHome is left unchanged.
        ImageView iv =  findViewById(R.id.icHome);
        if(iv!= null) {
            iv.setImageDrawable(ColorKt.DrawableResolver.getDrawable(getContext(), R.drawable.ic_arrow_back_black_24dp));
            iv.setOnClickListener(v -> {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
            iv.setContentDescription(getContext().getString(R.string.back_desc));
        }
    }

    /**
     * Hides the actions that open page navigation (the page slider and table of contents
     * buttons), for a reader that has no navigation panel to show.
     */
    public final void hideNavigationActions() {
        View sliderView = findViewById(R.id.icPageSlider);
        if (sliderView != null) {
            sliderView.setVisibility(View.GONE);
        }
        View tocView = findViewById(R.id.tools_toc);
        if (tocView != null) {
            tocView.setVisibility(View.GONE);
        }
    }

    public final void postActionEvent(final ReaderToolbarButton action, View button) {
        // The tapped view is sent along with the action.
        EventBus.instance.post((new ToolbarItem(action, button)));
    }

    public void setTitle(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }

	public void setMastHead(File mastheadFile) {
		if (mastheadView != null) {
			// Any failure, including a null file, logs the error and falls back to the text title;
			// on success the title is hidden.
			try {
				mastheadView.setImageBitmap(BitmapFactory.decodeFile(mastheadFile.getAbsolutePath()));
				mastheadView.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.GONE);
			} catch (Throwable w) {
				Log2.error(w);
				mastheadView.setVisibility(View.GONE);
				titleView.setVisibility(View.VISIBLE);
			}
		}
	}

    public final void updateTitle(boolean doublePage) {
		if (positionView != null) {
			positionView.setVisibility(VISIBLE);
			// With no pages, the position line shows only the date text.
			if (issue.layout != null && issue.layout.getPages(false) != null && issue.layout.getPages(false).size()> 0) {
				// issue.scale is used as a one-based page index, so 1 selects the first page, and
				// it must lie within 1..page count.
				Page page = issue.layout.getPages(false).get(issue.scale-1);
				// The first and last pages always show alone, even in double-page mode; only
				// middle pages show as a spread.
				if (doublePage && !page.isFirstPage() && !page.isLastPage()) {
					String sday;
					if (issue.layout.isRightToLeft()) {
						// Right-to-left issues list the spread in reverse order, e.g. page.number 4
						// gives 5 then 4 instead of 4 then 5.
						sday =  String.format(getContext().getString(R.string.title_page_spread), page.number + 1, page.number, issue.getIssueNumber());
					} else {
						sday = String.format(getContext().getString(R.string.title_page_spread), page.number, page.number + 1, issue.getIssueNumber());
					}
					// A non-empty date is joined in front of the position text with a middle dot.
					positionView.setText(TextUtils.isEmpty(dateText) ? sday : String.format("%1$s \u00b7 %2$s", dateText, sday));
				} else {
					String sday = String.format(getContext().getString(R.string.title_page), page.number, issue.getIssueNumber());
					positionView.setText(TextUtils.isEmpty(dateText) ? sday : String.format("%1$s \u00b7 %2$s", dateText, sday));
				}
				// Showing a position also finishes closing the page slider.
				if (pageSlider != null)
					pageSlider.finishClose();
			} else {
				positionView.setText(dateText);
			}
		}
    }

    public void setTopVisibility(boolean visible) {
        // INVISIBLE keeps the top bar's space, unlike the GONE used for the bottom bar and the
        // slider.
        topBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

	public void setBottomVisibility(boolean visible) {
    	setBottomVisibility(visible, visible);
	}

    /**
     * The first flag drives the bottom bar and the second drives the page slider; the one-argument
     * form sets both the same way.
     */
    public void setBottomVisibility(boolean topVisible, boolean bottomVisible) {
        if  (bottomBar != null) {
            bottomBar.setVisibility(topVisible ? View.VISIBLE : View.GONE);
        }
        if (pageSlider != null){
            pageSlider.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
        }
    }

	public void setDoublePage(boolean singlePage) {
    	if (pageModeButton != null) {
			// true shows the single-page icon and false the double-page one.
			pageModeButton.setImageResource(singlePage ? R.drawable.i_singlepage : R.drawable.i_doublepage);
    	}
	}

	public void setDoublePageVisibility(boolean visible) {
    	if (pageModeButton != null) {
			pageModeButton.setVisibility(visible ? VISIBLE : GONE);
    	}
	}

    /**
     * The issue must be non-null. On tablets, which element is pinned to the right depends on
     * whether the issue reads right to left.
     */
    public void setItem(Issue issue) {
        this.issue = issue;
        // On left-to-right tablets the top-right group is pinned to the right; on right-to-left
        // tablets the home button is pinned there instead, and phones change nothing.
        if(DeviceUtils.isTablet() && !(issue.layout != null && issue.layout.isRightToLeft())) {
            View homeView = findViewById(R.id.pageViewToolbarTopRight);
            if (homeView != null) {
                ((LayoutParams) homeView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
        else if(DeviceUtils.isTablet() && issue.layout != null && issue.layout.isRightToLeft()) {
            View homeView = findViewById(R.id.icHome);
            if (homeView != null) {
                ((LayoutParams) homeView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
        // Dark themes use the white masthead and light themes the color one; if the matching file
        // does not exist, the text title stays.
        boolean darkTheme = ThemeUtils.isDarkTheme(getContext());
    	if (this.issue.getWhiteMastheadFile().exists() && darkTheme) {
    		setMastHead(this.issue.getWhiteMastheadFile());
    	} else if (this.issue.getColorMastheadFile().exists() && !darkTheme) {
    		setMastHead(this.issue.getColorMastheadFile());
    	}
		// The date is formatted with the date_format_1 pattern in the default locale, then the
		// title is first shown in single-page form.
		dateText = this.issue.getLocalized(getResources().getString(R.string.date_format_1), Locale.getDefault());
		updateTitle(false);
    }

    public SearchView getSearchView() {
        return searchView;
    }

    /** What the toolbar knows of the open issue; the reader fills it in, then calls update(). */
    public static final class State {
        /** The issue's article layout is loaded, so the text view and search can be used. */
        public boolean layoutAvailable;
    }

    /**
     * One mutable instance for the toolbar's lifetime; changes to it take effect only when
     * update() runs.
     */
    public final State state = new State();

    public final State getState() {
        return state;
    }

    /** Applies the state: the text view button and the search work only with the article layout. */
    public final void update() {
        if (switchToSfButton != null) {
            switchToSfButton.setEnabled(state.layoutAvailable);
        }
        if (searchView != null) {
            searchView.setEnabled(state.layoutAvailable);
        }
    }

}
