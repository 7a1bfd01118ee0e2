/*
 * Writes a bitmap to a file as a PNG when subscribed to as an RxJava Completable, creating any
 * missing parent directories first. Disposal is checked before the file is opened and again before
 * compressing, and if it is already disposed at the first check nothing is written and onComplete
 * is not called. Failures are logged. The bitmap is recycled afterwards in every case, so the
 * caller gives up the bitmap by passing it in.
 */
package com.evsanor.dravino.android.newspaperview;

import android.graphics.Bitmap;

import files.FileIo;

import logging.Log2;

import java.io.File;
import java.io.FileOutputStream;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableEmitter;

public final class BitmapPngWriter implements CompletableOnSubscribe {

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final File file = this.file;
        final Bitmap bmp = this.bitmap;
        try {
            file.getParentFile().mkdirs();
            final CompletableEmitter source = emitter;
            if (!source.isDisposed()) {
                final FileOutputStream stream = new FileOutputStream(file);
                try {
                    // If disposal happens after the stream opens, compression is skipped, but the
                    // empty file stays and onComplete still runs.
                    if (!source.isDisposed()) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                } finally {
                    FileIo.closeQuietly(stream);
                }
                source.onComplete();
            }
        } catch (Throwable error) {
            Log2.error(error);
        } finally {
            try {
                bmp.recycle();
            } catch (Throwable error) {
                Log2.error(error);
            }
        }
    }

    public final File file;
    public final Bitmap bitmap;

    public BitmapPngWriter(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }
}
