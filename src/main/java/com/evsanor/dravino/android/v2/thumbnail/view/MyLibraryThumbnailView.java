package com.evsanor.dravino.android.v2.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The cell of a downloaded issue in the library carousel; it binds LibraryItemViewModel items.
 */
public class MyLibraryThumbnailView extends ThumbnailView {
    /** Read by callers only to make sure the class is initialized; it carries no flags. */
    public static final int FLAGS = 0;

    public MyLibraryThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
