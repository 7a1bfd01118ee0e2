/*
 * Shows an issue's pages as a horizontal strip of spread thumbnails beside a list of sections,
 * which is horizontal on tablets and vertical on phones, and keeps the two lists scrolled in
 * proportion. setDocument fills the shared controller with section groups, spread items and
 * section labels, then installs both adapters. The list the user drives is recorded in
 * activeRecycler, and each scroll listener maps that list's offset onto the other through the
 * ratio of the page strip's scroll range to the section list's content size. On tablets
 * updateLabel moves a floating section title over the visible spread. Attaching registers
 * configuration and memory callbacks; detaching stops loading, releases resources and drops both
 * adapters, after which isReady returns false.
 */
package com.evsanor.dravino.android.pageslider;

import app.di.AppContainer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ComponentCallbacksAdapter;
import app.ui.ViewUtils;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;

import hub.AllResultsObserver;
import hub.HubFragment;

import app.category.DelayedTask;

import ep.odyssey.PdfDocument;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.handlers2.DeferredRunnable;
import app.handlers2.NewspaperViewRef;
import app.handlers2.SwitchRunnable;

import app.pageslider.PageLabel;
import app.pageslider.PageSliderAdapter;
import app.pageslider.PageSliderSectionAdapter;
import app.pageslider.PageSliderItem;
import app.pageslider.PageSliderTouchListener;
import app.pageslider.PageSliderTouchTracker;
import app.pageslider.PageViewHolder;
import app.pageslider.ScrollToPageRunnable;
import app.pageslider.SectionClickListener;
import app.pageslider.SectionViewHolder;

import app.issue.Page;

import app.issue2.Issue;

import files.FileIo;

import profile.ProfileState;


import app.account.details.ClickHandler;
import app.account.details.NavigationClickListener;
import app.account.details.SwitchClickListener;
import app.account.details.ToolbarClickListener;

public class PageSliderView extends RelativeLayout {

    public static final int NO_OFFSET = 0;

    /**
     * The slider's own controller: it knows the view that owns it, so loaded pages are refreshed
     * through that view's handler and lists.
     */
    public static final class SliderController extends PageSliderController {
        /**
         * Assigned from a field initializer of PageSliderView, so it refers to a view whose
         * constructor body has not run yet and whose final fields such as sectionView are still
         * null at that moment.
         */
        public final PageSliderView owner;

        public SliderController(PageSliderView owner) {
            this.owner = owner;
        }
    }
    /**
     * Bound in the constructor to either the tablet's horizontal list or the phone's vertical one;
     * the scroll math tells the two apart by the layout manager's orientation, not by the device
     * check.
     */
    public final RecyclerView sectionView;
    /**
     * One adapter position per PageSliderItem, which is a spread of a left page and an optional
     * right page.
     */
    public final RecyclerView pageView;
    public final PageSliderController controller = new SliderController(this);
    /**
     * Set from outside; setOpen updates the host's slider-hidden state and toolbars only while
     * this is non-null, and detaching clears it.
     */
    public NewspaperViewRef newspaperHost;
    /**
     * Read once from user settings at construction; when false the strip's parent is hidden and
     * getPagesHeight leaves out the thumbnail height.
     */
    public final boolean thumbnailsEnabled;
    /**
     * Holds pageView, sectionView or null. syncScroll pushes the page offset to the sections only
     * when this is pageView, and syncSectionToPages pushes the other way only when it is
     * sectionView, so the programmatic scroll of the follower list, which fires its own listener
     * too, does not push back.
     */
    public View activeRecycler;
    public TextView sectionLabel;
    /**
     * Five density-independent pixels, e.g. 10 px at density 2.0; updateLabel keeps this gap
     * between the section label and a page of another section.
     */
    public final int spacingPx;
    /**
     * Weak so a recycled holder is not kept alive; highlightPage restores its title alphas before
     * switching to a new holder.
     */
    public WeakReference<PageViewHolder> highlightedHolder;
    public final ComponentCallbacksAdapter configListener = new ComponentCallbacksAdapter() {
        @Override
        public final void onConfigurationChanged(Configuration newConfig) {
            PageSliderView view = PageSliderView.this;
            // controller.closed holds the last argument setOpen accepted, so sections are
            // re-measured for the new screen size only while the slider has been opened.
            if (view.isReady()) {
                if (view.controller.closed) {
                    PageSliderSectionAdapter adapter = (PageSliderSectionAdapter) view.sectionView.getAdapter();
                    adapter.measureSections();
                    adapter.notifyDataSetChanged();
                    // Posted 200 ms later on this view's queue, after the section adapter has
                    // rebound.
                    PageSliderView.this.postDelayed(new AllResultsObserver(PageSliderView.this, 3), 200);
                }
            }
        }

        @Override
        public final void onTrimMemory(int level) {
            // Any trim level empties the whole bitmap cache; the eviction is synchronized on the
            // cache object itself.
            PageSliderController controller = PageSliderView.this.controller;
            synchronized (controller.bitmapCache) {
                controller.bitmapCache.evictAll();
            }
        }
    };
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    public Handler handler = new Handler();
    /**
     * Volatile because it may be read off the main thread; once detach sets it, setOpen takes its
     * early-return branch.
     */
    public volatile boolean closing;

    public PageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Needs the application container to exist already, since the constructor reads user
        // settings from it.
        thumbnailsEnabled = AppContainer.getExistingInstance().getUserSettings().showPageThumbnails;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root adds the layout's children to it; every findViewById
        // below depends on that.
        inflater.inflate(getLayout(), this);

        setOnClickListener(SectionClickListener.INSTANCE);

        // Back button and hide page slider button
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView hide = (ImageView) findViewById(R.id.hide_page_slider);
        if (back != null) {
            // The back button shows only on tablets; a layout without it is tolerated through the
            // null check.
            back.setVisibility(isTablet() ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new ToolbarClickListener(this, 6));
        }
        if (hide != null) {
            hide.setOnClickListener(new NavigationClickListener(this, 4));
        }

        setFocusable(true);

        spacingPx = (int) (5 * DeviceUtils.density);

        sectionLabel = (TextView) findViewById(R.id.txtSection);

        boolean tablet = isTablet();
        if (tablet) {
            View sectionParent = findViewById(R.id.sectionViewParent);
            if (sectionParent != null) {
                sectionParent.setVisibility(View.VISIBLE);
            }
            // Unlike back and hide, the tablet ids sectionView, btnSectionPrev and btnSectionNext
            // are dereferenced without null checks, so the tablet layout must contain them.
            sectionView = (RecyclerView) findViewById(R.id.sectionView);
            sectionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            View btnPrevious = findViewById(R.id.btnSectionPrev);
            btnPrevious.setOnClickListener(new ClickHandler(this, 4));

            View btnNext = findViewById(R.id.btnSectionNext);
            btnNext.setOnClickListener(new SwitchClickListener(this, 4));
        } else {
            // Phones use a separate vertical section list that is made visible here.
            sectionView = (RecyclerView) findViewById(R.id.sectionViewPhone);
            sectionView.setVisibility(View.VISIBLE);
            sectionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Insets let the first and last sections scroll up to the list's middle line, which
            // getSectionScroll measures against.
            sectionView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                    // Top inset of item 0 is half the measured height minus 44 dp and bottom inset
                    // of the last item is half the height; e.g. height 800 px at density 2 gives
                    // 400 - 88 = 312 px above and 400 px below.
                    outRect.set(
                            0,
                            position == 0 ? (int) (sectionView.getMeasuredHeight() / 2f - (int) (44 * DeviceUtils.density)) : 0,
                            0,
                            position == sectionView.getAdapter().getItemCount() - 1 ? (int) (sectionView.getMeasuredHeight() / 2f) : 0
                    );
                }
            });
        }

        View pageParent = findViewById(R.id.pageViewParent);
        // The strip height is set before the thumbnail check, so it stays fixed even when the
        // parent is then hidden.
        pageParent.getLayoutParams().height = PageSliderView.this.getPagesHeight();
        if (!thumbnailsEnabled) {
            pageParent.setVisibility(View.GONE);
        }
        pageView = (RecyclerView) findViewById(R.id.pageView);
        pageView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pageView.addItemDecoration(createItemDecoration());
        // Any strip scroll, user or programmatic, runs syncScroll, which also refreshes the tablet
        // label.
        pageView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                PageSliderView.this.syncScroll();
            }
        });

        pageView.setOnTouchListener(new PageSliderTouchListener(this));

        // Section scrolls drive the page strip and then rescale the phone's section items.
        sectionView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                syncSectionToPages(PageSliderView.this);
                refreshSectionItems();
            }
        });
        sectionView.setOnTouchListener(new PageSliderTouchTracker(this));
    }

    /**
     * Static helper taking the view explicitly; it does nothing unless the section list is the
     * active one and both adapters hold items.
     */
    public static void syncSectionToPages(PageSliderView view) {
        if (view.sectionView != view.activeRecycler || !view.isReady()) {
            return;
        }
        PageSliderAdapter adapter = (PageSliderAdapter) view.pageView.getAdapter();
        // Page pixels per section pixel: e.g. total strip width 10000, visible width 1000 and
        // section content 3000 give a ratio of 3.0, so a section scroll of 500 maps to a page
        // scroll of 1500.
        float pagesOverSections = (adapter.totalWidth - view.getPagesWidth()) * 1f / view.getSectionContentSize();
        int pageScroll = (int) (view.getSectionScroll() * pagesOverSections);

        // Walks spread widths until one ends at or past the target; with 800 px spreads, item 1
        // ends at 1600 >= 1500, so it is scrolled to with offset 800 - 1500 = -700.
        int cumulative = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PageSliderItem item = adapter.getItem(i);
            int nextCumulative = cumulative + item.totalWidth();
            if (nextCumulative >= Math.abs(pageScroll)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.pageView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(i, cumulative - pageScroll);
                break;
            }
            cumulative = nextCumulative;
        }

        // Queued on this view after the scroll request, so it runs on a later main-loop pass.
        view.post(new DeferredRunnable(view, 2));
    }

    /**
     * Rebuilds the strip's absolute horizontal offset: widths of all items before the first
     * visible one plus how far that item's left edge lies off-screen.
     */
    private int getPageViewScrollX() {
        if (!isReady()) {
            return 0;
        }
        PageSliderAdapter adapter = (PageSliderAdapter) pageView.getAdapter();
        int scrollX = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) pageView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        for (int i = 0; i < firstVisiblePosition; i++) {
            scrollX += adapter.getItem(i).totalWidth();
        }
        if (firstVisiblePosition >= 0) {
            RecyclerView.ViewHolder holder = pageView.findViewHolderForAdapterPosition(firstVisiblePosition);
            if (holder != null) {
                scrollX += Math.abs(holder.itemView.getLeft());
                // Item 0 has a leading gap from PageSpacingDecoration; with gap 30, a left edge at
                // 10 gives |10 - 30| = 20, while a negative left edge adds the gap on top.
                if (firstVisiblePosition == 0) {
                    if (holder.itemView.getLeft() >= 0) {
                        scrollX = Math.abs(holder.itemView.getLeft() - adapter.getItem(0).gap);
                    } else {
                        scrollX += adapter.getItem(0).gap;
                    }
                }
            }
        }
        return Math.max(0, scrollX);
    }

    private int getPagesWidth() {
        // Before layout the width is 0, so the screen width stands in for it.
        int pagesWidth = pageView.getWidth();
        if (pagesWidth <= 0)
            pagesWidth = DeviceUtils.getScreenSize(getContext()).x;

        return pagesWidth;
    }

    private int getSectionContentSize() {
        PageSliderSectionAdapter adapter = (PageSliderSectionAdapter) sectionView.getAdapter();
        // totalHeight is the section list's full length along its scroll axis, whichever
        // orientation it has.
        int contentSize = adapter.totalHeight;
        LinearLayoutManager llm = (LinearLayoutManager) sectionView.getLayoutManager();
        boolean horizontal = llm.getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            // A horizontal list can scroll only its length minus its visible width.
            contentSize -= sectionView.getWidth();
        }
        // When the sections fit inside the list, e.g. total 600 and width 900 giving -300, the
        // full length 600 is used instead.
        if (contentSize <= 0) {
            contentSize = adapter.totalHeight;
        }
        return contentSize;
    }

    /**
     * Estimates how far the section list has scrolled, summing each item's sampleSize for items
     * passed and a partial amount for the item at the reference edge.
     */
    private int getSectionScroll() {
        if (!isReady()) {
            return 0;
        }
        PageSliderSectionAdapter adapter = (PageSliderSectionAdapter) sectionView.getAdapter();
        LinearLayoutManager llm = (LinearLayoutManager) sectionView.getLayoutManager();

        float scrollX = 0;

        // Only gives the rectangles below a non-zero width so that RectF.intersect compares their
        // vertical extents.
        int sectionWidth = (int) (DeviceUtils.density * 20);

        // The vertical list measures against its middle line, matching the insets that let end
        // items reach it.
        float center = (float) sectionView.getMeasuredHeight() / 2;

        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = sectionView.findViewHolderForLayoutPosition(i);
            // Holders that are not laid out count as fully passed.
            if (holder == null) {
                scrollX += adapter.getItem(i).sampleSize;
                continue;
            }
            boolean horizontal = llm.getOrientation() == LinearLayoutManager.HORIZONTAL;

            if (horizontal) {
                // Horizontal: items scrolled off the left count whole, and the first item whose
                // right edge is on screen adds how far its left edge is hidden, then the loop
                // stops.
                scrollX += holder.itemView.getRight() > 0 ? Math.abs(holder.itemView.getLeft()) : adapter.getItem(i).sampleSize;
                if (holder.itemView.getRight() >= 0) {
                    break;
                }
            } else {
                // Vertical: an item whose top is already at or below the middle line means the
                // scan is done.
                if (holder.itemView.getTop() >= center) {
                    break;
                }
                RectF itemRect = new RectF(0, holder.itemView.getTop(), sectionWidth, holder.itemView.getBottom());
                // A window of one item's sampleSize ending at the middle line.
                RectF centerRect = new RectF(0, center - adapter.getItem(i).sampleSize, sectionWidth, center);
                // intersect also shrinks itemRect to the overlap, so the comparisons below use the
                // overlap's edges.
                if (itemRect.intersect(centerRect)) {
                    RectF visibleItemRect = new RectF(0, Math.max(itemRect.top, centerRect.top), sectionWidth, Math.min(itemRect.bottom, centerRect.bottom));
                    scrollX += (itemRect.top > centerRect.top || i == adapter.getItemCount() - 1) ? visibleItemRect.height() : adapter.getItem(i).sampleSize - visibleItemRect.height();
                } else {
                    scrollX += adapter.getItem(i).sampleSize;
                }
                if (holder.itemView.getBottom() >= center) {
                    break;
                }
            }
        }

        // Never negative, and 0 while the adapters are not ready.
        return Math.max(0, (int) scrollX);
    }

    public final void setDocument(Issue document) {
        // A null document or one without a layout leaves the slider unchanged.
        if (document == null || document.layout == null) {
            return;
        }
        controller.disposables.clear();
        controller.loadDisposables.clear();
        controller.document = document;
        // The new filter is created before the previous one is released, and it exists only when
        // PDF rendering is supported and the issue asks for it.
        ProfileState previousProfileState = (ProfileState) controller.filter;
        boolean pdfSupported = PdfDocument.isPDFSupported();
        if (pdfSupported && document.isPdfRequested()) {
            controller.filter = new ProfileState(document, false);
        } else {
            controller.filter = null;
        }
        if (previousProfileState != null) {
            previousProfileState.release();
        }

        // Group the issue's pages by the section they belong to
        HashMap<Integer, List<Page>> sectionPages = new HashMap<>();
        // Section index maps to its pages; each section takes leading pages from the remaining
        // list while they carry its non-empty section name or share its page number. Example:
        // sections at pages 1 and 4, pages 1 to 3 named A and page 4 named B, give index 0 pages 1
        // to 3 and index 1 page 4.
        if (!controller.loading) {
            List<Page> sections = controller.document.layout.getSectionPages();
            ArrayList<Page> remainingPages = new ArrayList<>(controller.document.layout.getPages(true));
            // Each loop also stops as soon as controller.loading is set, which detaching does.
            for (int i = 0; i < sections.size() && !controller.loading; i++) {
                Page section = sections.get(i);
                sectionPages.put(i, new ArrayList<>());
                while (remainingPages.size() > 0 && !controller.loading) {
                    Page page = remainingPages.get(0);
                    String pageSectionName = page.sectionName;
                    // section.sectionName is dereferenced directly, so section pages must carry a
                    // non-null name.
                    boolean sameSection = pageSectionName != null && pageSectionName.length() != 0 && section.sectionName.equals(page.sectionName);
                    if (!sameSection && page.number != section.number) {
                        break;
                    }
                    sectionPages.get(i).add(remainingPages.remove(0));
                }
            }
        }
        controller.pageGroups = sectionPages;

        if (controller.filter != null) {
            // Page numbers run from 1 to pageCount inclusive; each number the filter accepts is
            // added under the set's own lock.
            for (int i = 1; i <= controller.document.pageCount; i++) {
                if (controller.filter.accepts(i)) {
                    synchronized (controller.pdfPages) {
                        controller.pdfPages.add(i);
                    }
                }
            }
        }
        // The scheduled load is added to disposables so a later setDocument, refreshCurrentPage or
        // detach can clear it.
        controller.disposables.add(controller.scheduleLoad());
        controller.loadVisiblePages();

        // Pair pages into spreads
        controller.pendingPages = new ArrayList<>();
        // Pairs pages into spreads: each page takes page.getLeftPage() as its partner, except page
        // 1, which always stands alone.
        List<Page> allPages = controller.document.layout.getPages(true);
        for (int i = 0; i < allPages.size(); i++) {
            Page page = allPages.get(i);
            Page pairedPage = null;
            Page nextPage = page.number != 1 ? page.getLeftPage() : null;
            // In a right-to-left layout, a last page whose number equals the page count and is
            // even stays unpaired, e.g. page 6 of 6.
            if (!controller.document.layout.isRightToLeft() || page.number != allPages.size() || page.number % 2 != 0) {
                pairedPage = nextPage;
            }
            PageSliderItem item = new PageSliderItem();
            item.leftPage = page;
            item.rightPage = pairedPage;
            controller.pendingPages.add(item);
            if (pairedPage != null) {
                // Skipping one index relies on the partner being the next entry of allPages, so no
                // page is listed twice.
                i++;
            }
        }

        controller.renderers = new ArrayList<>();
        // One PageLabel per section, carrying its page range from the controller.
        for (Page section : controller.document.layout.getSectionPages()) {
            controller.renderers.add(new PageLabel(section, controller.getPageRange(section)));
        }

        sectionView.setAdapter(new PageSliderSectionAdapter(getContext(), controller) {
            @Override
            public final void bindSection(SectionViewHolder holder) {
                scheduleLabelUpdate(holder.section.page.number);
                activeRecycler = sectionView;
                controller.setCurrentPage(holder.section.page);
                refreshAdapters(true, true);
            }
        });
        pageView.setAdapter(createPageAdapter());

        RecyclerView sectionsList = sectionView;
        List<Page> pages = document.layout.getSectionPages();
        int currentPosition = -1;
        Integer scale = document.scale;
        // Finds the first section whose page number equals document.scale; if none matches,
        // currentPosition stays -1.
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            if (page.number == scale) {
                currentPosition = i;
                break;
            }
        }
        sectionsList.scrollToPosition(currentPosition);
    }

    public final void refreshCurrentPage() {
        if (controller.document != null) {
            // Restarts the load only while a document is set and no zip file is open, clearing the
            // previous task first so one runs at a time.
            if (controller.zipFile == null) {
                controller.disposables.clear();
                controller.disposables.add(controller.scheduleLoad());
            }
        }
    }

    public final boolean isReady() {
        PageSliderSectionAdapter sectionAdapter = (PageSliderSectionAdapter) sectionView.getAdapter();
        PageSliderAdapter pageAdapter = (PageSliderAdapter) pageView.getAdapter();
        // Both adapters must exist and be non-empty; most methods return early otherwise, and
        // detaching nulls both adapters.
        return sectionAdapter != null && pageAdapter != null && sectionAdapter.getItemCount() > 0 && pageAdapter.getItemCount() > 0;
    }

    public int getPagesHeight() {
        // E.g. a 300 px thumbnail at density 2 gives 300 + 100 = 400 px.
        int height = thumbnailsEnabled ? PageSliderPageView.getImageHeight() : 0;
        return height + (int) (50 * DeviceUtils.density);
    }

    public final void syncScroll() {
        if (pageView == activeRecycler) {
            if (!isReady())
                return;

            PageSliderAdapter adapter = (PageSliderAdapter) pageView.getAdapter();
            float pagesOverSections = (adapter.totalWidth - getPagesWidth()) * 1f / getSectionContentSize();
            // Inverse of syncSectionToPages: with ratio 3.0 a strip offset of 1500 gives a section
            // offset of 500.
            int sectionScroll = (int) (getPageViewScrollX() / pagesOverSections);

            LinearLayoutManager llm = (LinearLayoutManager) sectionView.getLayoutManager();
            // Offset from position 0 lays out the section list as if scrolled that many pixels
            // from its start.
            llm.scrollToPositionWithOffset(0, -sectionScroll);
        }

        // Runs whichever list is active, so the tablet label follows every strip scroll.
        updateLabel();
    }

    public final void refreshSectionItems() {
        // Only the phone's vertical list rescales its items, on each section scroll.
        if (!isTablet()) {
            for (int i = 0; i < sectionView.getChildCount(); i++) {
                RecyclerView recyclerView = sectionView;
                View child = recyclerView.getChildAt(i);
                View view = recyclerView.findContainingItemView(child);
                SectionViewHolder holder = (SectionViewHolder) (view == null ? null : recyclerView.getChildViewHolder(view));
                if (holder != null) {
                    holder.applyScale();
                }
            }
        }
    }

    public void showPages() {
        // Makes the strip the driving list before syncing, so syncScroll pushes the strip's offset
        // to the sections.
        activeRecycler = pageView;
        syncScroll();
    }

    public final void moveSection(boolean forward) {
        int first;
        int last;
        LinearLayoutManager llm = (LinearLayoutManager) sectionView.getLayoutManager();
        // Uses completely visible items; when none is, the method returns without scrolling.
        first = llm.findFirstCompletelyVisibleItemPosition();
        last = llm.findLastCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return;
        }
        // forward scrolls to the item before the first fully visible one, otherwise to the item
        // after the last fully visible one.
        if (forward) {
            llm.scrollToPosition(first - 1);
        } else {
            llm.scrollToPosition(last + 1);
        }
    }

    /**
     * Passing null for both arguments only restores the previous holder's titles.
     */
    public final void highlightPage(PageViewHolder newHolder, Page highlightingPage) {
        if (highlightedHolder != null) {
            PageViewHolder oldHolder = highlightedHolder.get();
            if (oldHolder != null) {
                oldHolder.titleLeft.setAlpha(1f);
                oldHolder.titleRight.setAlpha(1f);
                oldHolder.titleDouble.setAlpha(1f);
            }
            highlightedHolder = null;
        }

        if (newHolder != null) {
            highlightedHolder = new WeakReference<>(newHolder);
            // The double title is always hidden on the new holder; a single-page title is hidden
            // only when that page equals highlightingPage.
            newHolder.titleDouble.setAlpha(0f);
            if (highlightingPage != null && highlightingPage.equals(newHolder.item.leftPage)) {
                newHolder.titleLeft.setAlpha(0f);
            } else {
                newHolder.titleLeft.setAlpha(1f);
            }
            if (highlightingPage != null && highlightingPage.equals(newHolder.item.rightPage)) {
                newHolder.titleRight.setAlpha(0f);
            } else {
                newHolder.titleRight.setAlpha(1f);
            }
        }
    }

    public final void setOpen(boolean open) {
        // Not ready, opening without a current page, closing, or no document: controller.closed is
        // forced to false and pending loads are cleared, while visibility and the host stay as
        // they are.
        if (!isReady() || (open && getCurrentPage() == null) || closing || controller.document == null) {
            controller.closed = false;
            controller.loadDisposables.clear();
            if (controller.closed)
                controller.loadVisiblePages();

            return;
        }
        // closed stores the open argument, and visible-page loading restarts only when opening.
        controller.closed = open;
        controller.loadDisposables.clear();
        if (controller.closed)
            controller.loadVisiblePages();

        if (newspaperHost != null) {
            if (open) {
                newspaperHost.view.pageSliderHidden = false;
            } else {
                newspaperHost.view.setPageSliderHidden(true);
            }
            newspaperHost.view.updateToolbars();
        }
        // finishClose runs before the view becomes visible, so the label and adapters are
        // refreshed first.
        if (open) {
            finishClose();
        }
        setVisibility(open ? VISIBLE : GONE);
    }

    public final void finishClose() {
        // Resets the slider to the strip: sections are re-measured, the current page is cleared
        // and adapters are refreshed, followed by a runnable posted after 100 ms and one on the
        // next pass.
        PageSliderSectionAdapter sectionAdapter = (PageSliderSectionAdapter) sectionView.getAdapter();
        if (sectionAdapter != null && sectionAdapter.getItemCount() > 0) {
            sectionAdapter.measureSections();
        }
        activeRecycler = pageView;
        controller.setCurrentPage(null);
        updateLabel();
        refreshAdapters(false, true);
        postDelayed(new SwitchRunnable(this, 2), 100);
        post(new DelayedTask(this, 1));
    }

    @Override
    public final void onAttachedToWindow() {
        // Paired with unregistration in onDetachedFromWindow.
        getContext().registerComponentCallbacks(configListener);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        getContext().unregisterComponentCallbacks(configListener);
        // Set first so the grouping loops in setDocument, which check loading, stop before
        // resources are released.
        controller.loading = true;
        controller.loadDisposables.clear();
        controller.disposables.clear();
        // Only the open zip is closed and nulled; refreshCurrentPage reloads only while zipFile is
        // null.
        FileIo.closeQuietly(controller.zipFile);
        controller.zipFile = null;
        ProfileState profileState = (ProfileState) controller.filter;
        if (profileState != null)
            profileState.release();
        controller.filter = null;
        activeRecycler = null;
        // Null adapters make isReady false, so the scroll and label methods return early after
        // detach.
        sectionView.setAdapter(null);
        pageView.setAdapter(null);
        highlightedHolder = null;
        closing = true;

        newspaperHost = null;

        super.onDetachedFromWindow();
    }

    public final void updateLabel() {
        // Only tablets show the floating section label.
        if (!isTablet()) {
            return;
        }

        // Clears any previous highlight before the new one is chosen.
        highlightPage(null, null);

        PageSliderSectionAdapter sectionAdapter = (PageSliderSectionAdapter) sectionView.getAdapter();
        PageSliderAdapter pageAdapter = (PageSliderAdapter) pageView.getAdapter();
        if (sectionAdapter == null || pageAdapter == null) {
            return;
        }

        LinearLayoutManager llm = (LinearLayoutManager) pageView.getLayoutManager();

        Issue document = controller.document;

        int padding = (int) (15 * DeviceUtils.density);

        int firstVisiblePosition;
        // The reference spread is the last visible item in right-to-left layouts and the first one
        // otherwise.
        if (document.layout.isRightToLeft()) {
            firstVisiblePosition = llm.findLastVisibleItemPosition();
        } else {
            firstVisiblePosition = llm.findFirstVisibleItemPosition();
        }

        if (firstVisiblePosition == -1) {
            return;
        }

        PageViewHolder holder = (PageViewHolder) pageView.findViewHolderForAdapterPosition(firstVisiblePosition);

        if (holder == null) {
            return;
        }

        PageSliderItem item = pageAdapter.getItem(firstVisiblePosition);

        PageSliderPageView pageItem = holder.pageLeft;
        if (document.layout.isRightToLeft()) {
            if (holder.pageRight.page != null) {
                int rightBound = holder.itemView.getRight();
                int pagesWidth = pageView.getMeasuredWidth();
                // Right to left, the right page takes over once the spread's right edge is within
                // the strip width plus that page's image width plus padding.
                if (rightBound <= pagesWidth + holder.pageRight.getImageWidth() + padding) {
                    pageItem = holder.pageRight;
                }
            }
        } else {
            if (holder.pageRight.page != null) {
                // Left to right, the right page takes over once the spread's left edge is more
                // than leftWidth + padding off-screen; e.g. leftWidth 200 and padding 30 (15 dp at
                // density 2) switch at a left edge of -231.
                if (holder.itemView.getLeft() < -(item.leftWidth + padding)) {
                    pageItem = holder.pageRight;
                }
            }
        }
        Page highlightingPage = pageItem.page;

        highlightPage(holder, highlightingPage);

        // The label is rebound only when the section changes; its maximum width is the width of
        // the spread holding the section's first page, counting both pages only if they share a
        // section.
        if (!sectionLabel.getText().equals(highlightingPage.sectionName)) {
            PageViewHolder.bindTitle(highlightingPage, sectionLabel);

            int position = pageAdapter.indexOf(controller.findRendererFor(highlightingPage).page);
            if (position != -1) {
                PageSliderItem newVisibleItem = pageAdapter.getItem(position);
                if (newVisibleItem.leftPage != null && newVisibleItem.rightPage != null && newVisibleItem.leftPage.sectionName.equals(newVisibleItem.rightPage.sectionName)) {
                    sectionLabel.setMaxWidth(newVisibleItem.leftWidth + newVisibleItem.rightWidth);
                } else if (newVisibleItem.leftPage != null && newVisibleItem.leftPage.sectionName.equals(highlightingPage.sectionName)) {
                    sectionLabel.setMaxWidth(newVisibleItem.leftWidth);
                } else if (newVisibleItem.rightPage != null && newVisibleItem.rightPage.sectionName.equals(highlightingPage.sectionName)) {
                    sectionLabel.setMaxWidth(newVisibleItem.rightWidth);
                }
            }
            // Measuring with unspecified specs makes getMeasuredWidth reflect the new text for the
            // placement below.
            sectionLabel.measure(0, 0);
        }

        int pagesWidth = getPagesWidth();
        int labelX;
        if (document.layout.isRightToLeft()) {
            int rightLeft = holder.itemView.getRight() - padding;
            // Right to left, the label ends padding before the spread's right edge and never
            // extends past the strip's right edge.
            labelX = Math.min(pagesWidth - sectionLabel.getMeasuredWidth(), rightLeft - sectionLabel.getMeasuredWidth());
        } else {
            int leftRight = holder.itemView.getLeft() + padding;
            // Left to right, the label starts padding after the highlighted page's left edge and
            // never goes below 0.
            labelX = Math.max(0, leftRight + pageItem.getLeft());
        }

        // When the next page in reading direction belongs to the same section, the label is pinned
        // to the strip's starting edge.
        if (!document.layout.isRightToLeft()) {
            if (highlightingPage.getRightPage() != null && highlightingPage.getRightPage().sectionName.equals(highlightingPage.sectionName)) {
                labelX = 0;
            }
        } else {
            if (highlightingPage.getLeftPage() != null && highlightingPage.getLeftPage().sectionName.equals(highlightingPage.sectionName)) {
                labelX = pagesWidth - sectionLabel.getMeasuredWidth();
            }
        }

        // otherPage is the neighbouring page on the other side; if both pages of this spread share
        // a section and otherPage sits in it, the search moves one page further.
        Page otherPage;
        if (document.layout.isRightToLeft()) {
            otherPage = highlightingPage.getRightPage();
        } else {
            otherPage = highlightingPage.getLeftPage();
        }

        if (otherPage != null) {
            if (holder.item.leftPage != null && holder.item.rightPage != null && holder.item.leftPage.sectionName.equals(holder.item.rightPage.sectionName)) {
                if (holder.item.leftPage == otherPage || holder.item.rightPage == otherPage) {
                    if (document.layout.isRightToLeft()) {
                        otherPage = otherPage.getRightPage();
                    } else {
                        otherPage = otherPage.getLeftPage();
                    }
                }
            }
        }

        // If otherPage belongs to another section and its spread is on screen, the label is pushed
        // away from it by spacingPx.
        if (otherPage != null && !otherPage.sectionName.equals(highlightingPage.sectionName)) {
            int otherPageItemIndex = pageAdapter.indexOf(otherPage);
            if (otherPageItemIndex != -1) {
                PageViewHolder otherPageViewHolder = (PageViewHolder) pageView.findViewHolderForAdapterPosition(otherPageItemIndex);
                if (otherPageViewHolder != null) {
                    if (document.layout.isRightToLeft()) {
                        int otherLeftBound = otherPageViewHolder.itemView.getRight() - padding;
                        if (otherPage.equals(otherPageViewHolder.pageLeft.page) && otherPageViewHolder.pageRight.page != null) {
                            otherLeftBound -= otherPageViewHolder.pageRight.getWidth();
                        }
                        if (otherLeftBound + spacingPx > pageView.getMeasuredWidth() - sectionLabel.getMeasuredWidth()) {
                            labelX = otherLeftBound + spacingPx;
                        }
                    } else {
                        int otherRightBound = otherPageViewHolder.itemView.getLeft() + padding;
                        if (otherPage.equals(otherPageViewHolder.pageRight.page)) {
                            otherRightBound += otherPageViewHolder.pageRight.getLeft();
                        }
                        // Example: bound 100, label 150, spacing 10; 160 > 100, so labelX becomes
                        // 100 - 150 - 10 = -60.
                        if (sectionLabel.getMeasuredWidth() + spacingPx > otherRightBound) {
                            labelX = otherRightBound - sectionLabel.getMeasuredWidth() - spacingPx;
                        }
                    }
                }
            }
        }
        sectionLabel.setTranslationX(labelX);

        // A section named only by its page number shows no label text.
        if (String.valueOf(highlightingPage.number).equals(highlightingPage.sectionName)) {
            sectionLabel.setText("");
        }
    }

    public final void refreshAdapters(boolean clearActiveRecycler, boolean deferredNotify) {
        if (!isReady()) {
            return;
        }
        PageSliderSectionAdapter sectionAdapter = (PageSliderSectionAdapter) sectionView.getAdapter();
        PageSliderAdapter pageAdapter = (PageSliderAdapter) pageView.getAdapter();

        // Both adapters are notified before any scroll, so rebinding uses the current page state.
        sectionAdapter.notifyDataSetChanged();
        pageAdapter.notifyDataSetChanged();

        if (deferredNotify) {
            // Scrolls only when the current page's spread is not completely visible.
            int position = pageAdapter.indexOf(getCurrentPage());
            if (position != -1) {
                PageSliderItem item = pageAdapter.getItem(position);
                LinearLayoutManager llm = (LinearLayoutManager) pageView.getLayoutManager();
                int left = llm.findFirstCompletelyVisibleItemPosition();
                int right = llm.findLastCompletelyVisibleItemPosition();
                if (position < left || position > right) {
                    // Places the spread's seam at the strip's centre: width 1000 and leftWidth 300
                    // give offset 200, so the left page spans 200 to 500.
                    int offset = (int) (getPagesWidth() / 2f) - item.leftWidth;
                    // Clearing activeRecycler keeps this strip scroll from driving the section
                    // list; otherwise the strip becomes the driving list.
                    if (clearActiveRecycler) {
                        activeRecycler = null;
                    } else {
                        activeRecycler = pageView;
                    }
                    ((LinearLayoutManager) pageView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
                    // Posted after the scroll request, so it runs on a later pass.
                    post(new HubFragment(this, 2));
                }
            }
        }
    }

    private Page getCurrentPage() {
        return controller.getCurrentPage();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new PageSpacingDecoration();
    }

    public PageSliderAdapter createPageAdapter() {
        return new PageSliderAdapter(getContext(), controller) {
            @Override
            public final void onPageSelected(PageSliderPageView pageView) {
                // The parameter shadows the pageView field, hence the qualified
                // PageSliderView.this.pageView.
                try {
                    controller.setCurrentPage(pageView.page);
                    activeRecycler = PageSliderView.this.pageView;
                    refreshAdapters(false, false);
                } finally {
                    // In finally so the label update is still scheduled if setting the page or
                    // refreshing throws.
                    scheduleLabelUpdate(pageView.page.number);
                }
            }
        };
    }

    public boolean isTablet() {
        return DeviceUtils.isTablet();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    public int getLayout() {
        return R.layout.page_slider;
    }

    public PageSliderController getPageSliderController() {
        return controller;
    }

    public final void scheduleLabelUpdate(int position) {
        // Runs 200 ms later on the handler's looper; callers pass a page number.
        handler.postDelayed(new ScrollToPageRunnable(this, position), 200);
    }

}
