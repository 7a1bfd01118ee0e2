package app.homefeed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list adapter: one text row per item, a collection by its name and anything else by its
 * text. The owner replaces the items with setItems and then refreshes the adapter.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ItemHolder> {
    public List<Object> items = new ArrayList<>();

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ItemHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public void setItems(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object item = items.get(position);
        holder.textView.setText(item instanceof Collection ? ((Collection) item).name : String.valueOf(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
