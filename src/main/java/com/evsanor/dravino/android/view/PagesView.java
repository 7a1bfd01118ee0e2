/*
 * Shows an issue's pages as a horizontal strip of selectable thumbnails. loadIssue either posts an
 * IssueBindTask with an Issue already held by the store service, or loads the page URLs through
 * PageUrlLoader on the io scheduler and hands them to IssuePagesCallback under the presenter's
 * disposables. Both adapters share PageAdapter's holder creation and per-page binding:
 * ImageUrlAdapter draws each page from its URL with Glide, while IssueAdapter fetches each page
 * through PageCallable off the main thread. Selection is a set of 1-based page numbers copied from
 * selectedPages when an adapter is built, so setSelectedPages must be called before the adapter is
 * created.
 */
package com.evsanor.dravino.android.view;

import app.di.AppContainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import imaging.ImageSizeCalculator;

import analytics3.CallbackConsumer;

import app.reader.actions.PagesUpdateRunnable;
import app.ui.BaseViewHolder;
import adapters.PageCallable;
import app.ui.RecyclableViewAdapter;
import app.homefeed.CollectionOrPageClickListener;
import loaders.PageUrlLoader;
import app.issue2.Issue;
import app.profile.IssuePagesCallback;
import app.profile.IssuePagesPresenter;
import tasks.IssueBindTask;

import decorations.LayoutModeEvent;

import util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import glide.GlideAppModule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contracts.IssuePagesView;

import wl.ResultConsumer;

public class PagesView extends RecyclerViewEx implements IssuePagesView {

    public static final int DEFAULT_MODE = 0;
    public SelectionListener listener;
    public Set<Integer> selectedPages;
    public LinearLayoutManager layoutManager;
    public boolean layoutReversed;
    public IssuePagesPresenter presenter;
    /**
     * Holds IssueAdapter's per-page fetch subscriptions; loadIssue's URL load goes into the
     * presenter's own set instead.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public PagesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts horizontal and not reversed; setReversedLayout changes the direction later.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);

        // The presenter keeps this view as its IssuePagesView, and loadIssue casts that field back
        // to PagesView.
        presenter = new IssuePagesPresenter(this);
    }

    public final void setReversedLayout(boolean reversedLayout) {
        layoutManager.setReverseLayout(reversedLayout);
        addItemDecoration(new LayoutModeEvent(reversedLayout));
        layoutReversed = true;
        // Posting defers the bind to a later UI-thread message instead of running it inside this
        // call.
        post(new IssueBindTask(this, null, 0));
    }

    /**
     * Fixed at 8 dp whatever padding was set; the cast truncates, so density 1.33 gives 10 px
     * (10.64) and density 2 gives 16 px.
     */
    @Override
    public int getPaddingLeft() {
        return (int) (8 * DeviceUtils.density);
    }

    @Override
    public int getPaddingRight() {
        return (int) (8 * DeviceUtils.density);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedPages(Set<Integer> selectedPages) {
        this.selectedPages = selectedPages;
    }

    /** Brings the page at this 0-based position to the start of the strip; below 0 means the first. */
    public final void goToPage(int position) {
        // Offset 0 places the item's edge at the strip start; for example -3 becomes position 0.
        layoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
    }

    public interface SelectionListener {
        void onSelectionChanged(Set<Integer> selectedPages);
    }

    // Shows an already known issue right away, otherwise loads its page URLs in the background.
    public final void loadIssue(final String issueId) {
        IssuePagesPresenter presenter = this.presenter;
        // A stored issue needs no network load and is bound on the UI thread through post.
        Issue issue = AppContainer.getInstance().getStoreService().findByIssueId(issueId);
        if (issue != null) {
            PagesView view = (PagesView) presenter.issuePagesView;
            view.post(new IssueBindTask(view, issue, 1));
        } else {
            io.reactivex.disposables.CompositeDisposable presenterDisposables = presenter.disposables;
            // Only subscribeOn is applied in this chain; nothing here moves the result onto the
            // main thread.
            io.reactivex.Single single = PageUrlLoader.load(app.session.AppSession.getService(), issueId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
            IssuePagesCallback callback = new IssuePagesCallback(presenter, issueId);
            io.reactivex.disposables.Disposable observer = single.subscribe(new CallbackConsumer(callback, 10));
            // Added to the presenter's disposables, not this view's, so disposing the presenter's
            // set cancels the load.
            presenterDisposables.add(observer);
        }
    }

    /**
     * An inner class, so it reads the enclosing view's selectedPages and can only exist with a
     * PagesView.
     */
    public abstract class PageAdapter extends RecyclableViewAdapter {
        /**
         * Holds 1-based page numbers, matching the numbers bindPage checks and passes to the click
         * listener.
         */
        public HashSet<Integer> checkedPages = new HashSet<>();
        /** The view this adapter fills; its listener hears of selection changes. */
        public final PagesView pagesView = PagesView.this;

        /**
         * Copies the selection once; a later setSelectedPages does not reach an existing adapter,
         * and null leaves the set empty.
         */
        public PageAdapter() {
            if (selectedPages != null)
                checkedPages.addAll(selectedPages);
        }

        /**
         * Position 4 becomes page 5 for the click listener and the checked state. Clearing the
         * bitmap keeps a recycled view from showing its previous page while the new image loads.
         */
        public final SelectableViewPage bindPage(PageViewHolder holder, final int position) {
            SelectableViewPage imageView = holder.pageView;
            int pageNumber = position + 1;
            imageView.setOnClickListener(new CollectionOrPageClickListener(this, pageNumber, imageView, 1));

            imageView.setChecked(checkedPages.contains(pageNumber));
            imageView.setPageNumber(position);
            imageView.setImageBitmap(null);
            return imageView;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelectableViewPage imageView = new SelectableViewPage(getContext());
            imageView.setId(R.id.image);

            RelativeLayout issueThumbnailLayout = new RelativeLayout(getContext());
            // Width is 140 dp adjusted by ImageSizeCalculator; the height is the strip's height
            // when the holder is created, which is 0 before the strip is laid out.
            int width = ImageSizeCalculator.adjustWidth((int) (140 * DeviceUtils.density));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, getHeight());
            // Bottom alignment keeps thumbnails of any height on a shared bottom edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            issueThumbnailLayout.addView(imageView, params);

            return new PageViewHolder(issueThumbnailLayout);
        }

        public final class PageViewHolder extends BaseViewHolder {
            public SelectableViewPage pageView;

            public PageViewHolder(View itemView) {
                super(itemView);
                // Finds the page view by the R.id.image id set in onCreateViewHolder.
                pageView = itemView.findViewById(R.id.image);
            }

            @Override
            public final void bindAction() {
                // Clears any Glide request on the page view.
                GlideAppModule.clearView(getContext(), pageView);
            }
        }
    }

    public final class ImageUrlAdapter extends PageAdapter {
        /**
         * List order is page order; the item count is the list's size.
         */
        public List<String> imageUrls;

        public ImageUrlAdapter(List<String> urls) {
            imageUrls = urls;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectableViewPage imageView = bindPage((PageViewHolder) holder, position);
            // Glide replaces an earlier request aimed at the same view, so a recycled holder does
            // not receive a stale image.
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(imageUrls.get(position))
                    .apply(new com.bumptech.glide.request.RequestOptions().fitCenter())
                    .into(imageView);
        }

        @Override
        public final int getItemCount() {
            return imageUrls.size();
        }
    }

    public final class IssueAdapter extends PageAdapter {
        public Issue issues;
        /**
         * One pending fetch per holder, so a rebind can cancel the fetch made for that holder's
         * previous position.
         */
        private final java.util.Map<RecyclerView.ViewHolder, io.reactivex.disposables.Disposable> pendingFetches = new java.util.HashMap<>();

        public IssueAdapter(Issue issue) {
            super();
            issues = issue;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SelectableViewPage imageView = bindPage((PageViewHolder) holder, position);
            io.reactivex.disposables.Disposable previous = pendingFetches.remove(holder);
            // CompositeDisposable.remove also disposes the subscription, so an old page's result
            // cannot land in the reused view.
            if (previous != null)
                disposables.remove(previous);

            // Asks for the 1-based page number; the work runs on io and the result is delivered on
            // the main thread.
            io.reactivex.Single single = io.reactivex.Single.fromCallable(new PageCallable(this, position + 1))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            io.reactivex.disposables.Disposable observer = single.subscribe(new ResultConsumer(imageView, 3));
            disposables.add(observer);
            // Replaces the holder's entry; entries stay in the map after their fetch completes.
            pendingFetches.put(holder, observer);
        }

        @Override
        public final int getItemCount() {
            // The page count comes from the issue's getIssueNumber.
            return issues.getIssueNumber();
        }
    }
}
