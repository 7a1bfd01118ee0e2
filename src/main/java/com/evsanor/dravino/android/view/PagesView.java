package com.evsanor.dravino.android.view;

import services.AppContainer;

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
import model.Issue;
import app.profile.IssuePagesCallback;
import app.profile.IssuePagesPresenter;
import tasks.IssueBindTask;

import decorations.LayoutModeEvent;

import util.DeviceUtils;

import com.facebook.login.R;

import glide.GlideAppModule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contracts.IssuePagesView;

import wl.ResultConsumer;

/**
 * Page-thumbnail strip for one issue. It also serves as the presenter's view, so loadIssue can
 * cast presenter.view back to PagesView.
 */
public class PagesView extends RecyclerViewEx implements IssuePagesView {

    public static final int DEFAULT_MODE = 0;
    public SelectionListener listener;
    public Set<Integer> selectedPages;
    public LinearLayoutManager layoutManager;
    public boolean layoutReversed;
    public IssuePagesPresenter presenter;
    public final hq.a_2 disposables = new hq.a_2();

    public PagesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All pages sit in one horizontal row.
        layoutManager = new LinearLayoutManager(HORIZONTAL);
        setLayoutManager(layoutManager);

        presenter = new IssuePagesPresenter(this);
    }

    public final void setReversedLayout(boolean reversedLayout) {
        layoutManager.w1(reversedLayout);
        g(new LayoutModeEvent(reversedLayout));
        layoutReversed = true;
        post(new PagesUpdateRunnable(this, 1));
    }

    @Override
    public int getPaddingLeft() {
        // The padding is always 8 dp in pixels, whatever the XML sets. The int cast truncates:
        // density 1.5 gives 12 px, density 2.0 gives 16 px.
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

    public interface SelectionListener {
        void onSelectionChanged(Set<Integer> selectedPages);
    }

    // Shows an already known issue right away, otherwise loads its page URLs in the background.
    public final void loadIssue(final String issueId) {
        IssuePagesPresenter presenter = this.presenter;
        Issue issue = AppContainer.getInstance().getIssueRepository().findById(issueId);
        if (issue != null) {
            PagesView view = (PagesView) presenter.view;
            // The bind is posted, so it runs later on the view's UI thread rather than inside this
            // call.
            view.post(new IssueBindTask(view, issue, 1));
        } else {
            hq.a_2 presenterDisposables = (hq.a_2) presenter.disposables;
            fq.v single = PageUrlLoader.load(AppContainer.getInstance().getServiceRepository().getActiveService(), issueId)
                    .D(io.reactivex.schedulers.Schedulers.io());
            IssuePagesCallback callback = new IssuePagesCallback(presenter, issueId);
            mq.g_2 observer = new mq.g_2<>(new CallbackConsumer(callback, 10), kq.a_2.e);
            single.c(observer);
            // The observer is kept with the presenter's disposables, so it can be disposed
            // together with the presenter's other work.
            presenterDisposables.b(observer);
        }
    }

    public abstract class PageAdapter extends RecyclableViewAdapter {
        /**
         * These page numbers are 1-based. They are copied once at construction, so a later
         * setSelectedPages call or a change to that set does not reach an existing adapter.
         */
        public HashSet<Integer> checkedPages = new HashSet<>();

        public PageAdapter() {
            if (selectedPages != null)
                checkedPages.addAll(selectedPages);
        }

        public final SelectableViewPage bindPage(PageViewHolder holder, final int position) {
            SelectableViewPage imageView = holder.pageView;
            // The click listener and the checked state use the 1-based page number (position 0 is
            // page 1). setPageNumber gets the 0-based position.
            int pageNumber = position + 1;
            imageView.setOnClickListener(new CollectionOrPageClickListener(this, pageNumber, imageView, 1));

            imageView.setChecked(checkedPages.contains(pageNumber));
            imageView.setPageNumber(position);
            // Clearing the bitmap stops a recycled holder from showing another page while the new
            // image loads.
            imageView.setImageBitmap(null);
            return imageView;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelectableViewPage imageView = new SelectableViewPage(getContext());
            imageView.setId(R.id.image);

            RelativeLayout issueThumbnailLayout = new RelativeLayout(getContext());
            // The width starts at 140 dp in pixels and then goes through adjustWidth. The height
            // is this view's height at the moment the holder is created.
            int width = ImageSizeCalculator.adjustWidth((int) (140 * DeviceUtils.density));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, getHeight());
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            issueThumbnailLayout.addView(imageView, params);

            return new PageViewHolder(issueThumbnailLayout);
        }

        public final class PageViewHolder extends BaseViewHolder {
            public SelectableViewPage pageView;

            public PageViewHolder(View itemView) {
                super(itemView);
                // This lookup depends on the R.id.image id set in onCreateViewHolder.
                pageView = itemView.findViewById(R.id.image);
            }

            @Override
            public final void bindAction() {
                // Clears any Glide request still tied to this thumbnail.
                GlideAppModule.clearView(getContext(), pageView);
            }
        }
    }

    public final class ImageUrlAdapter extends PageAdapter {
        public List<String> imageUrls;

        public ImageUrlAdapter(List<String> urls) {
            imageUrls = urls;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectableViewPage imageView = bindPage((PageViewHolder) holder, position);
            com.bumptech.glide.c_2.e(holder.itemView.getContext())
                    .r(imageUrls.get(position))
                    .K_2(new x5.i_2().g())
                    .Q(imageView);
        }

        @Override
        public final int getItemCount() {
            return imageUrls.size();
        }
    }

    public final class IssueAdapter extends PageAdapter {
        public Issue issues;

        public IssueAdapter(Issue issue) {
            super();
            issues = issue;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SelectableViewPage imageView = bindPage((PageViewHolder) holder, position);

            // The page image is fetched per bind, using the 1-based page number.
            fq.v single = new sq.o_2<>(new PageCallable(this, position + 1))
                    .D(io.reactivex.schedulers.Schedulers.io())
                    .u(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            mq.g_2 observer = new mq.g_2<>(new ResultConsumer(imageView, 3), kq.a_2.e);
            single.c(observer);
            // Bind observers go into this view's own disposables, not the presenter's.
            disposables.b(observer);
        }

        @Override
        public final int getItemCount() {
            return issues.getIssueNumber();
        }
    }
}
