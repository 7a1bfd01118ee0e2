package com.evsanor.dravino.android.app_oem.graphics.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class OemAppGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder glideBuilder) {
        // All image requests built from this builder get a TIMEOUT of 30000; this replaces
        // the default request options the builder held before.
        RequestOptions requestOptions = new RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, 30000);
        glideBuilder.setDefaultRequestOptions(requestOptions);
    }
}
