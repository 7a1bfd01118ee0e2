package app.issue2;

import android.sax.Element;

import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.Service;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.access.Ref;
import app.access.TaskResultConsumer;
import app.analytics2.DownloadTrackEnabledListener;
import app.analytics2.ReadTrackEnabledListener;
import app.analytics2.ReadTrackThresholdListener;
import app.analytics2.TrackingUrlListener;
import app.catalog6.ServerRequest;
import app.config.AppSettings;
import app.di.AppContainer;
import app.library.db.MyLibraryItemDbAdapter;
import app.issue.TextEndListener;
import app.notification.DownloadTask;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import logging.Log2;

/**
 * Downloads the files of one library item. The server is asked for the item's file lists
 * (activate), each list becomes a DownloadJob, and a job's flag is set on the item once its file
 * is complete, so a later start skips it.
 */
public class LibraryItemDownloader {

    /** Item flag set once the thumbnail and details have been fetched. */
    public static final int DETAILS_LOADED = 4;

    public final Issue item;
    public final AppExecutor downloadManager;
    public final AppSettings settings;
    /** The jobs still to run; also the lock for every change to the job list. */
    public final ArrayList<DownloadJob> jobs = new ArrayList<>();
    /** The activation request in flight, if any. */
    public final AtomicReference<Disposable> currentRequest = new AtomicReference<>();
    public final AtomicReference<DownloadTask> whiteTask = new AtomicReference<>();
    public final AtomicReference<DownloadTask> colorTask = new AtomicReference<>();
    public final AtomicReference<DownloadTask> detailsTask = new AtomicReference<>();

    public final DownloadJob coverFileJob;
    public final DownloadJob archiveFileJob;
    public final DownloadJob pagesFileJob;
    public final DownloadJob mainFileJob;
    public final DownloadJob previewFileJob;
    public final DownloadJob thumbnailFileJob;

    public LibraryItemDownloader(Issue item, AppExecutor downloadManager) {
        this.item = item;
        this.downloadManager = downloadManager;
        this.settings = AppContainer.getExistingInstance().getUserSettings();
        this.coverFileJob = new DownloadJob(8, true, 5, 10) {
            @Override
            public File getFile() {
                return LibraryItemDownloader.this.item.getLayoutFile();
            }

            /** With the layout on the device the activation's job rules run again: the issue is readable. */
            @Override
            public void onDownloaded() {
                new TaskResultConsumer(LibraryItemDownloader.this, 2).accept(Boolean.TRUE);
            }
        };
        this.archiveFileJob = new FileJob(0x200, 5, 10) {
            @Override
            public File getFile() {
                return LibraryItemDownloader.this.item.getIndexFile();
            }
        };
        this.pagesFileJob = new FileJob(0x800, 4, 20) {
            @Override
            public File getFile() {
                return LibraryItemDownloader.this.item.getSmallPagesFile();
            }
        };
        this.mainFileJob = new FileJob(0x10, 3, 40) {
            @Override
            public File getFile() {
                return LibraryItemDownloader.this.item.getPagesFile();
            }
        };
        this.previewFileJob = new FileJob(0x80, 2, 20) {
            @Override
            public File getFile() {
                return LibraryItemDownloader.this.item.getPdfFile();
            }
        };
        this.thumbnailFileJob = new FileJob(0x20, 2, 20) {
            @Override
            public File getFile() {
                return LibraryItemDownloader.this.item.getZoomsFile();
            }
        };
    }

    public final int getFlags() {
        return this.item.getFlags();
    }

    /**
     * Asks the server for the item's files on the io scheduler, then queues the jobs. A start while
     * a request is in flight does nothing.
     */
    public void start() {
        // The placeholder claims the slot first, so a result that arrives before subscribe returns
        // cannot be overwritten by the finished request.
        Disposable placeholder = Disposables.empty();
        if (!this.currentRequest.compareAndSet(null, placeholder)) {
            return;
        }
        Disposable request = Single.fromCallable(this::activate)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onActivated, error -> {
                    Log2.error(error);
                    this.currentRequest.set(null);
                });
        this.currentRequest.compareAndSet(placeholder, request);
    }

    /**
     * Hands an activation's answer to the item's job rules (TaskResultConsumer kind 2): details,
     * the layout, archive, pages and page-image jobs, each queued while its flag is clear.
     */
    public void onActivated(Boolean allowed) {
        this.currentRequest.set(null);
        new TaskResultConsumer(this, 2).accept(allowed);
    }

    /**
     * Sends the item's activation request. The response's file lists fill the jobs' children and
     * its fields update the item. False when the item may not be downloaded now.
     */
    public Boolean activate() {
        if (this.item.deleted) {
            return Boolean.FALSE;
        }
        Service service = AppContainer.getExistingInstance().getServiceManager().get(this.item.getServiceName());
        ServerRequest request = new ServerRequest("activate-issue", false);
        request.extraXml = "<issue-id>" + this.item.issueCode + "</issue-id>";
        Element message = request.responseElement.getChild("issue");
        Ref dateRef = new Ref();
        message.getChild("issue-id").setEndTextElementListener(new TextEndListener(this, 1));
        message.getChild("note").setEndTextElementListener(new IssueSummaryListener(this, 2));
        message.getChild("archived").setEndTextElementListener(new ItemAdvancedFlagListener(this, 1));
        message.getChild("download-state").setEndTextElementListener(new PageCountListener(this, 1));
        message.getChild("activation-result").setEndTextElementListener(new ActivationResultListener(this, 1));
        message.getChild("issue-date-utc").setEndTextElementListener(new UtcDateListener(this, dateRef));
        message.getChild("issue-date").setEndTextElementListener(new IssueDateListener(this, dateRef));
        message.getChild("layout-version").setEndTextElementListener(new IntValueEndListener(this));
        Element files = message.getChild("files");
        synchronized (this.jobs) {
            this.mainFileJob.children.clear();
            this.coverFileJob.children.clear();
            this.thumbnailFileJob.children.clear();
            this.pagesFileJob.children.clear();
        }
        files.getChild("main").getChild("url").setEndTextElementListener(new DownloadTrackEnabledListener(this, 3));
        files.getChild("cover").getChild("url").setEndTextElementListener(new TrackingUrlListener(this, 2));
        files.getChild("thumbnail").getChild("url").setEndTextElementListener(new ReadTrackThresholdListener(this, 2));
        files.getChild("pages").getChild("url").setEndTextElementListener(new ReadTrackEnabledListener(this, 2));
        try {
            request.sendWithDefaultTimeout(service, null);
        } catch (Throwable e) {
            Log2.error(e);
            return Boolean.FALSE;
        }
        MyLibraryItemDbAdapter.updateItem(this.item);
        return Boolean.valueOf(!this.item.deleted);
    }

    /** Makes sure the item's folder exists before any file is written into it. */
    public void prepareDownload() {
        this.item.getBaseDir(true);
    }

    /** Fetches the item's thumbnail; ResetCallback sets DETAILS_LOADED when it is done. */
    public void fetchDetails() {
        String url = this.item.getThumbUrl();
        if (url == null) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        DownloadTask task = new DownloadTask(10, urls, this.item.getThumbnailFile(), this.item);
        task.callback.set(new ResetCallback(this));
        if (this.detailsTask.compareAndSet(null, task)) {
            this.downloadManager.execute(task);
        }
    }

    /** Takes the job off the list and cancels its running download. */
    public final void removeJob(DownloadJob job) {
        synchronized (this.jobs) {
            this.jobs.remove(job);
        }
        DownloadTask task = job.task.getAndSet(null);
        if (task != null) {
            task.cancel();
        }
    }

    /** Jobs that still wait for their file and have no download running. */
    public final ArrayList<DownloadJob> getPendingItems() {
        ArrayList<DownloadJob> pending = new ArrayList<>();
        synchronized (this.jobs) {
            for (DownloadJob job : this.jobs) {
                if ((getFlags() & job.flag) == 0 && job.task.get() == null) {
                    pending.add(job);
                }
            }
        }
        return pending;
    }

    /**
     * Progress in percent: each job counts with its weight, a finished job fully, a running one by
     * its downloaded share.
     */
    public final int computeProgress() {
        long total = 0;
        double done = 0;
        for (DownloadJob job : new DownloadJob[]{this.coverFileJob, this.archiveFileJob, this.pagesFileJob,
                this.mainFileJob, this.previewFileJob, this.thumbnailFileJob}) {
            total += job.weight;
            if ((getFlags() & job.flag) != 0) {
                done += job.weight;
            } else if (job.totalBytes > 0) {
                done += job.weight * Math.min(1.0, (double) job.downloadedBytes / job.totalBytes);
            }
        }
        return total == 0 ? 0 : (int) Math.round(done * 100.0 / total);
    }

    /** Stops every job and deletes its file, so the item downloads again from the start. */
    public void deleteFiles() {
        synchronized (this.jobs) {
            for (DownloadJob job : new ArrayList<>(this.jobs)) {
                removeJob(job);
            }
        }
        int cleared = getFlags();
        for (DownloadJob job : new DownloadJob[]{this.coverFileJob, this.archiveFileJob, this.pagesFileJob,
                this.mainFileJob, this.previewFileJob, this.thumbnailFileJob}) {
            job.cleanUp();
            cleared &= ~job.flag;
        }
        this.item.flags.set(cleared);
        this.item.updateFlags();
    }

    /** A download that can be resumed, e.g. when the network comes back. */
    public interface DownloadItem {
        void resume();
    }

    /**
     * One file of the item: its URLs (children, tried in order), the item flag set when it is
     * complete, the download priority and its weight in the item's progress.
     */
    public abstract class DownloadJob implements DownloadItem, DownloadTask.Callback {
        public final int flag;
        /** Whether onDownloaded runs when the file is complete. */
        public final boolean notifyWhenDone;
        public final int priority;
        public final int weight;
        public final ArrayList<String> children = new ArrayList<>();
        public final LibraryItemDownloader downloader = LibraryItemDownloader.this;
        public final AtomicReference<DownloadTask> task = new AtomicReference<>();
        public volatile long downloadedBytes;
        public volatile long totalBytes;

        public DownloadJob(int flag, boolean notifyWhenDone, int priority, int weight) {
            this.flag = flag;
            this.notifyWhenDone = notifyWhenDone;
            this.priority = priority;
            this.weight = weight;
        }

        /** Where the downloaded file is stored. */
        public abstract File getFile();

        /** Deletes the job's file. */
        public void cleanUp() {
            File file = getFile();
            if (file != null && file.exists() && !file.delete()) {
                Log2.logError(new IllegalStateException("cannot delete " + file));
            }
        }

        /** Runs once the file is complete, for a job made with notifyWhenDone. */
        public void onDownloaded() {
        }

        /** Starts the download unless one is running or the file is already complete. */
        public void schedule() {
            if ((getFlags() & this.flag) != 0 || this.children.isEmpty()) {
                return;
            }
            DownloadTask running = this.task.get();
            if (running != null && !running.isCancelled()) {
                return;
            }
            DownloadTask next = new DownloadTask(this.priority, new ArrayList<>(this.children), getFile(), item);
            next.callback.set(this);
            next.progressListener.set(new ProgressCallbackAdapter(this));
            if (this.task.compareAndSet(running, next)) {
                downloadManager.execute(next);
            }
        }

        @Override
        public void resume() {
            schedule();
        }

        /**
         * A finished file sets the job's flag and drops the job; an unfinished one is queued again
         * while its task is still current.
         */
        @Override
        public void onCacheFileChanged(boolean finished, File file) {
            if (finished) {
                this.task.set(null);
                int previous;
                do {
                    previous = getFlags();
                } while (!item.flags.compareAndSet(previous, previous | this.flag));
                item.updateFlags();
                removeJob(this);
                item.setProgress(computeProgress(), true);
                // The finished part goes out to whoever follows the item (LibraryItemState).
                app.events.EventBus.INSTANCE.post(new app.events.LibraryItemState(item, this.flag, null));
                if (this.notifyWhenDone) {
                    onDownloaded();
                }
            } else {
                DownloadTask current = this.task.get();
                if (current != null && !current.isCancelled()) {
                    downloadManager.execute(current);
                }
            }
        }
    }

    /** A job of this downloader's own files. */
    abstract class FileJob extends DownloadJob {
        FileJob(int flag, int priority, int weight) {
            super(flag, false, priority, weight);
        }
    }
}
