package app.accounts.settings;

import app.profile.AvatarPicker;

/**
 * Completion of the avatar upload (kind 2): the uploaded photo is in place, so the picker's
 * temporary photo file is deleted.
 */
public final class ImageCacheConfig implements io.reactivex.functions.Action {
    public final Object target;
    public final int kind;

    public ImageCacheConfig(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((AvatarPicker) this.target).deleteTempFile();
    }
}
