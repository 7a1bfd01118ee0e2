/*
 * One click listener covering several screens, where action selects the handler and the cast
 * applied to target. Action 0 closes through ChangePasswordView's listener. Action 1 posts a
 * PageSlider event from a PageViewToolbar, 2 forwards the click to the PaymentOptionsFragment view
 * model, and 3 closes an ArticleDetailsView. Every other value asks a BaseController's router to
 * handle back.
 */
package ui.listeners;

import android.view.View;

import app.events.ToolbarItem;
import app.fragments.BaseController;
import app.ui.dialogs.PaymentOptionsFragment;

import com.evsanor.dravino.android.accounts.settings.view.ChangePasswordView;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.newspaperview.PageViewToolbar;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Must match the runtime type of target, or the chosen handler's cast throws
     * ClassCastException.
     */
    public final int action;
    public final Object target;

    public MultiActionClickListener(final Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {

        switch (action) {

            case 0:
                nextOnClick();
                break;

            case 1:
                skipOnClick(view);
                break;

            case 2:
                payOnClick();
                break;

            case 3:
                closeOnClick();
                break;

            default:
                backOnClick();
                break;

        }

    }


    private void nextOnClick() {
        ((ChangePasswordView) this.target).listener.close();
    }

    /**
     * The clicked view is passed with the event, so the toolbar receives the button that was
     * actually tapped.
     */
    private void skipOnClick(final View view) {

        PageViewToolbar skipTarget = (PageViewToolbar) this.target;

        int offset = PageViewToolbar.defaultOffset;
        Objects.requireNonNull(skipTarget);
        skipTarget.postActionEvent(ToolbarItem.ReaderToolbarButton.PageSlider, view);
    }

    private void payOnClick() {
        PaymentOptionsFragment fragment = (PaymentOptionsFragment) this.target;
        PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().onButtonClick();
    }

    private void closeOnClick() {
        ArticleDetailsView.close((ArticleDetailsView) this.target);
    }

    /**
     * Any action other than 0 to 3, such as -1 or 7, reaches this handler.
     */
    private void backOnClick() {
        BaseController target = (BaseController) this.target;
        Intrinsics.checkNotNullParameter(target, "this$0");
        RouterFragment router = target.getRouterFragment();
        // When the controller has no router fragment the click does nothing.
        if (router != null) {
            router.handleBack();
        }
    }

}
