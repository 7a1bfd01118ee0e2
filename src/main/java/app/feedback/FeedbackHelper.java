/*
 * Builds and launches a feedback email that carries device details, the ids of the app's services
 * and a log line taken from a FeedbackSource. Callers reach sendFeedbackEmail in three ways:
 * directly, through SendErrorCallback or SendFeedbackCallback, or by first running LogUploader on
 * a log file. LogUploader yields either a UrlSource for an uploaded copy or a FileSource for
 * attachment. showFeedbackPrompt only raises the yes/no dialog, whose buttons are handled by
 * DialogClickHandler and DialogOkListener. Shared state is read from
 * AppContainer.getExistingInstance(), so the container must exist before these methods run.
 */
package app.feedback;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import app.access.DialogClickHandler;
import app.authorization.collect.UploadFunction;
import app.catalog6.AccessTokenParser;
import app.catalog6.CloudUploadFunction;
import app.catalog6.CloudUploader;
import app.catalog6.TaskMapper;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import app.di.AppContainer;
import app.player.DialogOkListener;

import auth.ActionFunctionAdapter;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import androidx.core.content.FileProvider;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackHelper {

    /**
     * Stateless singleton; the callbacks below reach sendFeedbackEmail through it.
     */
    public static final FeedbackHelper instance = new FeedbackHelper();

    /**
     * A missing email app does not throw: ActivityNotFoundException is logged and replaced by a
     * short toast. A null source is allowed and leaves the log line empty.
     */
    public final void sendFeedbackEmail(Context context, FeedbackSource source) {
        String url;

        DeviceIdentifier generalInfo = AppContainer.getExistingInstance().generalInfo;
        AppConfig config = AppContainer.getExistingInstance().getAppConfiguration();
        List<Service> myNewspapers = AppContainer.getExistingInstance().getServiceManager().getServices();

        // Collects one id per service: the activation id, or the phone when the activation id is
        // empty. Services whose phone is null or empty are skipped. Example: one service with
        // activation id "A1" and another with "" and phone "555" give [A1, 555].
        ArrayList<String> publications = new ArrayList<>();
        for (Service service : myNewspapers) {
            String actId = service.getActivationId();
            if (TextUtils.isEmpty(actId)) {
                actId = service.phone;
                if (actId == null) {
                    continue;
                }
            }
            if (!TextUtils.isEmpty(actId)) {
                publications.add(actId);
            }
        }
        // ACTION_SEND can carry an attachment, while the mailto selector limits the offered apps
        // to ones that handle email.
        final Intent intent = new Intent(Intent.ACTION_SEND);

        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        emailSelectorIntent.setData(Uri.parse("mailto:"));
        intent.setSelector(emailSelectorIntent);

        // Needed because context may not be an Activity, and starting an activity from such a
        // context without a new task fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{config.settingsOption.supportEmail});

        // A limit of -1 means no truncation, so every collected id appears in the subject, joined
        // by ", ".
        String subject = context.getString(R.string.pref_feedback_subject,
                context.getString(R.string.app_name), generalInfo.versionName, CollectionsKt.joinToString(publications, ", ", "", "", -1, "...", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // The log line depends on the source: UrlSource gives its url and ThrowableSource its full
        // stack trace. FileSource and RefusedSource give a fixed note. Any other subtype throws
        // NoWhenBranchMatchedException.
        // No source (the callers that send no logs) gives an empty one.
        if (source == null) {
            url = "";
        } else if (source instanceof FeedbackSource.UrlSource) {
            FeedbackSource.UrlSource fs = (FeedbackSource.UrlSource) source;
            url = fs.url;
        } else if (source instanceof FeedbackSource.ThrowableSource) {
            FeedbackSource.ThrowableSource ts = (FeedbackSource.ThrowableSource) source;
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ts.throwable.printStackTrace(printWriter);
            printWriter.flush();
            url = writer.toString();
        } else if (source instanceof FeedbackSource.FileSource) {
            url = "Logs attached as file";
        } else if (source instanceof FeedbackSource.RefusedSource) {
            url = "Refused to provide logs";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // trimIndent drops the blank first and last lines and the indentation shared by all lines.
        // The Activation line shows publications in List.toString form, for example [A1, 555].
        intent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent(
                "\n            " + context.getString(R.string.pref_feedback_moto)
                        + "\n            \n            ---\n            Technical Log files: " + url
                        + "\n            Model: " + generalInfo.manufacturer + " " + generalInfo.model
                        + "\n            Android Version: " + Build.VERSION.RELEASE
                        + "\n            Device ID: " + generalInfo.deviceId
                        + "\n            Application version: " + generalInfo.packageName + " " + generalInfo.versionName
                        + "\n            Activation: " + publications
                        + "\n            ---\n        ")
        );

        // Only a FileSource whose file still exists is attached. If FileProvider rejects the file
        // with IllegalArgumentException, for example a path outside the authority's configured
        // roots, the email is still sent without an attachment.
        if (source instanceof FeedbackSource.FileSource && ((FeedbackSource.FileSource) source).file.exists()) {
            try {
                Uri uri = FileProvider.getUriForFile(context, generalInfo.fileProviderAuthority, ((FeedbackSource.FileSource) source).file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The grant flags let the receiving mail app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                Timber.Forest.d(e);
            }
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Timber.Forest.d(ex);
            Toast.makeText(context, context.getString(R.string.dlg_no_email_client), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only shows the dialog. disposables goes to the yes-button handler alone; the no button gets
     * just the context.
     */
    public final void showFeedbackPrompt(Context context, CompositeDisposable disposables) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dravino_Info_Dialog_Alert);
        builder.setTitle(R.string.more_send_us_feedback);
        builder.setMessage(R.string.more_send_us_feedback_logs);
        builder.setPositiveButton(R.string.btn_yes, new DialogClickHandler(context, disposables, 1));
        builder.setNegativeButton(R.string.btn_no, new DialogOkListener(context, 1));
        builder.show();
    }

    /**
     * Closed set of log outcomes that sendFeedbackEmail branches on. A new subtype needs its own
     * branch there, or sending throws NoWhenBranchMatchedException.
     */
    public static abstract class FeedbackSource {

        public static final class UrlSource extends FeedbackSource {
            public final String url;

            public UrlSource(String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                this.url = url;
            }
        }

        public static final class ThrowableSource extends FeedbackSource {
            public final Throwable throwable;

            public ThrowableSource(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                this.throwable = throwable;
            }
        }

        public static final class RefusedSource extends FeedbackSource {
            /**
             * Carries no data, so one shared instance serves every refusal.
             */
            public static final RefusedSource instance = new RefusedSource();
        }

        public static final class FileSource extends FeedbackSource {
            public final File file;

            public FileSource(File file) {
                Intrinsics.checkNotNullParameter(file, "file");
                this.file = file;
            }
        }
    }

    /**
     * Function form of sendFeedbackEmail for error handlers. The throwable is wrapped in a
     * ThrowableSource, so its stack trace becomes the log line.
     */
    public static final class SendErrorCallback extends Lambda implements Function1 {
        public final Context context;

        public SendErrorCallback(Context context) {
            super(1);
            this.context = context;
        }

        public Object invoke(Object obj) {
            Throwable throwable = (Throwable) obj;
            // A null throwable fails here with a NullPointerException before any email is built.
            Intrinsics.checkNotNull(throwable);
            FeedbackHelper.instance.sendFeedbackEmail(this.context, new FeedbackSource.ThrowableSource(throwable));
            return Unit.INSTANCE;
        }
    }

    /**
     * Function form of sendFeedbackEmail for a ready FeedbackSource, such as the value a
     * LogUploader Single emits.
     */
    public static final class SendFeedbackCallback extends Lambda implements Function1 {
        public final Context context;

        public SendFeedbackCallback(Context context) {
            super(1);
            this.context = context;
        }

        public Object invoke(Object obj) {
            FeedbackSource source = (FeedbackSource) obj;
            FeedbackHelper feedbackHelper = FeedbackHelper.instance;
            Context context = this.context;
            // Rejects null, so the empty-log branch of sendFeedbackEmail is reached only by
            // calling it directly.
            Intrinsics.checkNotNull(source);
            feedbackHelper.sendFeedbackEmail(context, source);
            return Unit.INSTANCE;
        }
    }

    /**
     * Turns a log file into a Single of FeedbackSource: either the file itself for attachment, or
     * a UrlSource for an uploaded copy.
     */
    public static final class LogUploader extends Lambda implements Function1 {

        public static final LogUploader instance = new LogUploader();

        public LogUploader() {
            super(1);
        }

        @Override
        public final Object invoke(final Object obj) {
            File file = (File) obj;
            Intrinsics.checkNotNullParameter(file, "file");
            Single result;
            // When shouldAttachLogs is false the file is uploaded instead of attached, and the
            // Single emits a UrlSource after the upload.
            if (!AppContainer.getExistingInstance().getServiceFactory().shouldAttachLogs()) {
                CloudUploader uploader = new CloudUploader();
                Single upload;
                // Reuses the static CloudUploader.accessToken while hasValidToken reports it
                // usable, which skips the token request.
                if (uploader.hasValidToken()) {
                    upload = uploader.uploadFile(CloudUploader.accessToken, file);
                } else {
                    // Requests a new access token before uploading
                    LocaleFormatter request = new LocaleFormatter(AppContainer.getExistingInstance().appContext.getString(R.string.log_upload_token_url),
                            null, "YOUR_TENANT_ID/oauth2/token");
                    // The token request is sent without app authorization and with a form-encoded
                    // client-credentials body that matches this content type.
                    request.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
                    request.body = "client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=client_credentials";
                    request.authRequired = false;
                    request.rawResponse = true;
                    Single tokenResponse = request.execute();
                    // The token response is mapped through AccessTokenParser, and flatMap starts
                    // the upload with the result, so the upload runs only after a token arrives.
                    Single token = tokenResponse.map(new ActionFunctionAdapter(AccessTokenParser.INSTANCE, 1));
                    CloudUploadFunction uploadFunction = new CloudUploadFunction(uploader, file);
                    upload = token.flatMap(new UploadFunction(uploadFunction, 0));
                }
                // The upload result is mapped through UrlMapper, which wraps a url string in a
                // UrlSource.
                result = upload.map(new TaskMapper(UrlMapper.instance, 1));
            } else {
                // Attachment path: no network work is done, and the Single emits a FileSource at
                // once; sendFeedbackEmail attaches the file only if it exists.
                result = Single.just(new FeedbackSource.FileSource(file));
            }
            return result;
        }
    }
}
