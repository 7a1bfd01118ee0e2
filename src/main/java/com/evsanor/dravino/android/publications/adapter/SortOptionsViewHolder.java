/*
 * View holder that builds the three publication sort options once per holder from the view's
 * string resources. Their list order is relevance, alphabetical, then publishing date, so index 1
 * is alphabetical.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.view.View;

import catalog.PublicationSearch;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SortOptionsViewHolder extends HubAdapter.ViewHolder {
    public final List<SortOption> options;

    /**
     * Pairs a sorting with its display title; toString returns the title, which is the text an
     * ArrayAdapter shows for each row.
     */
    public static final class SortOption {
        public final PublicationSearch.Sorting sorting;
        public final String title;

        @Override
        public final String toString() {
            return this.title;
        }

        public SortOption(PublicationSearch.Sorting sorting, String str) {
            // A null sorting throws here; the title is not checked.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sorting, "sorting");
            this.sorting = sorting;
            this.title = str;
        }
    }

    public SortOptionsViewHolder(View view) {
        super(view);
        SortOption[] sortOptionArr = new SortOption[3];
        PublicationSearch.Sorting relevance = PublicationSearch.Sorting.Relevance;
        // Each title comes from getString and is checked as non-null before use.
        String string = view.getContext().getString(R.string.most_relevant);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        sortOptionArr[0] = new SortOption(relevance, string);
        PublicationSearch.Sorting alphabet = PublicationSearch.Sorting.Alphabet;
        String string2 = view.getContext().getString(R.string.sort_alphabet);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        sortOptionArr[1] = new SortOption(alphabet, string2);
        PublicationSearch.Sorting publishingDate = PublicationSearch.Sorting.PublishingDate;
        String string3 = view.getContext().getString(R.string.most_recently_published);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        sortOptionArr[2] = new SortOption(publishingDate, string3);
        this.options = CollectionsKt.listOf(sortOptionArr);
    }

    /** The sort options in spinner order (the Kotlin property form of options). */
    public final List<SortOption> getSortOptions() {
        return this.options;
    }
}
