package app.account.details;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.pageslider.PageSliderView;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.dravino.android.ui.PublicationOrderAction;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

import app.category.RalraRoTextViewFragment;
import app.category.ValueExtractor;
import auth.AuthActivity;
import avatar.AvatarUploadPresenter;
import device.DeviceUtils;
import dismiss.TocDismissAction;
import feed.items.FeedItem;
import feed.items.TitledItem;
import app.home3.MoreFragment;
import app.toc.TocPopup;
import toc.TocController;

import java.util.LinkedList;

import ju.s$a;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener; mode picks the screen. The target must be the type that mode casts it to,
 * or the click throws ClassCastException.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Mode 0 breaks out of the switch into the account details code at the end. Any unlisted
        // mode, negatives and values above 5 included, takes the default branch.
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
                // A missing selected view and a non-String tag both lead to dispatching an empty
                // option.
                if (tag instanceof String) {
                    selectedOption = (String) tag;
                }
                String option = selectedOption == null ? "" : selectedOption;
                publicationOrderFragment.dispatchAction(new PublicationOrderAction.OptionSelected(option));
                return;
            }
            case 5: {
                CommentsThreadView commentsThreadView = (CommentsThreadView)this.target;
                // When schedule returns false, the pending action runs at once on this click
                // instead.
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
                AvatarUploadPresenter avatarUploadPresenter = moreFragment.avatarUploadPresenter;
                // Clicking before the presenter is set throws an uninitialized-property error
                // rather than doing nothing.
                if (avatarUploadPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("avatarUploadPresenter");
                    throw null;
                }
                avatarUploadPresenter.showPickerMenu();
                return;
            }
            case 2: {
                RalraRoTextViewFragment ralraRoFragment = (RalraRoTextViewFragment)this.target;
                TocController tocController = ralraRoFragment.getViewModel().tocController;
                n.d_2 themedContext = new n.d_2(view.getContext(), R.style.Theme_Dravino);
                int firstVisible = ralraRoFragment.getLayoutManager().findFirstVisibleItemPosition();
                // Only looks for a section when the first visible position is inside the adapter.
                // Otherwise the popup still opens and no section is selected here.
                if (firstVisible >= 0 && firstVisible < ralraRoFragment.getAdapter().getItemCount()) {
                    LinkedList data = ralraRoFragment.getAdapter().data;
                    ju.h_2 items = gr.r_2.Y(data);
                    // Counts items 0 through firstVisible inclusive, so firstVisible 3 gives 4
                    // items.
                    int count = firstVisible + 1;
                    if (count < 0) {
                        String message = mf.b_2.a("Requested element count ", count, " is less than zero.");
                        throw new IllegalArgumentException(message.toString());
                    }
                    // the last titled item up to the first visible position is the current section
                    ju.s visibleItems = (ju.s) ju.o_2.w0(count == 0 ? ju.d_2.a
                            : items instanceof ju.c_2 ? ((ju.c_2) items).a(count) : new ju.q_2<>(items, count), ValueExtractor.INSTANCE);
                    s$a iterator = new s$a(visibleItems);
                    Object lastTitled = null;
                    // The whole prefix is scanned, so the titled item closest to the visible
                    // position wins.
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if ((FeedItem) next instanceof TitledItem) {
                            lastTitled = next;
                        }
                    }
                    FeedItem feedItem = (FeedItem) lastTitled;
                    Integer sectionId = null;
                    if (feedItem != null) {
                        sectionId = ((TitledItem) feedItem).sectionId;
                    }
                    // With no titled item at or before the visible position, the selection is left
                    // as it was.
                    if (sectionId != null) {
                        tocController.selectSection(sectionId);
                    }
                }
                TocPopup tocPopup = new TocPopup(themedContext, new RalraRoTextViewFragment.TocSelectionListener(tocController, ralraRoFragment));
                // Only tablets get the dropdown animation; phones use the popup's default.
                if (DeviceUtils.isTablet()) {
                    tocPopup.setAnimationStyle(R.style.DropdownPopupAnimation);
                }
                tocPopup.showAsDropDown(view);
                // The dismiss action is added after the popup is already showing.
                tocPopup.addDismissAction(new TocDismissAction(tocController));
                return;
            }
            case 1: {
                AuthActivity authActivity = (AuthActivity)this.target;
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
