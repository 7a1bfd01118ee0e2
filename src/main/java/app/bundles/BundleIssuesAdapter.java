package app.bundles;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import java.util.List;

import javax.inject.Provider;

import app.access.IssueInfo;
import app.thumbnails.ScaledThumbnail;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The horizontal row of a bundle's issues on the payment options screen: one thumbnail cell per
 * bundle item, each as wide as the width given. The thumbnail base URL is read from the provider
 * when a cell is bound, so a URL fetched after the row was built is used.
 */
public final class BundleIssuesAdapter extends RecyclerView.Adapter<BundleIssuesAdapter.ViewHolder> {
    public final Context context;
    public final List<?> issues;
    public final Provider<String> issueProvider;
    public final int width;
    /** Holds the thumbnail loads of the bound cells. */
    public final CompositeDisposable subscription = new CompositeDisposable();

    public BundleIssuesAdapter(Context context, List<?> issues, Provider<String> issueProvider, int width) {
        this.context = context;
        this.issues = issues;
        this.issueProvider = issueProvider;
        this.width = width;
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ThumbnailView view = new ThumbnailView(context, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String baseUrl = issueProvider.get();
        // Covers are portrait pages: the cell height is 4/3 of its width.
        holder.thumbnailView.bind(new ScaledThumbnail((IssueInfo) issues.get(position), subscription,
                baseUrl != null ? baseUrl : "", width, width * 4 / 3, false, false));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        holder.thumbnailView.recycle();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        subscription.clear();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ThumbnailView thumbnailView;

        public ViewHolder(ThumbnailView view) {
            super(view);
            this.thumbnailView = view;
        }
    }
}
