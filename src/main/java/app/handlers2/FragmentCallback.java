package app.handlers2;

import androidx.fragment.app.FragmentTransaction;

import com.evsanor.dravino.android.NewspaperView;

import kotlin.jvm.functions.Function1;
import app.ralritia.TransitionUtils;

/**
 * Shared stateless function that applies the scale-fade transition and returns null. value must be
 * a FragmentTransaction.
 */
public final class FragmentCallback implements Function1 {
    public static final FragmentCallback INSTANCE = new FragmentCallback();

    @Override
    public final Object invoke(Object value) {
        FragmentTransaction transaction = (FragmentTransaction) value;
        String articleId = NewspaperView.lastArticleId;
        TransitionUtils.applyScaleFade(transaction);
        return null;
    }
}
