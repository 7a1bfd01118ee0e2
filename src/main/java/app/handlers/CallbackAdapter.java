package app.handlers;

import android.content.Context;

import app.access.DialogBase;
import app.access.OrderHelper;
import app.ralritia.RalriTia;
import app.events.EventBus;
import app.config.AppConfig;
import app.di.AppContainer;
import app.events.ServiceUserInfoChangedEvent;
import app.fragments.BaseFragment;
import app.premium.PurchaseAction;
import app.reader.actions.SmartPopupWindow;
import app.selector.Selector;
import app.menu.StorageItem;
import ui.auth.ServiceCheckFragment;
import app.ui.handlers2.PaymentOptionsFragment;
import app.util.LambdaUtil;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.model.UserInfo;

import db.services.ServicesTable;

import java.util.Objects;

/**
 * Each method casts target to a different type, so an instance must be built with the type that
 * the invoked interface method expects; any other type throws ClassCastException.
 */
public final class CallbackAdapter implements io.reactivex.functions.Predicate, OrderHelper.OrderCallback, io.reactivex.functions.BiConsumer, StorageItem.Listener, com.google.android.gms.tasks.Continuation, io.reactivex.functions.Function3, Selector.Listener, DialogBase.ActionListener {
    public final Object target;

    @Override
    public void onUrlClicked(String url) {
        Context context = (Context) this.target;
        RalriTia.Companion companion = RalriTia.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNull(url);
        AppConfig config = AppContainer.getExistingInstance().getAppConfig();
        // Internal links are replaced by the page addresses from the configuration
        switch (url) {
            case "dravino://fair-usage":
                url = config.aboutInfoSettings.fairUsageUrl;
                break;
            case "dravino://privacy":
                url = config.aboutInfoSettings.privacyUrl;
                break;
            case "dravino://cookie-policy":
                url = config.aboutInfoSettings.cookiePolicyUrl;
                break;
            case "dravino://terms-of-use":
                url = config.aboutInfoSettings.termsOfUseUrl;
                break;
            default:
                break;
        }
        AppContainer.getExistingInstance().getNavigationController().openUrl(context, url);
    }

    @Override
    public Object apply(Object first, Object second, Object third) {
        Service service = (Service) this.target;
        JsonElement element = (JsonElement) first;
        JsonElement element1 = (JsonElement) second;
        JsonElement element2 = (JsonElement) third;
        // All three elements must be JSON objects, because Gson's getAsJsonObject throws
        // IllegalStateException for anything else.
        UserInfo info = new UserInfo(element.getAsJsonObject(), element1.getAsJsonObject(), element2.getAsJsonObject());
        ServicesTable.updateUserInfo(service.id, info.getProfileData());
        // The field is set before the event is posted, so subscribers reading service.userInfo
        // already get the new value.
        service.userInfo = info;
        EventBus.INSTANCE.post(new ServiceUserInfoChangedEvent(service));
        return info;
    }

    @Override
    public void onDone(boolean result) {
        PurchaseAction.StartOrder order = (PurchaseAction.StartOrder) this.target;
        int flags = PaymentOptionsFragment.FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "$request");
        order.completion.invoke(result);
    }

    @Override
    public void accept(Object first, Object second) {
        kotlin.jvm.functions.Function2 function = (kotlin.jvm.functions.Function2) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(first, second);
    }

    @Override
    public boolean test(Object value) {
        return (Boolean) LambdaUtil.invokeChecked((kotlin.jvm.functions.Function1) target, "$tmp0", value, "p0", value);
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        com.google.android.gms.tasks.TaskCompletionSource source = (com.google.android.gms.tasks.TaskCompletionSource) this.target;
        // When the task succeeded, its result is handed on. Otherwise its exception is set on the
        // source, and a null exception throws NullPointerException instead of being forwarded.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }

    @Override
    public void onAction() {
        BaseFragment fragment = (ServiceCheckFragment) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.hideProgressDialog();
        fragment.finish();
    }

    @Override
    public void onItemSelected(int position) {
        SmartPopupWindow popup = (SmartPopupWindow) this.target;
        int flags = SmartPopupWindow.DEFAULT_FLAG;
        // Any item dismisses the popup because position is ignored. The listener is told only
        // after dismiss has run.
        popup.dismiss();
        popup.presenter.onDismissed();
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }
}
