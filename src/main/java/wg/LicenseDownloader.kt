package wg

import app.events.BookDownloadComplete
import com.evsanor.dravino.android.core.AppExecutor
import app.issue2.Issue
import app.issue2.LibraryItemDownloader
import app.events.EventBus
import java.io.File

class LicenseDownloader(item: Issue?, threadPool: AppExecutor) : LibraryItemDownloader(item, threadPool) {

    private val licenseFileJob: LicenseFileJob = LicenseFileJob()

    override fun start() {
        synchronized(jobs) {
            // The children are rebuilt from the book's content url on every start, so repeated
            // starts never pile up stale or duplicate urls.
            licenseFileJob.children.clear()
            (item as? ArticleItem)?.downloadUrl?.let { url ->
                licenseFileJob.children.add(url)
            }

            // 0x80 is the flag the license file job is created with
            if ((flags and 0x80) == 0) {
                // The contains check keeps a restart from queueing the license job twice.
                if (!jobs.contains(licenseFileJob)) jobs.add(licenseFileJob)
            } else {
                removeJob(licenseFileJob)
            }
            // Every queued job is scheduled, not just the license job, and this happens while the
            // lock is held.
            for (job in jobs) {
                job.schedule()
            }
        }
    }

    private inner class LicenseFileJob : DownloadJob(128, true, 10, 60) {
        override fun getFile(): File {
            return File((item as ArticleItem).getBaseDir(true), "file")
        }

        override fun onDownloaded() {
            EventBus.INSTANCE.post(BookDownloadComplete(item))
        }
    }
}
