/*
 * Checks the confirmation page that the navigation controller's fragment factory builds from a
 * Bundle. The fragment type, issue schedule, cancellation flag and newspaper info in the arguments
 * choose the title, subtitle, warning, action text and the visibility of the not-now button.
 * Because show goes through createDetailsPresenter, the tests cover the factory's choice of
 * fragment as well as the page's binding.
 */
package jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.access.Period2;
import app.di.AppContainer;
import app.premium.PremiumConfirmationFragment;
import com.evsanor.dravino.android.databinding.PremiumConfirmationBinding;

/** N: purchase confirmation, the success page the screen factory builds after a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseConfirmationTest {

    /**
     * The cast fails if the factory builds another fragment for these arguments, so every test
     * also checks that choice.
     */
    private static PremiumConfirmationFragment show(AppCompatActivity activity, Bundle args) {
        return Commerce.show(activity, (PremiumConfirmationFragment) AppContainer.getExistingInstance()
                .getNavigationController().fragmentFactory.createDetailsPresenter(args));
    }

    @Test
    public void subscriptionConfirmationNamesTheScheduleAndContinues() {
        AppCompatActivity activity = Commerce.host();
        Bundle args = new Bundle();
        // Type 1 is the subscription case, as the title checked below shows.
        args.putInt("PremiumConfirmationFragmentType", 1);
        // The schedule travels as the enum's ordinal, so the page finds Monthly by its position in
        // Period2; reordering the enum changes the period shown.
        args.putInt("ISSUE_SCHEDULE_KEY", Period2.Monthly.ordinal());
        args.putBoolean("SHOW_CANCELATION_WARNING", true);
        PremiumConfirmationFragment fragment = show(activity, args);

        PremiumConfirmationBinding binding = (PremiumConfirmationBinding) fragment.getBinding();
        // Expected texts come from the app's resources rather than literals, so the check holds
        // for whatever locale the resources resolve to.
        assertEquals(activity.getString(R.string.premium_confirmation_issue_subscription), binding.tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.premium_confirmation_subscribing_subtitle_format, activity.getString(R.string.period_monthly)),
                binding.tvSubtitle.getText().toString());
        assertEquals(activity.getString(R.string.premium_confirmation_warning), binding.tvSubtitleWarning.getText().toString());
        // No issue to open: "continue", and "not now" keeps its place unseen.
        assertEquals(activity.getString(R.string.premium_confirmation_continue), binding.btnAction.getText().toString());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        assertEquals(View.INVISIBLE, binding.tvNotNowButton.getVisibility());

        binding.btnAction.performClick();
        // With no issue to open, the action finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeAndIssueChooseTitleAndAction() {
        // An empty bundle sets no type at all, and that gives the premium title.
        Bundle premium = new Bundle();
        PremiumConfirmationBinding binding = (PremiumConfirmationBinding) show(Commerce.host(), premium).getBinding();
        assertEquals(binding.getRoot().getContext().getString(R.string.premium_confirmation_premium), binding.tvTitle.getText().toString());

        Bundle single = new Bundle();
        single.putInt("PremiumConfirmationFragmentType", 2);
        // Type 2 with a newspaper info gives the single-issue title, an open-issue action and a
        // visible not-now button, unlike the subscription case above.
        single.putParcelable("NEWSPAPER_INFO", NewspaperInfo.create("a1", new Date(1767225600000L)));
        binding = (PremiumConfirmationBinding) show(Commerce.host(), single).getBinding();
        assertEquals(binding.getRoot().getContext().getString(R.string.premium_confirmation_single_issue), binding.tvTitle.getText().toString());
        assertEquals(binding.getRoot().getContext().getString(R.string.menu_issue_open), binding.btnAction.getText().toString());
        assertEquals(View.VISIBLE, binding.tvNotNowButton.getVisibility());
    }
}
