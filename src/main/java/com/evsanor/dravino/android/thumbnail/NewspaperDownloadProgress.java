package com.evsanor.dravino.android.thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.books.open.LibraryItemWrapper;
import app.issue2.Issue;
import com.evsanor.eldoradonewstimes.android.R;

/**
 * Download button of an issue: a state icon over a progress bar. It shows the state of the
 * library item it is bound to (setMylibraryGroup / setNewspaper), or a state set from outside
 * (setDownloadState, setState).
 */
public class NewspaperDownloadProgress extends FrameLayout {

    /** Full download status of an issue, as the trackers report it. */
    public enum Status {
        None, Cloud, Downloading, Ready, Error, Stopped
    }

    /** Download state shown by the order screen. */
    public enum DownloadState {
        None, Cloud, Downloading, Ready
    }

    /** A status with the sample flag, as emitted to setState. */
    public static final class State {
        public final Status status;
        public final boolean isSample;

        public State(Status status, boolean isSample) {
            this.status = status;
            this.isSample = isSample;
        }
    }

    private final ImageView stateIcon;
    private final ProgressBar progressBar;
    private LibraryItemWrapper groupItem;
    private DownloadState downloadState = DownloadState.None;
    private Status status = Status.None;

    public NewspaperDownloadProgress(Context context) {
        this(context, null);
    }

    public NewspaperDownloadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewspaperDownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        stateIcon = new ImageView(context);
        addView(stateIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showStatus(Status.None, -1);
    }

    /** Binds the view to a library item and shows its state. */
    public void setNewspaper(LibraryItemWrapper item) {
        setMylibraryGroup(item);
    }

    public void setMylibraryGroup(LibraryItemWrapper item) {
        this.groupItem = item;
        refresh();
    }

    public LibraryItemWrapper getMyLibraryGroupItem() {
        return groupItem;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState state) {
        this.downloadState = state == null ? DownloadState.None : state;
        showStatus(Status.valueOf(this.downloadState.name()), -1);
    }

    /** Shows the given state; progress is the percentage, or -1 to take it from the bound item. */
    public void setState(State state, int progress) {
        showStatus(state == null ? Status.None : state.status, progress);
    }

    /** Reads the bound item again and shows its current state. */
    public void refresh() {
        Issue issue = groupItem != null ? groupItem.item : null;
        if (issue == null) {
            showStatus(Status.valueOf(downloadState.name()), -1);
            return;
        }
        Status current;
        if (issue.isDownloading()) {
            current = Status.Downloading;
        } else if (issue.isFullyLoaded()) {
            current = Status.Ready;
        } else if (issue.isPartial()) {
            current = Status.Stopped;
        } else {
            current = Status.Cloud;
        }
        showStatus(current, -1);
    }

    /** Checks whether the issue being opened has changed its download state, and shows it. */
    public void checkOpeningIssue() {
        refresh();
    }

    public Status getStatus() {
        return status;
    }

    private void showStatus(Status newStatus, int progress) {
        this.status = newStatus;
        boolean downloading = newStatus == Status.Downloading;
        progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (downloading) {
            int value = progress;
            if (value < 0 && groupItem != null && groupItem.item != null) {
                value = groupItem.item.getProgress();
            }
            progressBar.setProgress(Math.max(value, 0));
        }
        switch (newStatus) {
            case Cloud:
                stateIcon.setImageResource(R.drawable.ic_download_cloud);
                break;
            case Downloading:
                stateIcon.setImageResource(R.drawable.ic_stop_white_24dp);
                break;
            case Ready:
                stateIcon.setImageResource(R.drawable.ic_check_filled);
                break;
            case Error:
                stateIcon.setImageResource(R.drawable.ic_renew_error);
                break;
            default:
                stateIcon.setImageResource(R.drawable.ic_download);
                break;
        }
    }
}
