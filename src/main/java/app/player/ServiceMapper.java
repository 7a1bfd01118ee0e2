/*
 * Acts as both an RxJava Consumer and Function, with kind choosing the branch separately in each,
 * so a kind value has unrelated meanings in accept and apply. accept handles new radio data for a
 * view model, reconciles a comments view's service, or shows an error in a collection edit dialog.
 * apply forwards the value to a Function1 or builds a report URL string from a JSON response.
 */
package app.player;

import android.net.Uri;
import android.util.SparseArray;

import app.access.Optional;
import app.catalog6.ArticleReportApi;
import app.collections3.CollectionEditDialog;
import app.di.AppContainer;
import app.events.ServicePair;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import java.net.URL;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Log2;

import reader.state.ArticleItem;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import util.CoroutineUtil;

public final class ServiceMapper implements Consumer, Function {
    public final int kind;
    public final Object argument;

    public ServiceMapper(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RadioViewModel radioViewModel = (RadioViewModel) this.argument;
                ArticleItem radioData = (ArticleItem) obj;
                Intrinsics.checkNotNullParameter(radioViewModel, "this$0");
                // Sections are rebuilt first, so the effect is emitted only after that call has
                // run on the same view model.
                radioViewModel.buildSections();
                Intrinsics.checkNotNull(radioData);
                // The effect bundles the data with the view model's playback controller, section
                // stream and current issue as they are at emission time.
                radioViewModel.emitEffect(new ReaderEvent.NewRadioData(radioData, radioViewModel.playbackController, radioViewModel.sectionStream, radioViewModel.currentIssue));
                return;
            case 1:
                BaseCommentsThreadView baseCommentsThreadView = (BaseCommentsThreadView) this.argument;
                ServicePair servicePair = (ServicePair) obj;
                Objects.requireNonNull(baseCommentsThreadView);
                Service service = servicePair.second;
                // If the pair has no second service, or that service's name differs from the
                // view's current one, the view falls back to the manager's active service; only a
                // name match takes the pair's first service.
                if (service == null || !service.name.equals(baseCommentsThreadView.service.name)) {
                    baseCommentsThreadView.setService(AppContainer.getExistingInstance().getServiceManager().getActiveService());
                } else {
                    baseCommentsThreadView.setService(servicePair.first);
                }
                return;
            default:
                ((CollectionEditDialog) this.argument).showError((Throwable) obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 only cast the Function1's result; a function returning a different
                // type fails with ClassCastException here.
                return (URL) CoroutineUtil.invokeChecked((Function1) this.argument, "$tmp0", obj, "p0", obj);
            case 1:
                return (io.reactivex.SingleSource) CoroutineUtil.invokeChecked((Function1) this.argument, "$tmp0", obj, "p0", obj);
            case 2:
                return (Uri) CoroutineUtil.invokeChecked((Function1) this.argument, "$tmp0", obj, "p0", obj);
            case 3:
                return (Optional) CoroutineUtil.invokeChecked((Function1) this.argument, "$tmp0", obj, "p0", obj);
            case 4:
                return (List) CoroutineUtil.invokeChecked((Function1) this.argument, "$tmp0", obj, "p0", obj);
            default:
                String str = (String) this.argument;
                JsonElement jsonElement = (JsonElement) obj;
                SparseArray<String> sparseArray = ArticleReportApi.reportReasons;
                String str2;
                try {
                    // Joins the response's url field and the captured string with a slash, so url
                    // base and argument 12 give base/12.
                    str2 = String.format("%s/%s", jsonElement.getAsJsonObject().get("url").getAsString(), str);
                } catch (Exception e) {
                    Log2.error(e);
                    str2 = "";
                }
                return str2;
        }
    }
}
