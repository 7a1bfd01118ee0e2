/*
 * Decides whether an issue may be opened, and refreshes expired access before opening it.
 * checkAccess runs completion at once when the check_download_license switch is off or access is
 * still valid. Otherwise, when online, it reloads the issue on an IO thread and reads the result
 * on the main thread. If the reloaded issue is still expired, it opens the reader navigator; if
 * not, it runs completion. isAccessExpired also counts a device clock set back, judged against the
 * latest time that recordLastTime has written to the "lasttime" preferences.
 */
package app.access

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.di.AppContainer
import app.handlers2.IdleTimeoutActivity as BaseActivity
import app.handlers2.CallableTask
import app.issue2.Issue
import app.loading.ProgressDialogPresenter
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.net.exception.ResponseException
import java.util.Calendar
import kotlin.math.max

object AccessChecker {
    @JvmStatic
    fun checkAccess(
        activity: Activity,
        disposable: io.reactivex.disposables.CompositeDisposable?,
        newspaper: IssueInfo2,
        completion: () -> Unit
    ) {
        // Only an Issue is checked; any other IssueInfo2 returns here without calling completion.
        val issue = newspaper as? Issue ?: return
        // The build switch check_download_license turns the download-licence expiry check on.
        val checkDownloadLicense = AppContainer.getExistingInstance().appConfiguration.oemBuildParams.checkDownloadLicense
        // The && short-circuits, so with the switch off expiry is never read and completion runs
        // even for an expired issue.
        if (checkDownloadLicense && isAccessExpired(issue, activity)) {
            // When offline only a dialog is shown, and completion is never called.
            if (NetworkUtils.isOnline()) {
                // The reload runs off the main thread, and the result is cast to Issue. A null or
                // non-Issue result fails the Single and arrives as the error.
                val issueSource = io.reactivex.Single.fromCallable { CallableTask(issue, 1).call() as Issue }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(ProgressDialogPresenter(activity))
                        .doOnError {
                    // Timber.tag applies only to the next log call. The observer logs the same
                    // error again, so each failure is logged twice.
                    timber.log.Timber.tag("checkAccessPermission")
                    timber.log.Timber.d(it)
                }
                // A Single delivers either a value or an error, so only one of the two let blocks
                // runs. The observer is also a Disposable, which is why it can be added to the
                // composite.
                val finalDisposable = io.reactivex.internal.observers.BiConsumerSingleObserver<Issue> { specificIssue, error ->
                    specificIssue?.let {
                        // This checks the reloaded issue, not the one passed in.
                        if (isAccessExpired(it, activity)) {
                            // The activity must be an IdleTimeoutActivity or this cast throws. cid
                            // and issueDate come from the original issue, and the service from the
                            // reloaded one. completion is handed to the navigator instead of being
                            // called here.
                            AppContainer.getExistingInstance().createReaderNavigator(activity as BaseActivity).apply {
                                cid = newspaper.cid
                                issueDate = newspaper.issueDate
                                service = AppContainer.getExistingInstance().serviceManager.getService(it.serviceName)
                                setSecondaryCallback(completion)
                            }.openIssue()
                        } else {
                            completion()
                        }
                    }
                    error?.let {
                        timber.log.Timber.tag("checkAccessPermission")
                        timber.log.Timber.d(it)
                        // Other errors, and a ResponseException with an empty message, are only
                        // logged; completion is not called.
                        if (it is ResponseException) {
                            if (!it.message.isNullOrEmpty()) {
                                AlertDialog.Builder(activity, R.style.Theme_Dravino_Info_Dialog_Alert)
                                    .setMessage(it.message)
                                    .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                        }
                    }
                }
                // If disposable is null, the request is not tied to any container and cannot be
                // cancelled through one.
                issueSource.subscribe(finalDisposable)
                disposable?.add(finalDisposable)
            } else {
                AlertDialog.Builder(activity, R.style.Theme_Dravino_Info_Dialog_Alert)
                    .setMessage(R.string.read_expired_offline)
                    .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        } else {
            completion()
        }
    }

    // A stored time later than now means the device clock was set back.
    @JvmStatic
    fun isClockRolledBack(context: Context): Boolean {
        // With nothing stored, the default is the current time, so the result is false. For
        // example, stored 1000 and now 900 gives true.
        val lastTime = context.getSharedPreferences("lasttime", Context.MODE_PRIVATE)
            .getLong("_", System.currentTimeMillis())
        return lastTime > System.currentTimeMillis()
    }

    // Keeps the latest time seen so far.
    @JvmStatic
    fun recordLastTime(context: Context) {
        // The value only grows. With stored 1000 and now 900 it keeps 1000, so a rollback stays
        // detected until the clock passes 1000. apply() writes asynchronously.
        context.getSharedPreferences("lasttime", Context.MODE_PRIVATE).apply {
            edit()
                .putLong(
                    "_",
                    max(
                        context.getSharedPreferences("lasttime", Context.MODE_PRIVATE)
                            .getLong("_", System.currentTimeMillis()),
                        System.currentTimeMillis()
                    )
                )
                .apply()
        }
    }

    /**
     * A null publishDate makes only the clock rollback count.
     */
    fun isAccessExpired(issue: Issue, context: Context): Boolean {
        // Expired when the date lies in the past or the clock was set back.
        return issue.publishDate?.before(Calendar.getInstance().time) == true || isClockRolledBack(context)
    }
}
