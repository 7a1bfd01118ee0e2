/*
 * Callable with two jobs picked by mode. Mode 0 asks the server for a service's info and returns
 * it. Any other mode renders a page bitmap for a renderer and checks that it is still current.
 */
package app.catalog6;

import android.graphics.Bitmap;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;
import com.evsanor.dravino.android.newspaperview.PageOverlay;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ServiceInfoCallable implements Callable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ServiceInfoCallable(Object obj, Object obj2, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                Service service = (Service) this.first;
                String str = (String) this.second;
                ServiceInfo serviceInfo = new ServiceInfo();
                // The listeners write into serviceInfo as the response's servicename and
                // authorizedRequire children are parsed. If either child is absent, its field
                // keeps its default, null or false.
                ServerRequest serverRequest = new ServerRequest("get-service-info", false);
                serverRequest.responseElement.getChild("servicename").setEndTextElementListener(new ServiceNameListener(serviceInfo));
                serverRequest.responseElement.getChild("authorizedRequire").setEndTextElementListener(new AuthorizedFlagListener(serviceInfo));
                // str is passed together with the Service, and serviceInfo is returned after the
                // send call.
                serverRequest.sendWithDefaultTimeout(service, str);
                return serviceInfo;
            default:
                PageOverlay renderer = (BaseRenderView.PageRenderer) this.first;
                BaseRenderView.PageLayoutParams layoutParams = (BaseRenderView.PageLayoutParams) this.second;
                int i = BaseRenderView.PageRenderer.MODE;
                Objects.requireNonNull(renderer);
                Bitmap bitmap = renderer.loadPageBitmap(layoutParams.page);
                // The bitmap is only valid if the page did not change meanwhile
                if (renderer.pageData.number == layoutParams.page) {
                    return bitmap;
                }
                // Throwing turns a stale bitmap into an error for the subscriber, rather than a
                // picture of the wrong page.
                throw new RuntimeException();
        }
    }
}
