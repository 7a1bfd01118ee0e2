/*
 * Drives the avatar upload from the More screen and checks the request it produces. A 4×4 bitmap
 * is posted to the REST UploadPhoto path as form data, and the profile is then read again over
 * XML. The profile's profile-photo-url ends up in the service's region field. Canned answers for
 * the auth ticket, the upload and the profile are all registered before the fragment is shown.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.AppContainer;
import app.home3.MoreFragment;
import app.profile.AvatarPicker;
import testserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void photoIsUploadedThenTheProfileGivesItsAddress() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.pointServiceClient();
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T1</ticket></response>");
        server.rest("/api/social/UploadPhoto", "{}");
        server.xml("get-user-profile", "<response><error-code>0</error-code><account-status first-name='Ann' last-name='Reader'"
                + " logon-name='reader@example.com' profile-photo-url='http://img/ann'/><account-number>42</account-number></response>");
        MoreFragment more = AccountSupport.show(AccountSupport.host(), new MoreFragment());
        // Any small bitmap will do, because only the multipart part name of the upload is checked,
        // not the image bytes.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        // The picker is built by hand around the shown fragment, the container's user profile
        // repository and the signed-in service, so no image chooser is involved.
        new AvatarPicker(more, AppContainer.getExistingInstance().userProfileRepositoryProvider.get(), service,
                more.requireContext()).uploadPhoto(photo);

        // After the upload the profile is read again: its photo address becomes the service's.
        assertTrue(AccountSupport.await(() -> "http://img/ann".equals(service.region)));
        // paths matches by REST path and get(0) takes the first upload; a PhotoFile part name
        // shows the photo went as a form-data part.
        LocalServer.Request upload = server.paths("social/UploadPhoto").get(0);
        assertEquals("POST", upload.method);
        assertTrue(upload.body, upload.body.contains("name=\"PhotoFile\""));
    }
}
