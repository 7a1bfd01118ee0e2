package app.views;

import android.content.Intent;
import android.widget.ImageView;

/**
 * The screen the avatar picker works for: it shows the avatar view (the picker menu is anchored
 * there) and starts the camera and crop activities for their results. A Fragment provides
 * startActivityForResult.
 */
public interface AvatarPickerView {
    ImageView getAvatarView();

    void startActivityForResult(Intent intent, int requestCode);
}
