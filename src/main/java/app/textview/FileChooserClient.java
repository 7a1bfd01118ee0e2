/*
 * WebChromeClient that answers a page's file-input request by launching the system chooser for
 * openable images. It keeps the page's callback in a field so the result can be delivered later.
 */
package app.textview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import logging.Log2;

public final class FileChooserClient extends WebChromeClient {
    public final Activity activity;
    public ValueCallback<Uri[]> filePathCallback;

    public FileChooserClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final @SuppressLint("NewApi")
    boolean onShowFileChooser(WebView webView,
                              ValueCallback<Uri[]> filePathCallback,
                              FileChooserParams fileChooserParams) {
        // Only one request is held at a time, so a still-pending earlier callback is completed
        // with null before it is replaced.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }

        this.filePathCallback = filePathCallback;

        CharSequence chooserTitle = fileChooserParams.getTitle();
        Intent takePictureIntent = new Intent("android.intent.action.GET_CONTENT");
        takePictureIntent.addCategory("android.intent.category.OPENABLE");
        takePictureIntent.setType("image/*");

        // Set up the intent to get an existing image
        if (activity != null && !activity.isFinishing()) {
            try {
                activity.startActivityForResult(Intent.createChooser(takePictureIntent,
                        chooserTitle),
                        1985);
            } catch (Throwable t) {
                Log2.log(t);
            }
        }
        // True is returned even when the activity is missing or finishing, or the launch throws,
        // so the page still treats the request as handled.
        return true;
    }
}
