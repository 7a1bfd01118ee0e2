/*
 * Glide target that receives a loaded cover bitmap, records its pixel size on the issue the first
 * time, resizes the fragment's cover container to match and then shows the bitmap. The size is
 * kept in the issue's unreadCount field for the width and its position field for the height. It is
 * reported to the fragment through an UpdatePreviewSize action, and the same two fields then set
 * the container height.
 */
package com.evsanor.dravino.android.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.IssueViewHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsanor.dravino.android.core.catalog.Publication2;

import device.DeviceUtils;

public final class CoverBitmapTarget extends SimpleTarget<Bitmap> {
    public final PublicationOrderFragment fragment;
    public final IssueViewHolder holder;
    public final Publication2 issue;

    public CoverBitmapTarget(Publication2 publication2, PublicationOrderFragment publicationOrderFragment, IssueViewHolder issueViewHolder) {
        this.issue = publication2;
        this.fragment = publicationOrderFragment;
        this.holder = issueViewHolder;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // A zero unreadCount means no size has been recorded yet. Once it is set, later loads for
        // the same issue object keep the first bitmap's size.
        if (this.issue.unreadCount == 0) {
            this.issue.unreadCount = bitmap.getWidth();
            this.issue.position = bitmap.getHeight();
            this.fragment.dispatchAction(new NewOrderAction.UpdatePreviewSize(this.issue));
        }
        PublicationOrderFragment publicationOrderFragment = this.fragment;
        Publication2 publication2 = this.issue;
        IssueViewHolder issueViewHolder = (IssueViewHolder) publicationOrderFragment.getBinding();
        if (issueViewHolder.coverContainer != null) {
            View header = issueViewHolder.header;
            if (header != null) {
                header.measure(-1, -2);
            }
            // Cover height is capped at a third of the screen height
            int width = (int) (((double) DeviceUtils.getScreenSize(publicationOrderFragment.requireContext()).y) * 0.33);
            // The aspect-ratio height is only computed when the container has a width and a width
            // is stored, which also keeps the division away from zero. Example: a screen height of
            // 2000 gives a cap of 660. A 600x800 bitmap in a 900-wide container gives 800*900/600
            // = 1200, so 660 is used; in a 300-wide container it gives 400, which is used.
            if (issueViewHolder.coverContainer.getWidth() > 0 && publication2.unreadCount > 0) {
                int width2 = (publication2.position * issueViewHolder.coverContainer.getWidth()) / publication2.unreadCount;
                if (width > width2) {
                    width = width2;
                }
            }
            ViewGroup.LayoutParams layoutParams = issueViewHolder.coverContainer.getLayoutParams();
            if (layoutParams != null) {
                // Without layout params the height stays as it was, but a layout pass is still
                // requested.
                layoutParams.height = width;
            }
            issueViewHolder.coverContainer.requestLayout();
        }
        // The bitmap goes into the holder given at construction, while the sizing above works on
        // the fragment's current binding.
        this.holder.coverImage.setImageBitmap(bitmap);
    }
}
