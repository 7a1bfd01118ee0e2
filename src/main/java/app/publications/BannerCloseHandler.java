package app.publications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Host-size callback of the hub's bottom banner: the sections list gets a bottom padding of the
 * banner's height (in dp, scaled by the screen density), so its last rows scroll clear of it.
 */
public final class BannerCloseHandler extends Lambda implements Function2 {
    public final View rootView;

    public BannerCloseHandler(View rootView) {
        super(2);
        this.rootView = rootView;
    }

    @Override
    public final Object invoke(Object width, Object height) {
        int bannerHeight = ((Number) height).intValue();
        RecyclerView sections = (RecyclerView) rootView.findViewById(R.id.publications_sections);
        if (sections != null) {
            sections.setPadding(sections.getPaddingStart(), sections.getPaddingTop(), sections.getPaddingEnd(), (int) (((float) bannerHeight) * DeviceUtils.density));
        }
        return Unit.INSTANCE;
    }
}
