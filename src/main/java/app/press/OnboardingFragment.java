package app.press;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragments.BaseController;

import com.evsanor.dravino.android.newspaperview.ClickDispatcher;
import com.evsanor.eldoradonewstimes.android.R;

/**
 * The onboarding intro shown from the splash (SplashState.Hidden). Going on tells the listener
 * onDone, leaving with back tells it onFinish, and the skip button (ClickDispatcher kind 1)
 * finishes the screen with DEFAULT_RESULT, which the target receives as a fragment result. Main
 * implements the listener; the field is plain, so Main sets it again after a restore.
 */
public final class OnboardingFragment extends BaseController {
    /** The result a skipped onboarding finishes with (Activity.RESULT_CANCELED). */
    public static final int DEFAULT_RESULT = 0;

    public interface Listener {
        /** The user went through the intro. */
        void onDone();

        /** The user left the intro. */
        void onFinish();
    }

    public Listener listener;

    public OnboardingFragment(Bundle args) {
        super(args);
    }

    public OnboardingFragment() {
        super(null);
    }

    /** Finishes this screen, handing resultCode to its target. */
    public final void finishWithResult(int resultCode) {
        finish(resultCode, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setClickable(true);

        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.onboarding_intro_title);
        root.addView(title);

        Button start = new Button(inflater.getContext());
        start.setText(R.string.onboarding_intro_start);
        start.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDone();
            }
        });
        root.addView(start);

        Button skip = new Button(inflater.getContext());
        skip.setText(R.string.onboarding_authorization_skip);
        skip.setOnClickListener(new ClickDispatcher(this, 1));
        root.addView(skip);
        return root;
    }

    @Override
    public final boolean handleBack() {
        if (listener != null) {
            listener.onFinish();
            return true;
        }
        return false;
    }
}
