/*
 * Uploads one image for a comment and returns the parsed JSON reply, or null. It opens the image
 * through the content resolver and builds the upload URL from the thread's service and its API
 * key. It then posts the stream as a multipart file and parses the body only on HTTP 200. It does
 * blocking network I/O, so it must run off the Android main thread.
 */
package app.reading.comments;

import android.net.Uri;
import android.util.SparseArray;

import app.catalog6.ArticleReportApi;
import app.io.FileIo;
import logging.Log2;
import app.locations.FileLocations;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.AuthService;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import net.zallario.MultipartRequest;

public final class CommentImageUploadTask implements Callable {
    public final Uri imageUri;
    public final AddCommentView view;

    @Override
    public final Object call() throws FileNotFoundException {
        AddCommentView commentView = this.view;
        Uri uri = this.imageUri;
        Service service = commentView.commentsThread.service;
        // The stream is opened outside the try, so an unreadable URI throws FileNotFoundException
        // to the caller instead of returning null.
        InputStream stream = commentView.getContext().getContentResolver().openInputStream(uri);
        CommentImageUploadProgressListener progressListener = new CommentImageUploadProgressListener(commentView);
        SparseArray<String> reasons = ArticleReportApi.reportReasons;
        MultipartRequest request = null;
        JsonObject result = null;
        try {
            String url = FileLocations.INSTANCE.buildUrl(service, AuthService.apiKey(service), "Social/UploadCommentImage");
            request = new MultipartRequest(new URL(url), true, null);
            // File names are stamped with the current milliseconds, e.g. photo123456.jpg.
            request.addFile("fileToUpload", "photo" + System.currentTimeMillis() + ".jpg", stream, progressListener,
                    true);
            HttpURLConnection connection = request.finish();
            // Any other status leaves result null, and an exception is logged with the same null
            // result.
            if (connection.getResponseCode() == 200) {
                result = new JsonParser().parse(FileIo.readStream(connection.getInputStream()).toString())
                        .getAsJsonObject();
            }
        } catch (Exception e) {
            Log2.error(e);
        } finally {
            // request is null if building the URL failed; otherwise the connection is closed even
            // after an error.
            if (request != null) {
                request.disconnect();
            }
        }
        return result;
    }

    public CommentImageUploadTask(AddCommentView view, Uri imageUri) {
        this.view = view;
        this.imageUri = imageUri;
    }
}
