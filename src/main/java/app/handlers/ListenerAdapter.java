package app.handlers;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.access.OrderHelper;
import device.DeviceUtils;
import app.di.AppContainer;
import app.fragments.BaseFragment;
import app.issue.Tag;
import app.search2.SearchAdapter;
import app.search2.ValueHolder;
import app.selector.Selector;
// (The tag lambda came from the lost table-of-contents fragment; nothing else is needed from it.)
import app.ui.articleactions.ArticleActionCallbacks;
import app.ui.handlers2.PaymentOptionsFragment;
import app.util.LambdaUtil;

import com.evsanor.dravino.android.core.RouterFragment;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.dravino.android.reading.nativeflow.views.TagsPanel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import navigation.PageController;

/**
 * Each method casts target to its own type, so an instance only works for the interface whose
 * target type it was given.
 */
public final class ListenerAdapter implements io.reactivex.functions.Predicate, OrderHelper.OrderCallback, Selector.Listener, SynchronizationGuard.CriticalSection, TagsPanel.Listener, io.reactivex.functions.BiFunction {
    public final Object target;

    @Override
    public void onUrlClicked(String url) {
        BaseFragment fragment = (PaymentOptionsFragment) this.target;
        int flags = PaymentOptionsFragment.FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle bundle = new Bundle();
        // The arguments are filled in before createFragment so that the created authorization
        // fragment receives them.
        bundle.putBoolean("return_to_payment", true);
        RouterFragment dialogRouter = fragment.getDialogRouter();
        // Without a dialog router the click does nothing.
        if (dialogRouter != null) {
            PageController controller = AppContainer.getExistingInstance().getNavigationController();
            Objects.requireNonNull(controller);
            bundle.putInt("requestForResult", 2002);
            BaseFragment authorization = controller.authorization.createFragment(bundle);
            Objects.requireNonNull(authorization);
            // The caller is held weakly so the authorization fragment does not keep the payment
            // fragment reachable; its uid lets findControllerFragment find it again.
            authorization.setCachedFragment(new WeakReference<>(fragment));
            authorization.setTargetUid(fragment.getUid());
            // Tablets show the authorization as a dialog, phones open it inside the router
            if (DeviceUtils.isTablet()) {
                FragmentManager childFragmentManager = dialogRouter.getChildFragmentManager();
                // If the child fragment manager is null on a tablet, nothing is shown.
                if (childFragmentManager != null) {
                    authorization.show(childFragmentManager, "AuthorizationFragment");
                }
            } else {
                // Mask 6 makes the second and third arguments take their default values, so the
                // passed nulls are not used.
                RouterFragment.openFragment$default(dialogRouter, authorization, null, null, 6, null);
            }
        }
    }

    @Override
    public void onTagSelected(Tag tag) {
        ArticleActionCallbacks callbacks = (ArticleActionCallbacks) this.target;
        // The section is opened for the selected tag.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbacks, "$listener");
        callbacks.onSectionSelected(new HomeFeedSection(tag));
    }

    @Override
    public void onDone(boolean granted) {
        kotlin.jvm.functions.Function0 onPermissionGranted = (kotlin.jvm.functions.Function0) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPermissionGranted, "$onPermissionGranted");
        // A denied result does nothing, and no separate callback is given for denial.
        if (granted) {
            onPermissionGranted.invoke();
        }
    }

    @Override
    public Object apply(Object first, Object second) {
        SearchAdapter.SearchResultsState holder = (SearchAdapter.SearchResultsState) this.target;
        List list = (List) first;
        List fallback = (List) second;
        int flags = SearchAdapter.DEFAULT_ITEM_TYPE;
        // A null or empty first list is replaced by the second list, which is stored as given even
        // if it is also null or empty. For example, [] with [a, b] gives [a, b].
        holder.value.history = list;
        if (list == null || list.isEmpty()) {
            holder.value.history = fallback;
        }
        // The same holder is modified in place and returned.
        return holder;
    }

    @Override
    public boolean test(Object value) {
        return (Boolean) LambdaUtil.invokeChecked((kotlin.jvm.functions.Function1) target, "$tmp0", value, "p0", value);
    }

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object execute() {
        ((z6.Uploader) target).clientHealthMetricsStore.resetClientMetrics();
        return null;
    }
}
