/*
 * Lets the user set a new avatar from the camera or an image chooser, with an optional crop step,
 * and then uploads the resulting bitmap. pickPhoto and takePhoto start activities with request
 * code 1. The hosting fragment must pass their results to onActivityResult. For code 1, that
 * method copies the image, then starts a crop activity under request code 2 or uploads directly.
 * For code 2, it decodes the cropped bitmap and uploads it. photoUri carries the source image
 * between these steps, and tempFile carries the file the cropper writes to.
 */
package app.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import app.accounts.settings.ImageCacheConfig;
import app.account.UserProfileRepository;
import analytics3.CommentsThreadEmitter;
import app.di.AppContainer;
import app.handlers2.ServiceEventConsumer;
import app.loading.ProgressDialogPresenter;
import app.publications4.DeferredTask;
import app.views.AvatarPickerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import android.view.MenuInflater;

public final class AvatarPicker {

    public AvatarPickerView fragment;

    public UserProfileRepository profile;

    /**
     * Source image for the crop step. takePhoto sets it to the camera output, and a pick replaces
     * it with a cached copy or the returned URI.
     */
    public Uri photoUri;

    public String avatarPath;

    public Service service;

    public Context context;

    /**
     * Crop output file, shared with crop apps through FileProvider. It is null whenever no crop
     * output is pending.
     */
    public File tempFile;

    public AvatarPicker(AvatarPickerView fragment, UserProfileRepository profile, Service service, Context context) {
        this.fragment = fragment;
        this.profile = profile;
        this.service = service;
        this.context = context;
    }

    /**
     * Copies the content at original in 1024-byte chunks into a new temp file in the temp cache
     * subdirectory, then returns a FileProvider URI for that file. An IOException while copying is
     * logged, not thrown, and the URI is still returned. Failures in createTempFile or
     * getUriForFile do propagate to the caller.
     */
    public final Uri copyToCache(Uri original) throws IOException {
        OutputStream bos = null;
        BufferedInputStream bis = null;
        File dstFile = File.createTempFile("avatar", ".jpg", StorageUtils.getCacheSubdirectory("temp"));
        String dstPath = dstFile.getAbsolutePath();
        try {
            bis = new BufferedInputStream(context.getContentResolver().openInputStream(original));
            bos = new BufferedOutputStream(new FileOutputStream(dstPath, false));
            byte[] buf = new byte[1024];
            int count = bis.read(buf);
            while (count != -1) {
                bos.write(buf, 0, count);
                count = bis.read(buf);
            }
        } catch (IOException e) {
            timber.log.Timber.Forest.d(e);
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                timber.log.Timber.Forest.d(e);
            }
        }

        return androidx.core.content.FileProvider.getUriForFile(context, AppContainer.getExistingInstance().generalInfo.fileProviderAuthority, dstFile);
    }

    /**
     * Clears the field after deleting, so a second call does nothing.
     */
    public final void deleteTempFile() {
        File file = tempFile;
        if (file != null) {
            file.delete();
            tempFile = null;
        }
    }

    /**
     * Returns true for request codes 1 and 2 and false for any other code. When data or its URI is
     * null, photoUri keeps whatever takePhoto stored.
     */
    public final boolean onActivityResult(int requestCode, Intent data) {
        if (requestCode == 1) {
            if (data != null && data.getData() != null) {
                try {
                    // A returned URI is replaced by a FileProvider URI of a cached copy. If
                    // copying fails, the returned URI is used directly.
                    photoUri = AvatarPicker.this.copyToCache(data.getData());
                } catch (Exception e) {
                    timber.log.Timber.Forest log = timber.log.Timber.Forest;
                    log.tag("pickPhoto");
                    log.d(e);
                    photoUri = data.getData();
                }
            }

            // Any crop output left from an earlier round is deleted before a new one may be
            // created.
            File temp = tempFile;
            if (temp != null) {
                temp.delete();
            }
            this.tempFile = null;

            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(photoUri, "image/*");

            final List<ResolveInfo> list = AppContainer.getExistingInstance()
                    .appContext.getPackageManager().queryIntentActivities(cropIntent, 0);

            // With no app able to crop, the image at photoUri is loaded as is and uploaded. A load
            // failure shows a toast instead.
            if (list.isEmpty()) {
                try {
                    uploadPhoto(MediaStore.Images.Media.getBitmap(context.getContentResolver(), photoUri));
                } catch (Exception e) {
                    timber.log.Timber.Forest log = timber.log.Timber.Forest;
                    log.tag("uploadPhoto");
                    log.d(e);
                    Toast.makeText(context, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Asks the cropper for a square 350 by 350 result with a 1:1 aspect ratio.
                cropIntent.putExtra("outputX", 350);
                cropIntent.putExtra("outputY", 350);
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);
                cropIntent.putExtra("scale", true);
                cropIntent.addFlags(1);
                cropIntent.addFlags(2);
                File cachedir = StorageUtils.getCacheSubdirectory("");

                // ret becomes the return-data extra. It stays true, asking the cropper to return
                // the bitmap in the result, unless an output file was created and shared. In that
                // case it is false and the cropper writes to that file instead.
                boolean ret = true;

                if(cachedir != null && cachedir.exists())  {
                    this.tempFile = new File(cachedir, "avatar_" + System.currentTimeMillis() + ".jpg");

                    try {
                        tempFile.createNewFile();
                        Uri uri = androidx.core.content.FileProvider.getUriForFile(context, AppContainer.getExistingInstance().generalInfo.fileProviderAuthority, tempFile);
                        // Each app that can handle the crop intent gets read and write access to
                        // the output URI.
                        for (ResolveInfo res : list) {
                            context.grantUriPermission(res.activityInfo.packageName, uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        cropIntent.putExtra("output", uri);
                        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        ret = false;

                    } catch (Throwable e) {
                        timber.log.Timber.Forest.d(e);
                        ret = true;
                    }

                }

                cropIntent.putExtra("return-data", ret);

                try {
                    // If no activity can be started, uploadPhoto is called with null. Any other
                    // failure only shows a toast.
                    fragment.startActivityForResult(cropIntent, 2);
                } catch (ActivityNotFoundException e) {
                    timber.log.Timber.Forest.d(e);
                    uploadPhoto(null);
                } catch (Exception e) {
                    timber.log.Timber.Forest log = timber.log.Timber.Forest;
                    log.tag("cropPhoto");
                    log.d(e);
                    Toast.makeText(context, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
                }

            }

        } else if (requestCode == 2) {
            // isOk decides whether the finally block deletes tempFile. It is cleared only when the
            // polling timer takes over that cleanup.
            boolean isOk = true;

            try {
                // A bitmap in the extras means the cropper used return-data. Otherwise the image
                // is read from tempFile, and nothing happens if that field is null.
                if (data != null && data.hasExtra("data")) {
                    Bundle extras = data.getExtras();
                    Bitmap selectedBitmap = (Bitmap) extras.getParcelable("data");
                    uploadPhoto(selectedBitmap);
                } else {
                    File temp = tempFile;
                    if (temp != null) {
                        if (temp.length() <= 0) {
                            // The cropper may still be writing the file, so poll it for a while
                            new CountDownTimer(7000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // About once a second for seven seconds the file is decoded.
                                    // The first decode that succeeds uploads the bitmap, cancels
                                    // the timer and deletes the file. If no decode succeeds,
                                    // onFinish deletes the file.
                                    Bitmap selectedBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                                    if (selectedBitmap != null) {
                                        uploadPhoto(selectedBitmap);
                                        cancel();
                                        deleteTempFile();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    deleteTempFile();
                                }
                            }.start();
                            isOk = false;
                        } else {
                            // decodeFile returns null for data it can't decode, and that null is
                            // passed to uploadPhoto unchanged.
                            Bitmap selectedBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                            uploadPhoto(selectedBitmap);
                        }
                    }
                }
            } finally {
                if (isOk) {
                    deleteTempFile();
                }
            }
        }

        if (requestCode == 1 || requestCode == 2)
            return true;
        return false;
    }

    public final void showPickerMenu() {
        // The popup is anchored to the fragment's avatar view. Item clicks go to a
        // CommentsThreadEmitter that holds this picker.
        final PopupMenu popup = new PopupMenu(context, fragment.getAvatarView());
        new MenuInflater(context).inflate(R.menu.accounts_pick_photo, popup.getMenu());

        popup.setOnMenuItemClickListener(new CommentsThreadEmitter(this));

        popup.show();
    }

    /** Opens the image chooser; the picked image comes back as request 1, like a taken photo. */
    public final void pickPhoto() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        try {
            // Any failure to start the chooser is logged and shown as a toast, never thrown.
            fragment.startActivityForResult(pickIntent, 1);
        } catch (Throwable e) {
            timber.log.Timber.Forest log = timber.log.Timber.Forest;
            log.tag("pickPhoto");
            log.d(e);
            Toast.makeText(context, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
        }
    }

    public final void takePhoto() {
        // photoUri is reset first. If the temp file or its URI can't be created, the camera
        // therefore receives a null output extra.
        this.photoUri = null;
        try {
            File file = File.createTempFile("avatar", ".jpg", StorageUtils.getCacheSubdirectory("temp"));
            photoUri = androidx.core.content.FileProvider.getUriForFile(context, AppContainer.getExistingInstance().generalInfo.fileProviderAuthority, file);
        } catch (Throwable e) {
            timber.log.Timber.Forest.d(e);
        }

        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraIntent.putExtra("output", photoUri);
        cameraIntent.putExtra("return-data", true);
        try {
            // The camera result also comes back as request code 1, so onActivityResult handles
            // captured and picked images the same way.
            fragment.startActivityForResult(cameraIntent, 1);
        } catch (Throwable e) {
            timber.log.Timber.Forest log = timber.log.Timber.Forest;
            log.tag("takePhoto");
            log.d(e);
            Toast.makeText(context, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears avatarPath, then runs a DeferredTask holding the bitmap, which may be null, on the
     * RxJava io scheduler. A progress dialog is composed around the task. Completion and errors
     * arrive on the main thread at an ImageCacheConfig and a ServiceEventConsumer, both built with
     * this picker.
     */
    public final void uploadPhoto(Bitmap bitmap) {
        avatarPath = null;

        DeferredTask task =
                new DeferredTask(this, bitmap, 1);
         io.reactivex.Completable observable =
                io.reactivex.Completable.fromAction(task).subscribeOn(io.reactivex.schedulers.Schedulers.io());
         io.reactivex.Completable presenter =
                 observable.compose(new ProgressDialogPresenter<>(context));

        presenter
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImageCacheConfig(this, 2),
                        new ServiceEventConsumer(this, 5));
    }
}
