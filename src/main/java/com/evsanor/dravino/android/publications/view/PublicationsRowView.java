/*
 * Holds a LinearLayout of thumbnail and spacer views for one row of publications, plus a
 * CompositeDisposable for work tied to that row. clearViews empties the row. It sorts each
 * ThumbnailView and Space child into reuse lists, recycles the thumbnails, removes every child and
 * clears the subscriptions.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.core.view.ViewGroupKt;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public class PublicationsRowView extends FrameLayout {

    public LinearLayout linearLayout;
    public int pendingCellCount;
    public int pendingColumnCount;
    /**
     * These are reuse pools that grow with each clearViews call. Nothing in this class takes
     * entries back out of them.
     */
    public ArrayList<View> thumbnailViews = new ArrayList<>();
    public ArrayList<View> pendingViews = new ArrayList<>();
    public ArrayList<View> extraViews = new ArrayList<>();
    public ArrayList<View> spaces = new ArrayList<>();
    public final CompositeDisposable subscription = new CompositeDisposable();
    public boolean haveIssues;
    public boolean linkedService;

    public PublicationsRowView(@NotNull Context context) {
        this(context, null);
    }

    public PublicationsRowView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.publications_row_view, this);
        if (view != null) {
            View rootView = view.findViewById(R.id.list);
            linearLayout = (LinearLayout) rootView;
        }
    }

    public final boolean getHaveIssues() {
        return haveIssues;
    }

    public final void setHaveIssues(boolean haveIssues) {
        this.haveIssues = haveIssues;
    }

    public final void setLinkedService(boolean linkedService) {
        this.linkedService = linkedService;
    }

    @NotNull
    public final CompositeDisposable getSubscription() {
        return subscription;
    }

    public final void clearViews() {
        // Throws UninitializedPropertyAccessException if the inflated layout had no view under
        // R.id.list.
        if (linearLayout == null)
            Intrinsics.throwUninitializedPropertyAccessException("linearLayout");

        // Children are collected before removeAllViews so the detached thumbnails and spaces stay
        // reachable in the pools. Children of any other type are simply dropped.
        Iterator<View> viewIterator = ViewGroupKt.getChildren(linearLayout).iterator();
        View view;
        while (viewIterator.hasNext()) {
            view = viewIterator.next();
            boolean isThumbnail = view instanceof ThumbnailView;
            if (isThumbnail) {
                thumbnailViews.add(view);
            } else if (view instanceof Space) {
                spaces.add(view);
            }
            if (isThumbnail) {
                ((ThumbnailView) view).recycle();
            }
        }
        linearLayout.removeAllViews();
        // clear leaves the container usable for the next fill of the row.
        subscription.clear();
    }
}
