/*
 * Banner fragment that asks the user to allow push notifications. onAttach pulls the
 * PermissionHelper and AppConfig from the app component, and onCreateView needs the AppConfig to
 * pick text colours, so onAttach has to run first. The allow button requests permission through
 * ActionClickListener mode 0, and the dismiss button closes the fragment through
 * SecondaryClickListener mode 0; any permission result closes it too. Once the view exists, the
 * show_notifications_request preference is set to false.
 */
package app.authorization.collect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.di.AppContainer;
import app.ui.BannerBuilder;
import androidx.core.view.ViewCompat;
import app.util.DeviceUtils;
import com.evsanor.eldoradonewstimes.android.R;
import app.fragments.BaseFragment;
import prefs.PreferencesUtil;
import app.di4.AppComponent;
import app.di4.AppComponentImpl;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import permissions.PermissionHelper;
import app.config.AppConfig;

import java.util.Objects;

public final class PushNotificationsRequestFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Set in onAttach and read by the allow button's click handler.
     */
    public PermissionHelper permissionHelper;
    /**
     * Set in onAttach; onCreateView throws UninitializedPropertyAccessException if it is still
     * null.
     */
    public AppConfig appConfiguration;

    public static final class Companion {
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        int flags = AppComponent.FLAGS;
        AppComponent.ComponentHolder componentHolder = AppComponent.ComponentHolder.INSTANCE;
        AppComponentImpl appComponentImpl = (AppComponentImpl) componentHolder.getComponent();
        PermissionHelper helper = appComponentImpl.coreComponent.permissionHelper();
        // A null from the component fails here with this message rather than later, on first use.
        Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
        this.permissionHelper = helper;
        AppConfig appConfig = appComponentImpl.coreComponent.appConfiguration();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        this.appConfiguration = appConfig;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppConfig appConfig = this.appConfiguration;
        if (appConfig != null) {
            // In secondary app mode the title and description text use colorOnSecondary; otherwise
            // they use colorOnPrimary.
            if (appConfig.appMode.isSecondary) {
                Context context = requireContext();
                i = ContextCompat.getColor(context, R.color.colorOnSecondary);
            } else {
                Context context = requireContext();
                i = ContextCompat.getColor(context, R.color.colorOnPrimary);
            }
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            BannerBuilder bannerBuilder = new BannerBuilder(requireContext, 14);
            BannerBuilder.addImage(bannerBuilder, R.drawable.background_push_notifications_request, 0, 0, 62);
            // The 16 is scaled by screen density and truncated to whole pixels, so a density of
            // 2.75 gives 44.
            BannerBuilder.addTitle(bannerBuilder, R.string.push_notifications_request_title, (int) (DeviceUtils.density * 16.0f), 0, 0.0f, null, i, 0, 0, 988);
            BannerBuilder.addDescription(bannerBuilder, R.string.push_notifications_request_description, (int) (DeviceUtils.density * 16.0f), 0, i, 0, 0, 0, 0, 0.0f, 0, 4084);
            // Each button gets a freshly generated view id.
            BannerBuilder.addButton(bannerBuilder, R.string.push_notifications_request_allow, (int) (DeviceUtils.density * 16.0f), 0, new ActionClickListener(this, 0), ViewCompat.generateViewId(), 52);
            BannerBuilder.addDismissButton(bannerBuilder, new SecondaryClickListener(this, 0), ViewCompat.generateViewId(), 54);
            LinearLayout linearLayout = bannerBuilder.layout;
            linearLayout.setBackground(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.banner_bg));
            // 16 is Gravity.CENTER_VERTICAL.
            linearLayout.setGravity(16);
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appConfiguration");
        throw null;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Closes the banner after any result, whether permission was granted or denied.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The flag is cleared as soon as the view is created, not when the user answers, so
        // dismissing the banner still counts as shown.
        PreferencesUtil.putBoolean(AppContainer.getExistingInstance().getUserSettings().preferences, "show_notifications_request", false);
    }
}
