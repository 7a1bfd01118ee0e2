package app.avatar;

import android.widget.ImageView;

import app.views.AvatarPickerView;

/**
 * A screen that shows the user's avatar; the avatar picker puts the new picture into this view
 * and starts its activities from this screen.
 */
public interface AvatarHost extends AvatarPickerView {
    @Override
    ImageView getAvatarView();
}
