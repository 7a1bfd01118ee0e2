package app.publications.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.List;

import app.analytics3.AnalyticsTracker;

/**
 * The promo banners of the publications hub: each banner shows its image, title and description,
 * and an action button when it carries an action link. A tap on the action goes to the listener
 * with the banner id and the link; promo actions are tracked through settings.
 */
public final class HubBannerAdapter extends RecyclerView.Adapter<HubBannerAdapter.ViewHolder> {
    public final AnalyticsTracker settings;
    public BannerListener listener;
    private final List<HubItem.BrazeBanner> banners = new ArrayList<>();

    public HubBannerAdapter(AnalyticsTracker settings) {
        this.settings = settings;
    }

    /** Replaces the banners shown. */
    public void setBanners(List<HubItem.BrazeBanner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HubItem.BrazeBanner banner = banners.get(position);
        holder.titleView.setText(banner.getTitle());
        holder.descriptionView.setText(banner.getDescription());
        Glide.with(holder.imageView).load(banner.getImageUrl()).into(holder.imageView);
        String actionLink = banner.getActionUrl();
        if (TextUtils.isEmpty(actionLink)) {
            holder.actionButton.setVisibility(View.GONE);
            holder.actionButton.setOnClickListener(null);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText(banner.getActionTitle());
            holder.actionButton.setOnClickListener(new BannerClickListener(this, banner, actionLink));
        }
    }

    /** Callbacks of the banners: an action tapped (banner id and its link) or the banners dismissed. */
    public interface BannerListener {
        void onActionClicked(String id, String link);

        void onDismissed();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView descriptionView;
        public final Button actionButton;

        public ViewHolder(LinearLayout layout) {
            super(layout);
            imageView = new ImageView(layout.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            titleView = new TextView(layout.getContext());
            descriptionView = new TextView(layout.getContext());
            actionButton = new Button(layout.getContext());
            layout.addView(imageView);
            layout.addView(titleView);
            layout.addView(descriptionView);
            layout.addView(actionButton);
        }
    }
}
