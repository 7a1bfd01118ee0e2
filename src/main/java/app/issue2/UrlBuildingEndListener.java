/*
 * Builds a request URL from an element's text plus client, service and display values, and appends
 * it to the listeners list of the current Issue. It does nothing when no Issue is held.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import java.util.Locale;

import sizing.ImageSizeCalculator;
import app.di.AppContainer;
import app.util.DeviceUtils;
import app.access.Ref;

public final class UrlBuildingEndListener implements EndTextElementListener {
    public final Ref holder;
    public final Service service;


    public UrlBuildingEndListener(final Ref holder, final Service service) {
        this.holder = holder;
        this.service = service;
    }

    @Override
    public final void end(final String body) {
        final Ref local = holder;
        final Service handler = service;
        if (null != local.value) {
            // The element text is used as is, and every parameter follows it with &. Placeholders
            // take, in order, the text, client version, service phone, client number, 768 as
            // thumbnailWidth, and a size placed between || and |1 in optionalParameters. That size
            // divides the slider image height by density and passes it back through dpToPx, and
            // the int cast truncates, e.g. 301 px at density 2 gives 150. AppContainer must
            // already exist.
            final String url = String.format(Locale.US,
                    "%s&clientVer=%s&activationNumber=%s&ClientNumber=%d&ClientAddress=00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00&thumbnailWidth=%d&optionalParameters=true||%s|1&statistics=",
                    body, AppContainer.getExistingInstance().generalInfo.clientVersion, handler.phone, AppContainer.getExistingInstance().generalInfo.getClientNumber(), 768,
                    ImageSizeCalculator.dpToPx((int) (AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.slider_item_image_height) / DeviceUtils.density)));
            ((Issue) local.value).listeners.add(url);
        }
    }
}
