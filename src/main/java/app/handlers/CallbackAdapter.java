package app.handlers;

import android.content.Context;

import app.access.DialogBase;
import app.access.OrderHelper;
import app.ralritia.RalriTia;
import app.bus.EventBus;
import app.config.AppConfig;
import app.di.AppContainer;
import app.events.ServiceUserInfoChangedEvent;
import app.fragments.BaseFragment;
import app.premium.PurchaseAction;
import app.reader.actions.SmartPopupWindow;
import app.selector.Selector;
import app.storage.StorageItem;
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
public final class CallbackAdapter implements iq.j_2, OrderHelper.OrderCallback, iq.b_2, StorageItem.Listener, i9.a_2, iq.f_2, Selector.Listener, DialogBase.ActionListener {
    public final Object target;

    @Override
    public void onUrlClicked(String url) {
        Context context = (Context) this.target;
        RalriTia.Companion companion = RalriTia.Companion;
        tr.j_2.c(url);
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
    public Object b(Object first, Object second, Object third) {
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
    public void onResult(boolean result) {
        PurchaseAction.StartOrder order = (PurchaseAction.StartOrder) this.target;
        int flags = PaymentOptionsFragment.FLAGS;
        tr.j_2.f(order, "$request");
        order.callback.invoke(result);
    }

    @Override
    public void d(Object first, Object second) {
        sr.p_2 function = (sr.p_2) this.target;
        tr.j_2.f(function, "$tmp0");
        function.invoke(first, second);
    }

    @Override
    public boolean g(Object value) {
        return (Boolean) LambdaUtil.invokeChecked((sr.l) target, "$tmp0", value, "p0", value);
    }

    @Override
    public Object h(i9.g_2 task) {
        i9.h_2 source = (i9.h_2) this.target;
        // When p() is true, the result from l() is handed on. Otherwise the exception from k() is
        // passed to c(), and a null exception throws NullPointerException instead of being
        // forwarded.
        if (task.p()) {
            source.d(task.l());
        } else {
            Exception exception = task.k();
            Objects.requireNonNull(exception);
            source.c(exception);
        }
        return null;
    }

    @Override
    public void onComplete() {
        BaseFragment fragment = (ServiceCheckFragment) this.target;
        tr.j_2.f(fragment, "this$0");
        fragment.hideProgressDialog();
        fragment.finish();
    }

    @Override
    public void onItemClick(int position) {
        SmartPopupWindow popup = (SmartPopupWindow) this.target;
        int flags = SmartPopupWindow.FLAGS;
        // Any item dismisses the popup because position is ignored. The listener is told only
        // after dismiss has run.
        popup.dismiss();
        popup.listener.onDismissed();
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }
}
