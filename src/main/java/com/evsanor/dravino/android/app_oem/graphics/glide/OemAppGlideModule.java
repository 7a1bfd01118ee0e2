package com.evsanor.dravino.android.app_oem.graphics.glide;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import imageloader.ImageUrlLoader;

import imagerequest.ImageRequestOptions;

import imaging.ImagingModule;

public final class OemAppGlideModule extends ImagingModule {

    @Override
    public final void applyOptions(Context context, d_2 glideBuilder) {
        // All image requests built from this builder get a TIMEOUT of 30000; this replaces
        // whatever m held before.
        ImageRequestOptions requestOptions = new ImageRequestOptions().set(ImageUrlLoader.TIMEOUT, 30000);
        glideBuilder.m = new e_2(requestOptions);
    }
}
