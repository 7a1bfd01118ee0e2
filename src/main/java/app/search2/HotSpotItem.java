/*
 * Shows one hot spot: the item's data, cast to HotSpotInfo, supplies the title, and a
 * ClickHandler2 receives this item and the hot spot.
 */
package app.search2;

import android.view.View;

import com.evsanor.dravino.android.core.mirovik.model.HotSpotInfo;
import com.evsanor.dravino.android.search.SearchListItem;

import app.authorization.collect.ClickHandler2;

public final class HotSpotItem extends SearchAdapter.ListItem {
    public final SearchAdapter adapter;

    public HotSpotItem(SearchAdapter adapter, Object data, SearchAdapter.ItemType type) {
        adapter.super(data, type);
        this.adapter = adapter;
    }

    @Override
    public final View bindView(View convertView) {
        SearchListItem view = (SearchListItem) convertView;
        // A recycled row from the list is reused as it is; a new one is created only when none is
        // passed in.
        if (view == null) {
            view = new SearchListItem(adapter.getContext(), null);
        }
        final HotSpotInfo hotSpot = (HotSpotInfo) this.data;
        view.txtTitle.setText(hotSpot.title);
        view.setOnClickListener(new ClickHandler2(this, hotSpot, 2));
        return view;
    }
}
