package com.evsanor.dravino.android.v2.thumbnail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * List-row form of a library cell.
 */
public class MyLibraryListItemView extends ThumbnailView {
    /** Read by callers only to make sure the class is initialized. */
    public static final int DEFAULT_INDEX = 0;

    public MyLibraryListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
