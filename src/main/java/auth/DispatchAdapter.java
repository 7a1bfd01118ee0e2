/*
 * An RxJava Consumer and Function whose kind picks both the behaviour and the type the target is
 * cast to. In accept, kinds 0 to 9 invoke target as a Kotlin function with the item, and any other
 * kind treats target as a PageSliderController receiving a newly opened ZipFile. In apply, kinds 0
 * to 6 pass target and item to CoroutineUtil.call and cast the result, and any other kind treats
 * target as a Service and fetches issue info. A target of the wrong type for its kind fails with
 * ClassCastException when called. ExternalAuthProvider.requestAuthKey uses kind 0 with
 * LogErrorAction as its error consumer.
 */
package auth;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.pageslider.PageSliderController;
import com.evsanor.dravino.android.pageslider.PageSliderView;

import app.books.open.OpenBookHelper;
import app.catalog6.IssueApi;
import app.feed.BookmarkPageSetViewHolder;
import app.feed.PageSetViewHolder;
import app.pageslider.RefreshPagesRunnable;

import files.FileIo;

import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import util.CoroutineUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipFile;

public final class DispatchAdapter implements Consumer, Function {
    public final int kind;
    /**
     * Its type depends on kind: a Function1 for the numbered cases, a PageSliderController in
     * accept's default, and a Service in apply's default.
     */
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                Function1 function1 = (Function1) target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = (Function1) target;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = (Function1) target;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = (Function1) target;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = (Function1) target;
                int i = Main.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = (Function1) target;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = (Function1) target;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = (Function1) target;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 8:
                Function1 function19 = (Function1) target;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 9:
                Function1 function110 = (Function1) target;
                BookmarkPageSetViewHolder.Companion companion = BookmarkPageSetViewHolder.companion;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            default:
                // The previous zip file is handed to FileIo.close before the new one replaces the
                // reference.
                PageSliderController pageSliderController = (PageSliderController) target;
                ZipFile zipFile = (ZipFile) obj;
                FileIo.close(pageSliderController.zipFile);
                pageSliderController.zipFile = zipFile;
                ArrayList arrayList = new ArrayList();
                // Under the cache lock, every complete entry is removed and its page collected for
                // the refresh below, while incomplete entries stay. For example, with page 3
                // complete and page 4 still loading, only page 3 is removed and refreshed.
                synchronized (pageSliderController.bitmapCache) {
                    for (PageSliderController.CacheEntry cacheEntry : (Collection<PageSliderController.CacheEntry>) ((LinkedHashMap) pageSliderController.bitmapCache.snapshot()).values()) {
                        if (cacheEntry.complete) {
                            arrayList.add(cacheEntry.page);
                            pageSliderController.bitmapCache.remove(cacheEntry.page);
                        }
                    }
                }
                // No runnable is posted when nothing was removed. Otherwise the refresh runs
                // through the owner's handler, outside the cache lock.
                if (!arrayList.isEmpty()) {
                    // This cast assumes the controller is a PageSliderView.SliderController; any
                    // other subclass throws ClassCastException.
                    PageSliderView.SliderController aVar = (PageSliderView.SliderController) pageSliderController;
                    aVar.owner.handler.post(new RefreshPagesRunnable(aVar, arrayList));
                    return;
                }
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                // The numbered cases differ only in the cast on the result; a value of another
                // type throws ClassCastException here.
                return (SingleSource) CoroutineUtil.call((Function1) target, "$tmp0", obj, "p0", obj);
            case 1:
                return (CompletableSource) CoroutineUtil.call((Function1) target, "$tmp0", obj, "p0", obj);
            case 2:
                return (SingleSource) CoroutineUtil.call((Function1) target, "$tmp0", obj, "p0", obj);
            case 3:
                return (OpenBookHelper.LicenseWithMessage) CoroutineUtil.call((Function1) target, "$tmp0", obj, "p0", obj);
            case 4:
                return (SingleSource) CoroutineUtil.call((Function1) target, "$tmp0", obj, "p0", obj);
            case 5:
                return (List) CoroutineUtil.call((Function1) target, "$tmp0", obj, "p0", obj);
            case 6:
                return (SingleSource) CoroutineUtil.call((Function1) target, "$tmp0", obj, "p0", obj);
            default:
                Service service = (Service) target;
                JsonElement jsonElement = (JsonElement) obj;
                int i = PageSetViewHolder.TYPE;
                // Reads the "issue" member as a string. A reply that is not an object, or that
                // lacks the member, throws instead of fetching.
                return IssueApi.fetchIssueInfo(service, jsonElement.getAsJsonObject().get("issue").getAsString());
        }
    }

    public DispatchAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
