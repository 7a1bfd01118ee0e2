/*
 * Spinner adapter for publication sort options that marks the chosen row in its drop-down list.
 * The chosen position is kept in an IntRef shared with SortOptionSelectionListener, which sets it
 * on each pick. Unlike ArticleSortAdapter, the constructor takes the list last.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

public final class SortOptionAdapter extends ArrayAdapter<SortOptionsViewHolder.SortOption> {
    public final kotlin.jvm.internal.Ref.IntRef selection;
    public final int selectedTextColor;
    public final int backgroundColor;

    public SortOptionAdapter(kotlin.jvm.internal.Ref.IntRef selection, int i, int i2, Context context, List<SortOptionsViewHolder.SortOption> list) {
        super(context, R.layout.sorting_spinner_item, list);
        this.selection = selection;
        this.selectedTextColor = i;
        this.backgroundColor = i2;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // With element 0, only row 0 gets the selected text color; the background color is applied
        // to all rows.
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        kotlin.jvm.internal.Ref.IntRef selection = this.selection;
        int i2 = this.selectedTextColor;
        int i3 = this.backgroundColor;
        TextView textView = (TextView) dropDownView.findViewById(16908308);
        if (i == selection.element) {
            textView.setTextColor(i2);
        }
        textView.setBackgroundColor(i3);
        return dropDownView;
    }
}
