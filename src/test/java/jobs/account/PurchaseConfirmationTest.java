package jobs.account;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.premium.PremiumConfirmationFragment;

/** N: the purchase confirmation page: premium (with the cancellation warning) and single issue. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseConfirmationTest {

    private static View show(AppCompatActivity activity, int type, boolean warning) {
        PremiumConfirmationFragment fragment = new PremiumConfirmationFragment();
        Bundle args = new Bundle();
        args.putInt("PremiumConfirmationFragmentType", type);
        args.putBoolean("SHOW_CANCELATION_WARNING", warning);
        fragment.setArguments(args);
        return AccountSupport.show(activity, fragment).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmationShowsWhatWasBought() {
        AppCompatActivity activity = AccountSupport.host(R.style.Theme_Dravino);
        View premium = show(activity, 0, true);
        assertEquals(activity.getString(R.string.premium_confirmation_premium), text(premium, R.id.tv_title));
        assertEquals(activity.getString(R.string.premium_confirmation_warning), text(premium, R.id.tv_subtitle_warning));
        // Without the publication's info the action only continues and "not now" is hidden.
        assertEquals(activity.getString(R.string.premium_confirmation_continue), text(premium, R.id.btn_action));
        assertEquals(View.INVISIBLE, premium.findViewById(R.id.tv_not_now_button).getVisibility());

        View single = show(AccountSupport.host(R.style.Theme_Dravino), 2, false);
        assertEquals(activity.getString(R.string.premium_confirmation_single_issue), text(single, R.id.tv_title));
    }
}
