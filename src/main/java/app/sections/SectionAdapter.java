package app.sections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.dalravan.presentation.DalraVanBannerView;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.model.HubItemViewKt;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import app.catalog4.Category;
import app.di.AppContainerKt;
import config.DalraVanConfigurationItem;
import filterbuttons.FilterItem;
import navigation.PageController;

/**
 * The sections of the publications hub, one row (HubItemView) per list item; the row's type is
 * the view type. Each row lays its hub items out one after another, in the row width the list
 * measured (rowWidth), and hands taps on them to actionListener.
 */
public class SectionAdapter extends ListAdapter<HubItemView<?>, SectionAdapter.ViewHolder> {
    /** The measured width of the list the rows are laid out for; 0 until it is measured. */
    public int rowWidth;
    public Listener actionListener;

    /** What the hub does when an item of a section is tapped. */
    public interface Listener {
        void onCategoryClicked(Category category, NewspaperFilter filter);

        void onLinkClicked(String title, String url);

        void onBookClicked(Book book);

        void onFilterButtonClicked(FilterItem filterItem, View view);

        /** Asks for the next page of a books row; nextPageToken names it. */
        void onLoadMorePublications(String nextPageToken);

        void onFilterClicked(HubItem.NewspaperFilter filter);
    }

    public SectionAdapter() {
        super(new RowDiff());
    }

    @Override
    public HubItemView<?> getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // Rows of several cells run across; every other row stacks its parts.
        boolean across = viewType == HubItemView.TYPE_PUBLICATIONS_SECTION || viewType == HubItemView.TYPE_PUBLICATIONS_GRID
                || viewType == HubItemView.TYPE_FEATURED_PUBLICATIONS || viewType == HubItemView.TYPE_BOOKS
                || viewType == HubItemView.TYPE_FILTERS || viewType == HubItemView.TYPE_CATEGORIES;
        row.setOrientation(across ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HubItemView<?> row = getItem(position);
        LinearLayout layout = holder.row;
        layout.removeAllViews();
        int count = row.getItems().size();
        // Cells of a row share its width evenly.
        int cellWidth = this.rowWidth > 0 && count > 0 && layout.getOrientation() == LinearLayout.HORIZONTAL
                ? this.rowWidth / count : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (HubItem item : row.getItems()) {
            View cell = bindCell(layout.getContext(), row, item);
            if (cell != null) {
                layout.addView(cell, new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /** A cell showing one hub item of the row, with its tap handed to actionListener (a title opens its issues itself). */
    public View bindCell(Context context, HubItemView<?> row, HubItem item) {
        final TextView cell = new TextView(context);
        final Listener listener = this.actionListener;
        if (row instanceof HubItemView.PublicationsHeader) {
            cell.setText(((HubItemView.PublicationsHeader) row).getTitle());
            final HubItem.NewspaperFilter filter = (HubItem.NewspaperFilter) item;
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFilterClicked(filter);
                }
            });
        } else if (row instanceof HubItemView.FeaturedPublicationsHeader) {
            cell.setText(((HubItemView.FeaturedPublicationsHeader) row).getTitle());
            final HubItem.NewspaperFilter filter = (HubItem.NewspaperFilter) item;
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFilterClicked(filter);
                }
            });
        } else if (item instanceof HubItem.Newspaper) {
            final Publication2 newspaper = ((HubItem.Newspaper) item).getNewspaper();
            cell.setText(newspaper.getTitle());
            // A title opens its issues, as an openable thumbnail does.
            cell.setOnClickListener(v -> AppContainerKt.getAppContainer().getNavigationController().openIssue(
                    PageController.Companion.findRouter(context), newspaper.cid, newspaper.getServiceName(),
                    newspaper.issueDate != null ? new SimpleDateFormat("yyyyMMdd", Locale.US).format(newspaper.issueDate) : null,
                    false, -1, null, true, false, false));
        } else if (item instanceof HubItem.FeaturedContent) {
            // A featured entry shows as the hub item it stands for (a title, a document or an empty slot).
            HubItemView<?> featured = HubItemViewKt.featuredContentToHubItemView(
                    Collections.singletonList((HubItem.FeaturedContent) item)).get(0);
            return bindCell(context, featured, featured.firstItem());
        } else if (row instanceof HubItemView.DalraVan) {
            DalraVanBannerView banner = new DalraVanBannerView(context);
            banner.applyConfiguration((DalraVanConfigurationItem) ((HubItemView.DalraVan) row).getConfig(), DalraVanBannerView.Style.DEFAULT);
            return banner;
        } else if (item instanceof HubItem.SingleBook) {
            final Book book = ((HubItem.SingleBook) item).getBook();
            cell.setText(book.getTitle());
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBookClicked(book);
                }
            });
        } else if (item instanceof HubItem.Category) {
            final Category category = ((HubItem.Category) item).getCategory();
            final NewspaperFilter filter = row instanceof HubItemView.PublicationsRow ? ((HubItemView.PublicationsRow) row).getFilter() : null;
            cell.setText(category.getName());
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCategoryClicked(category, filter);
                }
            });
        } else if (item instanceof HubItem.Filter) {
            final FilterItem filterItem = ((HubItem.Filter) item).getFilter();
            cell.setText(filterItem.label);
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFilterButtonClicked(filterItem, cell);
                }
            });
        } else if (item instanceof HubItem.BrazeBanner) {
            final HubItem.BrazeBanner banner = (HubItem.BrazeBanner) item;
            cell.setText(banner.getTitle());
            cell.setOnClickListener(v -> {
                if (listener != null && banner.getActionUrl() != null) {
                    listener.onLinkClicked(banner.getTitle(), banner.getActionUrl());
                }
            });
        } else if (item instanceof HubItem.Text) {
            cell.setText(((HubItem.Text) item).getText());
        } else if (item == HubItem.Loader.INSTANCE && row instanceof HubItemView.Books) {
            // The loader closing a books row asks for its next page as soon as it is shown.
            String token = ((HubItemView.Books) row).getNextPageToken();
            if (listener != null && token != null) {
                listener.onLoadMorePublications(token);
            }
            return null;
        } else {
            return null;
        }
        return cell;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout row;

        public ViewHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    /** Rows are the same when they show the same items; their content when they are equal. */
    public static final class RowDiff extends DiffUtil.ItemCallback<HubItemView<?>> {
        @Override
        public boolean areItemsTheSame(@NonNull HubItemView<?> oldItem, @NonNull HubItemView<?> newItem) {
            return oldItem.equalsByIds(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull HubItemView<?> oldItem, @NonNull HubItemView<?> newItem) {
            return oldItem.equals(newItem);
        }
    }
}
