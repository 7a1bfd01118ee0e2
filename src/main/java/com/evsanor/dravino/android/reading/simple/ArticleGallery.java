/*
 * Opens a dialog in the platform's black, title-less full-screen theme and gives its dismissal to
 * a GalleryDismissListener built around this dialog.
 */
package com.evsanor.dravino.android.reading.simple;

import android.app.Dialog;
import android.content.Context;

import app.reader.actions.GalleryDismissListener;

/**
 * Full-screen dialog that shows an article's pictures.
 */
public class ArticleGallery extends Dialog {

    public ArticleGallery(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setOnDismissListener(new GalleryDismissListener(this));
    }
}
