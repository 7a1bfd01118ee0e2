package app.publications.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.publications3.PublicationsHubViewModel;
import app.sections.SectionAdapter;

/**
 * The section list of the publications hub. It keeps the pages (sections) it was last given, so
 * that they can be dropped when the hub has nothing to show, and lays the rows out for the width
 * of the list that holds it.
 */
public final class PagesAdapter extends SectionAdapter {
    public final PublicationsHubViewModel viewModel;
    /** The pages last submitted, in order. */
    public final List<Object> pages = new ArrayList<>();
    /** The measured width of the list; rows are laid out for it. */
    public int containerWidth;

    public PagesAdapter(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Shows the given pages. The row width follows the container width, and a copy of the list is
     * submitted, so later changes to the caller's list do not leak in.
     */
    public final void submitItems(List<?> items, Context context) {
        this.rowWidth = this.containerWidth;
        this.pages.clear();
        this.pages.addAll(items);
        submitList((List) new ArrayList<Object>(items));
    }

    /** Replaces the pages of an adapter that is already attached. */
    public final void update(List<?> items, Context context) {
        this.pages.clear();
        this.pages.addAll(items);
        submitList((List) new ArrayList<Object>(items));
    }
}
