package app.feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows where a feed row comes from in its status line: the publication's masthead image when it
 * has one, else its title as text.
 */
public final class SearchSeeAllListener {
    public static final SearchSeeAllListener helper = new SearchSeeAllListener();

    private SearchSeeAllListener() {
    }

    /**
     * Puts title into view at once; when url names a masthead, the image replaces the title once
     * loaded (a failed load keeps the title).
     */
    public void showMasthead(String title, String url, TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        view.setText(title);
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            return;
        }
        Glide.with(view).load(url).into(new CustomViewTarget<TextView, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setText(null);
                view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setText(title);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        });
    }
}
