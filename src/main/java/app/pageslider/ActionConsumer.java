/*
 * Sends one RxJava Consumer callback to one of two views, chosen by the integer given at
 * construction. The view passed in must fit that integer, or the cast inside accept throws.
 */
package app.pageslider;

import android.view.ViewGroup;

import com.evsanor.dravino.android.pageslider.PageSliderController;
import com.evsanor.dravino.android.pageslider.PageSliderPageView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import logging.Log2;

public final class ActionConsumer implements Consumer {
    public final int type;
    public final ViewGroup target;

    @Override
    public final void accept(Object obj) {
        // Type 0 casts the value to a cache entry and shows it as the page view's image. Every
        // other type, for example 1, treats the value as a Throwable, logs it and dismisses the
        // comments thread view's progress dialog.
        switch (this.type) {
            case 0:
                PageSliderPageView.showImage((PageSliderPageView) this.target, (PageSliderController.CacheEntry) obj);
                return;
            default:
                BaseCommentsThreadView baseCommentsThreadView = (BaseCommentsThreadView) this.target;
                Throwable error = (Throwable) obj;
                int flag = BaseCommentsThreadView.DEFAULT_FLAG;
                Objects.requireNonNull(baseCommentsThreadView);
                Log2.log(error);
                baseCommentsThreadView.dismissProgressDialog();
                return;
        }
    }

    public ActionConsumer(ViewGroup viewGroup, int type) {
        this.type = type;
        this.target = viewGroup;
    }
}
