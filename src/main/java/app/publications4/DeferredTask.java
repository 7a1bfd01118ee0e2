/*
 * Deferred Rx Action whose kind picks one of two jobs. With kind 0, owner is a
 * PublicationsViewModel and payload a Publication2, which is pushed to newspaperUpdates unless the
 * model is cleared; toggleFavorite uses this as its completion. Any other kind treats owner as an
 * AvatarPicker and payload as a Bitmap that may be null. It resolves a missing bitmap from the
 * picker's photo URI, saves it as a JPEG temp file and uploads it to "social/UploadPhoto". On
 * success it refreshes the profile and sets avatarPath. That branch blocks on disk and network
 * I/O.
 */
package app.publications4;

import timber.log.Timber;
import io.reactivex.functions.Action;
import androidx.loader.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.profile.AvatarPicker;
import app.locations.FileLocations;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.net.AuthService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import net.zallario.MultipartRequest;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Action {
    /**
     * 0 selects the newspaper-update branch. Every other value selects the avatar upload.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The argument order is owner, payload, then kind.
     */
    public DeferredTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() throws IOException {
        switch (this.kind) {
            case 0:
                PublicationsViewModel viewModel = (PublicationsViewModel) this.owner;
                Publication2 newspaper = (Publication2) this.payload;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(newspaper, "$newspaper");
                // The completion can arrive after onCleared, so the cleared flag stops a post to a
                // LiveData nobody observes.
                if (viewModel.isCleared) {
                    return;
                }
                viewModel.newspaperUpdates.setValue(newspaper);
                return;
            default:
                AvatarPicker avatarPicker = (AvatarPicker) this.owner;
                Bitmap bitmap = (Bitmap) this.payload;
                // The avatar view's current width is read once and later used as both the width
                // and the height in the avatar URL.
                int width = avatarPicker.fragment.getAvatarView().getWidth();
                if (bitmap == null) {
                    try {
                        String[] strArr = {"_data"};
                        // The "_data" column is queried to turn the content URI into a file path.
                        // If the cursor is null, the URI's own path is used instead.
                        CursorLoader cursorLoader = new CursorLoader(avatarPicker.context, avatarPicker.photoUri, strArr, null, null, null);
                        Cursor managedQuery = cursorLoader.loadInBackground();
                        String path = avatarPicker.photoUri.getPath();
                        if (managedQuery != null) {
                            int columnIndex = managedQuery.getColumnIndexOrThrow("_data");
                            managedQuery.moveToFirst();
                            path = managedQuery.getString(columnIndex);
                            managedQuery.close();
                        }
                        bitmap = BitmapFactory.decodeFile(path);
                    } catch (OutOfMemoryError e) {
                        Timber.Forest.e(e);
                    } catch (Exception e2) {
                        Timber.Forest.e(e2);
                    }
                }
                if (bitmap != null) {
                    File tempDir = StorageUtils.getCacheSubdirectory("temp");
                    // The temp file goes in the cache's "temp" subdirectory. It is deleted in the
                    // finally block below only on the path where a token exists.
                    File file = File.createTempFile("avatar", ".jpg", tempDir);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // JPEG at quality 90. The stream is closed before the file is reopened for
                    // upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    fileOutputStream.close();
                    String token = AuthService.getAuthToken(avatarPicker.service);
                    // Without an auth token, no upload is attempted and avatarPath is left
                    // unchanged.
                    if (token != null) {
                        String uploadUrl = FileLocations.INSTANCE.buildUrl(avatarPicker.service, token, "social/UploadPhoto");
                        try {
                            // The thread's interrupt flag is checked before the upload and again
                            // after it, so an interrupted task neither uploads nor updates the
                            // profile.
                            if (!Thread.currentThread().isInterrupted()) {
                                String str = null;
                                boolean uploaded = false;
                                MultipartRequest multipartRequest = new MultipartRequest(new URL(uploadUrl), false, null);
                                try {
                                    multipartRequest.addFile("PhotoFile", file.getName(), new FileInputStream(file), null, true);
                                    HttpURLConnection connection = multipartRequest.finish();
                                    // Both 200 and 204 count as a successful upload. Any other
                                    // status leaves uploaded false and avatarPath untouched.
                                    if (200 == connection.getResponseCode()) {
                                        uploaded = true;
                                    } else {
                                        if (204 == connection.getResponseCode()) {
                                            uploaded = true;
                                        }
                                    }
                                } finally {
                                    // The connection is closed whether the upload returned
                                    // normally or threw.
                                    multipartRequest.disconnect();
                                }
                                if (uploaded && !Thread.currentThread().isInterrupted()) {
                                    // blockingGet waits until the profile request finishes before
                                    // avatarPath is set.
                                    avatarPicker.profile.getProfile(avatarPicker.service, true, false).blockingGet();
                                    Service service = avatarPicker.service;
                                    if (service != null && !TextUtils.isEmpty(service.region)) {
                                        String region = service.region;
                                        // For example, a width of 120 gives the region string
                                        // followed by "&width=120&height=120". With no service or
                                        // an empty region, avatarPath becomes null.
                                        str = String.format(Locale.US, "%s&width=%d&height=%d", region,
                                                Integer.valueOf(width), Integer.valueOf(width));
                                    }
                                    avatarPicker.avatarPath = str;
                                }
                            }
                            return;
                        } finally {
                            // The temp file is removed whether the upload succeeded, failed or
                            // threw.
                            file.delete();
                        }
                    }
                    return;
                }
                return;
        }
    }
}
