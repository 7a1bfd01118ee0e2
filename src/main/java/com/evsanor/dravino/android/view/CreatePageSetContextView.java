package com.evsanor.dravino.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.menu.StorageItem;
import app.menu.StorageItemAdapter;

/**
 * The reader's popup content when page sets are enabled: a title telling how many pages are
 * selected, the page-set summary (issue name and selected pages) and the list of actions on the
 * selection. It starts with the page the popup was opened on.
 */
@SuppressLint("ViewConstructor")
public class CreatePageSetContextView extends LinearLayout {
    public static final float DEFAULT_RATIO = 1.0F;
    public static final float DEFAULT_VALUE = 0.0F;

    /** Told of the popup's page-set events; the popup that owns this view implements it. */
    public interface Listener {
    }

    public final TextView titleView;
    public final PageSetView pageSetView;
    public final StorageItemAdapter actionsAdapter;
    public final Listener listener;
    public final Object issue;
    public final Object storeItem;
    public final Object service;
    /** The page the popup was opened on. */
    public final int pageId;
    /** Whether several pages can be selected. */
    public final boolean multiselect;
    public Set<Integer> selectedPages = new HashSet<>();

    public CreatePageSetContextView(Context context, List<StorageItem> items, Object issue, int pageId, Object storeItem,
            Listener listener, Object service, boolean multiselect) {
        super(context);
        setOrientation(VERTICAL);
        this.issue = issue;
        this.pageId = pageId;
        this.storeItem = storeItem;
        this.listener = listener;
        this.service = service;
        this.multiselect = multiselect;

        titleView = new TextView(context);
        titleView.setText(R.string.page_selected);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pageSetView = new PageSetView(context);
        addView(pageSetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        actionsAdapter = new StorageItemAdapter(context, items);
        ListView actions = new ListView(context);
        actions.setAdapter(actionsAdapter);
        addView(actions, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        selectedPages.add(pageId);
        pageSetView.setSelectedPages(selectedPages);
    }

    /** Takes the new selection and shows it. */
    public void updateSelection(Set<Integer> selection) {
        selectedPages = selection != null ? selection : Collections.<Integer>emptySet();
        pageSetView.setSelectedPages(selectedPages);
    }

    /** The page-set summary: the issue's name and the selected page numbers. */
    public static class PageSetView extends LinearLayout {
        public final TextView issueNameView;
        public final TextView pagesView;
        public Set<Integer> selectedPages = Collections.emptySet();

        public PageSetView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            issueNameView = new TextView(context);
            pagesView = new TextView(context);
            addView(issueNameView);
            addView(pagesView);
        }

        public void setIssueName(String name) {
            issueNameView.setText(name);
        }

        public void setSelectedPages(Set<Integer> pages) {
            selectedPages = pages != null ? pages : Collections.<Integer>emptySet();
            StringBuilder text = new StringBuilder();
            for (Integer page : new java.util.TreeSet<>(selectedPages)) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(page);
            }
            pagesView.setText(text);
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            issueNameView.setEnabled(enabled);
            pagesView.setEnabled(enabled);
        }
    }
}
