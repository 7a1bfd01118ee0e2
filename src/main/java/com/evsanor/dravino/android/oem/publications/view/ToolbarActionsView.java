/*
 * Shows the edit-mode toolbar for downloaded issues and keeps it in step with the model's
 * selection. bindModel subscribes to the set of selected issues. On each emission it writes the
 * selection count and disk size, then tints and enables the lock, unlock and delete buttons. It
 * then hides the toolbar and attaches a listener holding the model to each button. The
 * subscription lives in this view's container and is cleared on detach.
 */
package com.evsanor.dravino.android.oem.publications.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;

import io.reactivex.Observable;

import kotlin.Unit;

import app.dravino.issues.DownloadsViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Set;

import app.handlers2.CancelEditClickListener;
import app.handlers2.RouterActionClickListener;
import app.handlers2.SwitchClickListener;

import app.authorization.collect.SelectAllClickListener;


import qo.FileIo;

import customerservice.ActionClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.issue2.Issue;

import app.account.details.ToolbarClickListener;

public final class ToolbarActionsView extends FrameLayout {
    /** The visibility the toolbar starts with once bound (View.GONE); it is shown elsewhere. */
    public static final int DEFAULT_STATE = 8;

    public final CompositeDisposable subscription;

    public ToolbarActionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.subscription = new CompositeDisposable();
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.mylibrary_toolbar, this);
    }

    /**
     * Each call adds another subscription and leaves earlier ones in place until detach.
     */
    public final void bindModel(DownloadsViewModel model) {
        CompositeDisposable disposables = this.subscription;
        Observable observable = model.selectedItems;
        final class SelectionStateObserver extends Lambda implements Function1 {

            SelectionStateObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Set selected = (Set) o;
                Intrinsics.checkNotNull(selected);
                // Sums the bytes of every selected issue for the label. The label shows the count,
                // a slash and the formatted size, and is empty when nothing is selected.
                long totalSize = 0L;
                for (Object item : selected) {
                    File directory = ((Issue) item).getDirectory(true);
                    File[] files;
                    long issueSize = 0L;
                    // Only the direct entries of the issue's directory are summed. A null
                    // directory or a failed listing (null) adds nothing.
                    if (directory != null && (files = directory.listFiles()) != null && files.length > 0) {
                        for (File file : files) {
                            issueSize += file.length();
                        }
                    }
                    totalSize += issueSize;
                }
                ((TextView) ToolbarActionsView.this.findViewById(R.id.selection_size)).setText(selected.isEmpty() ? ""
                        : String.format("%d / %s", Integer.valueOf(selected.size()), FileIo.formatFileSize(totalSize)));

                // Lock and delete need at least one unlocked issue, unlock needs at least one locked issue
                boolean allLocked = true;
                // allLocked starts true, so an empty selection counts as all locked and disables
                // lock and delete.
                for (Object item : selected) {
                    if (!((Issue) item).hiddenFromShelf) {
                        allLocked = false;
                        break;
                    }
                }
                boolean canLockOrDelete = !allLocked;
                boolean anyLocked = false;
                for (Object item : selected) {
                    // Example: selecting one issue with hiddenFromShelf set and one without
                    // enables lock and delete (one is not hidden) and also unlock (one is hidden).
                    if (((Issue) item).hiddenFromShelf) {
                        anyLocked = true;
                        break;
                    }
                }

                Context context = ToolbarActionsView.this.getContext();
                int normalColor = ContextCompat.getColor(context, R.color.colorControlNormal);
                int activeColor = ContextCompat.getColor(ToolbarActionsView.this.getContext(), R.color.colorOnSecondary);
                // Enabled buttons take the on-secondary color and disabled ones the normal control
                // color. The tint uses SRC_IN, so the color fills the icon's shape.
                int lockColor = canLockOrDelete ? activeColor : normalColor;
                ((ImageView) ToolbarActionsView.this.findViewById(R.id.delete))
                        .setColorFilter(new PorterDuffColorFilter(lockColor, PorterDuff.Mode.SRC_IN));
                ((ImageView) ToolbarActionsView.this.findViewById(R.id.lock))
                        .setColorFilter(new PorterDuffColorFilter(lockColor, PorterDuff.Mode.SRC_IN));
                ((ImageView) ToolbarActionsView.this.findViewById(R.id.delete)).setEnabled(canLockOrDelete);
                ((ImageView) ToolbarActionsView.this.findViewById(R.id.lock)).setEnabled(canLockOrDelete);
                // Unlock follows anyLocked, so with no selection it is disabled as well.
                int unlockColor = anyLocked ? activeColor : normalColor;
                ((ImageView) ToolbarActionsView.this.findViewById(R.id.unlock))
                        .setColorFilter(new PorterDuffColorFilter(unlockColor, PorterDuff.Mode.SRC_IN));
                ((ImageView) ToolbarActionsView.this.findViewById(R.id.unlock)).setEnabled(anyLocked);
                return Unit.INSTANCE;
            }
        }
        disposables.add(observable.subscribe(new DispatchingCallback(new SelectionStateObserver(), 5)));
        // 8 is GONE, so the toolbar is hidden right after binding even if the layout showed it.
        setVisibility(8);
        findViewById(R.id.cancel_edit_mode).setOnClickListener(new CancelEditClickListener(model, 8));
        findViewById(R.id.select_all).setOnClickListener(new SelectAllClickListener(model, 5));
        findViewById(R.id.unselect_all).setOnClickListener(new RouterActionClickListener(model, 5));
        findViewById(R.id.lock).setOnClickListener(new SwitchClickListener(model, 5));
        findViewById(R.id.unlock).setOnClickListener(new ToolbarClickListener(model, 5));
        // Unlike the other listeners, which get only the model, the delete listener also receives
        // this view.
        findViewById(R.id.delete).setOnClickListener(new ActionClickListener(this, model, 1));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing stops selection updates once the view is detached. The container stays usable,
        // so bindModel can subscribe again.
        this.subscription.clear();
    }
}
