package app.handlers2;

import androidx.fragment.app.FragmentActivity;

import com.evsanor.dravino.android.NewspaperView;

import functions.Function1;
import app.ralritia.TransitionUtils;

/**
 * Shared stateless function that applies the scale-fade transition and returns null. value must be
 * a FragmentActivity.
 */
public final class FragmentCallback implements Function1 {
    public static final FragmentCallback INSTANCE = new FragmentCallback();

    @Override
    public final Object invoke(Object value) {
        FragmentActivity activity = (FragmentActivity) value;
        String articleId = NewspaperView.lastArticleId;
        TransitionUtils.applyScaleFade(activity);
        return null;
    }
}
