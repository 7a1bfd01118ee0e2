/*
 * Builds and fills one list row from the platform's single-line text layout: create inflates the
 * row, the constructor keeps its text view, and bind writes a title into it.
 */
package catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a newspaper list: shows one catalog title. */
public final class CatalogViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public CatalogViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(android.R.id.text1);
    }

    public static CatalogViewHolder create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new CatalogViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    public final void bind(String title) {
        titleView.setText(title);
    }
}
