/*
 * Inflates or wraps the gallery layout and looks up its pager, close button and play button by id,
 * exposing them as fields. inflate always goes through bind, so bind is the only place the views
 * are found.
 */
package gallerybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evsanor.eldoradonewstimes.android.R;

/** View binding of the reader's image gallery (layout fragment_image_gallery). */
public final class ImageGalleryBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ViewPager imagePager;
    public final ImageView closeButton;
    public final ImageView playButton;

    public ImageGalleryBinding(FrameLayout rootLayout, ViewPager imagePager, ImageView closeButton, ImageView playButton) {
        this.rootLayout = rootLayout;
        this.imagePager = imagePager;
        this.closeButton = closeButton;
        this.playButton = playButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so that its layout params still come from
        // parent. With attachToParent it is then added by hand, so parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.fragment_image_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageGalleryBinding bind(View view) {
        // id is reassigned before each lookup so that the exception names the first view that is
        // missing. For example, if the pager is found but the close button is not, it names
        // image_gallery_close.
        int id = R.id.image_gallery_pager;
        ViewPager pager = ViewBindings.findChildViewById(view, id);
        if (pager != null) {
            id = R.id.image_gallery_close;
            ImageView close = ViewBindings.findChildViewById(view, id);
            if (close != null) {
                id = R.id.image_gallery_play;
                ImageView play = ViewBindings.findChildViewById(view, id);
                if (play != null) {
                    // The root is cast to FrameLayout, so the layout's root element has to be one.
                    return new ImageGalleryBinding((FrameLayout) view, pager, close, play);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
