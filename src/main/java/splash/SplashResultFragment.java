package splash;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragments.BaseController;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The last splash screen: shows the splash's outcome (the "message" argument) with a button to
 * go on and one to skip. Main implements the listener; the field is plain, so Main sets it again
 * on fragments the framework recreates.
 */
public final class SplashResultFragment extends BaseController {

    public interface Listener {
        /** The user went on from the result screen. */
        void onShown();

        /** The user skipped the result screen. */
        void onSplashSkipped();
    }

    public Listener listener;

    public SplashResultFragment() {
        super(null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setClickable(true);

        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        String text = args != null ? args.getString("message") : null;
        if (text != null) {
            message.setText(text);
        }
        root.addView(message);

        Button proceed = new Button(inflater.getContext());
        proceed.setText(R.string.splash_result_continue);
        proceed.setOnClickListener(view -> {
            if (listener != null) {
                listener.onShown();
            }
        });
        root.addView(proceed);

        Button skip = new Button(inflater.getContext());
        skip.setText(R.string.splash_result_skip);
        skip.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSplashSkipped();
            }
        });
        root.addView(skip);
        return root;
    }
}
