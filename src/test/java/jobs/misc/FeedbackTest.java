/*
 * Tests the support-mail flow: the settings feedback entry, logs sent as an attached file, and
 * logs uploaded to get a link. The upload server list and the uploader's static token and expiry
 * are shared across tests, so they are copied when the test object is built and restored after
 * each test. Mails are read back from the host's started activities through Robolectric's shadow,
 * and uploads are checked through the requests the local server records.
 */
package jobs.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.catalog6.CloudUploader;
import app.di.AppContainer;
import app.feedback.FeedbackHelper;
import app.paths.FileLocations;

import com.evsanor.dravino.android.core.StorageUtils;

import databinding.FragmentSettinsAllBinding;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.SettingsFragment;
import testserver.LocalServer;
import testserver.TestHost;

import vendorserver.VendorServer;

// Send feedback: the settings entry composes the support e-mail; logs go along as an attached
// file through the app's file provider, or as the link the upload server gives them.
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule public LocalServer server = new LocalServer();
    /**
     * Copied into a new list, so clearing the live list later leaves this snapshot intact.
     */
    private final List<String> uploadUrls = new ArrayList<>(FileLocations.UPLOAD_SERVER.urls);
    private final String token = CloudUploader.accessToken;
    private final long expiry = CloudUploader.tokenExpiry;

    @After
    public void restore() {
        FileLocations.UPLOAD_SERVER.urls.clear();
        FileLocations.UPLOAD_SERVER.urls.addAll(uploadUrls);
        CloudUploader.accessToken = token;
        CloudUploader.tokenExpiry = expiry;
    }

    private static File logFile() throws IOException {
        File file = new File(StorageUtils.getCacheSubdirectory("logs"), "Logs test");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("log line");
        }
        return file;
    }

    @Test
    public void settingsEntryComposesTheSupportMail() {
        SettingsFragment fragment = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.Information);
        Misc.Host host = Misc.host(fragment);
        ((FragmentSettinsAllBinding) fragment.getBinding()).sectionInfo.itemFeedback.performClick();

        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mailto: selector limits resolution to apps that handle mail, while the send intent
        // itself carries the recipients and text.
        assertEquals(Uri.parse("mailto:"), mail.getSelector().getData());
        assertArrayEquals(new String[]{AppContainer.getExistingInstance().getAppConfiguration().settingsOption.supportEmail},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Technical Log files: \n"));
    }

    @Test
    public void logsGoAsAttachedFileOrAsUploadedLink() throws IOException {
        Misc.Host host = Misc.host(new androidx.fragment.app.Fragment());
        FeedbackHelper.instance.sendFeedbackEmail(host, new FeedbackHelper.FeedbackSource.FileSource(logFile()));
        Intent mail = shadowOf(host).getNextStartedActivity();
        Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AppContainer.getExistingInstance().generalInfo.fileProviderAuthority, attached.getAuthority());
        // The mail app can read the attachment through the app's file provider.
        try (android.database.Cursor cursor = host.getContentResolver().query(attached, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("Logs test", cursor.getString(cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
            // 8 is the byte length of "log line", the text logFile writes.
            assertEquals(8, cursor.getLong(cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Logs attached as file"));

        // Online, the log archive is uploaded with the held token; the mail carries the link it gets.
        FileLocations.UPLOAD_SERVER.urls.clear();
        FileLocations.UPLOAD_SERVER.urls.add(server.url("upload"));
        CloudUploader.accessToken = "tok";
        // Expiry is in epoch seconds; one hour ahead makes hasValidToken true.
        CloudUploader.tokenExpiry = System.currentTimeMillis() / 1000 + 3600;
        // The link comes from the Location header of the upload answer, not from its empty JSON
        // body, and that header value is what uploadFile returns.
        server.rest("upload/v1/upload", "{}").header("Location", "https://logs.example/abc");
        CloudUploader uploader = new CloudUploader();
        assertTrue(uploader.hasValidToken());
        assertEquals("https://logs.example/abc", uploader.uploadFile(CloudUploader.accessToken, logFile()).blockingGet());
        LocalServer.Request upload = server.paths("v1/upload").get(0);
        assertEquals("POST", upload.method);
        // The token is sent as the raw Authorization value, with no scheme prefix.
        assertEquals("tok", upload.headers.get("Authorization").get(0));
        assertTrue(upload.body.contains("log line"));
    }

    @Test
    public void logUploadWithoutATokenFetchesOneFirst() throws IOException {
        // The token address the app's settings name is the stand-in's upload server, whose upload takes only its token.
        VendorServer vendor = VendorServer.start(VendorServer.DEFAULT_PORT, new File(VendorServer.DEFAULT_DATA));
        // Online: a service of the app answers its ping.
        server.xml("ping", "<response><error-code>0</error-code></response>");
        com.evsanor.dravino.android.core.Service service = Misc.addService(server);
        service.offline = false;
        com.evsanor.dravino.android.core.ServiceReachability reachability = AppContainer.getExistingInstance().getServiceFactory();
        reachability.forceRefresh();
        try {
            // Waits until the forced refresh reports that logs need not be attached, so the log
            // uploader goes the upload path.
            assertTrue(TestHost.await(10_000, 0, () -> !reachability.shouldAttachLogs()));
            FileLocations.UPLOAD_SERVER.urls.clear();
            FileLocations.UPLOAD_SERVER.urls.add(vendor.url("upload"));
            // With an empty token the log uploader has to fetch one before uploading. The check
            // below sees the fetched token stored in the static field.
            CloudUploader.accessToken = "";
            Object source = ((io.reactivex.Single<?>) FeedbackHelper.LogUploader.instance.invoke(logFile())).blockingGet();
            // The source is a URL source for the first stored file, index 0.
            assertEquals(vendor.url("upload/v1/files/0"), ((FeedbackHelper.FeedbackSource.UrlSource) source).url);
            assertEquals("log-upload-token-1", CloudUploader.accessToken);
        } finally {
            // The finally block removes the service and stops the vendor server even when an
            // assertion fails.
            Misc.remove(service);
            vendor.stop();
        }
    }
}
