/*
 * One click listener is shared by three screens. The mode set at construction picks the action,
 * and the two objects are cast to the types that mode needs. Mode 0 opens the edit-personal-info
 * dialog from the account details screen. Mode 1 opens a related link from an article view. Any
 * other mode passes the section of a home-feed item to the article action callbacks.
 */
package app.account.details;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.view.model.UserInfo;

import app.ui.articleactions.ArticleActionCallbacks;
import app.issue.RelatedLink;
import device.DeviceUtils;
import feed.items.HomeFeedSectionItem;
import fragments.BaseDialogFragment;
import navigation.PageController;

import java.lang.ref.WeakReference;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object model;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                ArticleActionCallbacks articleActionCallbacks = (ArticleActionCallbacks)this.target;
                HomeFeedSectionItem sectionItem = (HomeFeedSectionItem)this.model;
                articleActionCallbacks.onSectionSelected(sectionItem.section);
                return;
            }
            case 1: {
                ArticleDetailsView articleDetailsView = (ArticleDetailsView)this.target;
                RelatedLink relatedLink = (RelatedLink)this.model;
                // The link's href goes straight to the view's link handler, together with the
                // view's context.
                String url = relatedLink.href;
                articleDetailsView.linkHandler.openLink(articleDetailsView.getContext(), url);
                return;
            }
            case 0: 
        }
        // In mode 0 the target field holds the profile state and the model field holds the
        // fragment. This is the reverse of the other modes, where the target is the view or
        // callback being acted on.
        ProfileState profileState = (ProfileState)this.target;
        AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment)this.model;
        Service service = profileState.service;
        // The dialog opens only when the service exists and is authorized. Otherwise the click is
        // ignored.
        if (service != null && service.isAuthorized()) {
            PageController pageController = accountDetailsFragment.getPageController();
            RouterFragment dialogRouter = accountDetailsFragment.getDialogRouter();
            long serviceId = profileState.service.id;
            UserInfo userInfo = profileState.userInfo;
            Bundle bundle = new Bundle();
            bundle.putLong("preferred_service", serviceId);
            bundle.putParcelable("user_info", userInfo);
            // The service id, the user info and the request code all travel in the bundle that the
            // fragment factory receives.
            bundle.putInt("requestForResult", 20002);
            BaseDialogFragment editPersonalInfoFragment = pageController.fragmentFactory.createEditPersonalInfoFragment(bundle);
            // The fragment is held only through a weak reference, so the dialog does not keep it
            // alive. Its instance id is stored as well, as a second way to identify the result
            // target.
            editPersonalInfoFragment.resultTarget = new WeakReference<>(accountDetailsFragment);
            editPersonalInfoFragment.resultTargetId = accountDetailsFragment.getInstanceId();
            // On tablets the dialog is shown directly on the router's child fragment manager. On
            // phones it goes through openDialogDefault. With a null router, or a null child
            // fragment manager, nothing is shown.
            if (DeviceUtils.isTablet()) {
                if (dialogRouter != null) {
                    FragmentManager childFragmentManager = dialogRouter.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        editPersonalInfoFragment.show(childFragmentManager, "EditPersonalInfoFragment");
                    }
                }
            } else if (dialogRouter != null) {
                RouterFragment.openDialogDefault(dialogRouter, editPersonalInfoFragment, null, null, 6, null);
            }
        }
    }

    public DialogClickListener(Object object, Object object2, int n2) {
        this.mode = n2;
        this.target = object;
        this.model = object2;
    }
}
