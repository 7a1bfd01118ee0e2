package app.publications.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.model.Region;

import java.util.ArrayList;
import java.util.List;

import app.handlers2.RegionClickListener;

/**
 * List of the regions offered in the filters; a tap on a row hands its region to the listener
 * (none set: the tap is ignored).
 */
public final class RegionsAdapter extends RecyclerView.Adapter<RegionsAdapter.ViewHolder> {
    /** RegionClickListener's case for a region row. */
    private static final int REGION_CLICK = 2;

    public Listener listener;
    private final List<Region> regions = new ArrayList<>();

    public RegionsAdapter(List<Region> regions) {
        this.regions.addAll(regions);
    }

    /** Replaces the regions shown. */
    public void setRegions(List<Region> regions) {
        this.regions.clear();
        this.regions.addAll(regions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Region region = regions.get(position);
        holder.nameView.setText(region.getName());
        holder.itemView.setOnClickListener(new RegionClickListener(this, region, REGION_CLICK));
    }

    public interface Listener {
        void onRegionSelected(Region region);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /** Read by the shared click listener to make sure this class is initialised. */
        public static int $r8$clinit;

        public final TextView nameView;

        public ViewHolder(TextView view) {
            super(view);
            this.nameView = view;
        }
    }
}
