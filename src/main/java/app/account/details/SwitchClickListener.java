/*
 * One click listener serves many screens. The mode given at construction picks the action, and the
 * single target is cast to the type that mode needs. Mode 0 reports a switch click to account
 * details. Modes 1 to 5 close the auth activity, show a table-of-contents popup, open the avatar
 * picker menu, move the page slider by a section, and run or schedule a comment thread's pending
 * action. Any other mode dispatches the selected order option.
 */
package app.account.details;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.pageslider.PageSliderView;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.dravino.android.ui.OrderAction;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

import app.category.RalraRoTextViewFragment;
import app.category.ValueExtractor;
import auth.AuthActivity;
import app.profile.AvatarPicker;
import device.DeviceUtils;
import feed.items.FeedItem;
import feed.items.TitledItem;
import app.home3.MoreFragment;
import app.toc.TocPopup;

import java.util.LinkedList;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                PublicationOrderFragment publicationOrderFragment = (PublicationOrderFragment)this.target;
                View selectedOptionView = publicationOrderFragment.selectedOptionView;
                Object tag;
                if (selectedOptionView != null) {
                    tag = selectedOptionView.getTag();
                } else {
                    tag = null;
                }
                String selectedOption = null;
                // Only a String tag counts as a selection. No selected view, a null tag, or a tag
                // of any other type all become the empty string, so SelectService always receives
                // a non-null value.
                if (tag instanceof String) {
                    selectedOption = (String) tag;
                }
                String option = selectedOption == null ? "" : selectedOption;
                publicationOrderFragment.dispatchAction(new OrderAction.SelectService(option));
                return;
            }
            case 5: {
                CommentsThreadView commentsThreadView = (CommentsThreadView)this.target;
                // When schedule returns false, the pending action runs at once within this click.
                // When it returns true, nothing more is done here.
                if (!commentsThreadView.schedule(commentsThreadView.pendingAction)) {
                    commentsThreadView.pendingAction.run();
                    return;
                }
                return;
            }
            case 4: {
                PageSliderView pageSliderView = (PageSliderView)this.target;
                pageSliderView.moveSection(false);
                return;
            }
            case 3: {
                MoreFragment moreFragment = (MoreFragment)this.target;
                AvatarPicker avatarUploadPresenter = moreFragment.avatarUploadPresenter;
                // avatarUploadPresenter follows the lateinit pattern, so the click throws if it
                // has not been set yet.
                if (avatarUploadPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("avatarUploadPresenter");
                    throw null;
                }
                avatarUploadPresenter.showPickerMenu();
                return;
            }
            case 2: {
                RalraRoTextViewFragment ralraRoFragment = (RalraRoTextViewFragment)this.target;
                // The popup is built from the clicked view's context, wrapped in the Theme_Dravino
                // style.
                androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(view.getContext(), R.style.Theme_Dravino);
                TocPopup tocPopup = ralraRoFragment.createTocPopup(themedContext);
                // Tablets get the dropdown animation style. On phones the popup keeps whatever
                // animation it already had.
                if (DeviceUtils.isTablet()) {
                    tocPopup.setAnimationStyle(R.style.DropdownPopupAnimation);
                }
                // The popup drops down from the view that was clicked.
                tocPopup.showAsDropDown(view);
                return;
            }
            case 1: {
                AuthActivity authActivity = (AuthActivity)this.target;
                // Closing the activity is the whole action. No result is set first.
                authActivity.finish();
                return;
            }
            case 0: 
        }
        AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment)this.target;
        accountDetailsFragment.onAction(AccountAction.SwitchClicked.INSTANCE);
    }

    public SwitchClickListener(Object object, int n2) {
        this.mode = n2;
        this.target = object;
    }
}
