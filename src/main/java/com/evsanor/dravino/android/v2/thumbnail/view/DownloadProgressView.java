/*
 * Frame view that shows the download state of one DownloadStateTracker as a progress ring plus a
 * state icon. bind swaps in a tracker, drops the previous subscription and subscribes at once if
 * the view is in a window; otherwise onAttachedToWindow subscribes later. Each emitted state sets
 * the progress bar visibility and the icon's size, image and tint on the main thread.
 * onDetachedFromWindow drops the subscription, so updates only arrive while the view is attached.
 */
package com.evsanor.dravino.android.v2.thumbnail.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.access.IssueInfo;

import auth.ActionFunctionAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress;

import device.DeviceUtils;

import app.download.DownloadStateTracker;

import app.handlers2.SwitchClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.issue2.Issue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadProgressView extends FrameLayout {
    /**
     * These pixel sizes are computed once, when the class is initialised, from
     * DeviceUtils.density. At density 2, baseSize is 48, fullSize 96 and ringSize 80.
     */
    public static final int baseSize = ((int) (((float) 24) * DeviceUtils.density));
    public static final int fullSize = ((int) (((float) 24) * DeviceUtils.density)) + baseSize;
    public static final int ringSize = ((int) (((float) 16) * DeviceUtils.density)) + baseSize;
    /**
     * Holds a color resource id, not a color value; ContextCompat.getColor resolves it when the
     * icon is tinted.
     */
    public int buttonColor = R.color.colorTextSecondary;
    /**
     * This container is cleared rather than disposed, so it can take new subscriptions after each
     * rebind or reattach.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until bind is called; observeModel does nothing while it is null.
     */
    public DownloadStateTracker model;
    public ProgressBar progressBar;
    public ImageView stateIcon;

    public DownloadProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The inflated layout must contain both the progress bar id and the state icon id,
        // otherwise the checks below throw.
        LayoutInflater.from(context).inflate(R.layout.download_progress, this);
        View findViewById = findViewById(R.id.item_download_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById;
        View findViewById2 = findViewById(R.id.item_state);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.stateIcon = (ImageView) findViewById2;
    }

    public final void observeModel() {
        DownloadStateTracker downloadStateTracker = this.model;
        if (downloadStateTracker != null) {
            CompositeDisposable disposables = this.disposables;
            Observable observeOn = downloadStateTracker.stateChanges.observeOn(AndroidSchedulers.mainThread());

            // Applies each emitted download state to the progress bar and the state icon
            final class ProgressUpdater extends Lambda implements Function1 {
                ProgressUpdater() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    DownloadStateTracker.DownloadState state = (DownloadStateTracker.DownloadState) o;
                    DownloadProgressView view = DownloadProgressView.this;
                    // The tracker is read from the view each time a state arrives, so a null model
                    // at that moment skips the update.
                    DownloadStateTracker tracker = view.model;
                    if (tracker != null) {
                        NewspaperDownloadProgress.Status status = state.status;
                        boolean cloudOnly = state.isSample;
                        boolean downloading = status == NewspaperDownloadProgress.Status.Downloading;
                        view.progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
                        // While downloading, the icon is 40dp tall and 16dp wide. Otherwise it is
                        // 48dp tall and 24dp wide, because the width subtracts baseSize.
                        int size = downloading ? ringSize : fullSize;
                        ViewGroup.LayoutParams layoutParams = view.stateIcon.getLayoutParams();
                        layoutParams.width = size - baseSize;
                        layoutParams.height = size;
                        view.stateIcon.setLayoutParams(layoutParams);
                        IssueInfo item = tracker.newspaper;
                        boolean isBook = item instanceof Book;
                        boolean locked = item instanceof Issue && ((Issue) item).locked;
                        // Icon precedence: locked first, then a sample book, then Error, Cloud,
                        // Ready and downloading, with the plain download icon for any other
                        // status. In Error, a book shows the check mark and other items show the
                        // renew-error icon.
                        if (locked) {
                            view.stateIcon.setImageResource(R.drawable.ic_lock_filled_24dp);
                        } else if (cloudOnly && isBook) {
                            view.stateIcon.setImageResource(R.drawable.ic_download_cloud);
                        } else if (status == NewspaperDownloadProgress.Status.Error) {
                            if (isBook) {
                                view.stateIcon.setImageResource(R.drawable.ic_check_filled);
                            } else {
                                view.stateIcon.setImageResource(R.drawable.ic_renew_error);
                            }
                        } else if (status == NewspaperDownloadProgress.Status.Cloud) {
                            view.stateIcon.setImageResource(R.drawable.ic_download_cloud);
                        } else if (status == NewspaperDownloadProgress.Status.Ready) {
                            view.stateIcon.setImageResource(R.drawable.ic_check_filled);
                        } else if (downloading) {
                            view.stateIcon.setImageResource(R.drawable.ic_stop_white_24dp);
                            // Progress is only set on this branch, and its value comes from the
                            // tracker's downloadedPercent rather than from the emitted state.
                            view.progressBar.setProgress(tracker.downloadedPercent);
                        } else {
                            view.stateIcon.setImageResource(R.drawable.ic_download);
                        }
                        int color;
                        // The tint is primary for a ready item that is neither locked nor a
                        // sample, and for a book in Error. Other errors use colorError, and
                        // everything else uses buttonColor. SRC_IN paints the whole icon shape in
                        // that color.
                        if ((status == NewspaperDownloadProgress.Status.Ready && !locked && !cloudOnly)
                                || (isBook && status == NewspaperDownloadProgress.Status.Error)) {
                            color = R.color.colorPrimary;
                        } else if (status == NewspaperDownloadProgress.Status.Error) {
                            color = R.color.colorError;
                        } else {
                            color = view.buttonColor;
                        }
                        view.stateIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(view.getContext(), color), PorterDuff.Mode.SRC_IN));
                    }
                    return Unit.INSTANCE;
                }
            }

            ProgressUpdater progressUpdater = new ProgressUpdater();
            disposables.add(observeOn.subscribe(new ActionFunctionAdapter(progressUpdater, 6)));
        }
    }

    public final void bind(DownloadStateTracker downloadStateTracker) {
        Intrinsics.checkNotNullParameter(downloadStateTracker, "model");
        // The old model is dropped and its subscription cleared before the new tracker is stored,
        // so states from the previous tracker stop reaching this view.
        this.model = null;
        this.disposables.clear();
        this.model = downloadStateTracker;
        this.stateIcon.setOnClickListener(new SwitchClickListener(this, 11));
        // When the view is not attached, subscribing is left to onAttachedToWindow, which avoids a
        // second subscription once it attaches.
        if (ViewCompat.isAttachedToWindow(this)) {
            observeModel();
        }
    }

    public final int getButtonColor() {
        return this.buttonColor;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        observeModel();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The model stays set after this clear, so the next attach subscribes to it again.
        this.disposables.clear();
    }

    /**
     * Takes a color resource id. It only takes effect when the next state is emitted, because
     * nothing is re-tinted here.
     */
    public final void setButtonColor(int i10) {
        this.buttonColor = i10;
    }
}
