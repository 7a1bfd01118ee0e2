/*
 * Menu action that starts the feedback flow. It takes the router fragment from the first argument
 * and passes that fragment's host activity to FeedbackManager with a null second argument. The
 * other arguments are ignored, and nothing happens when the fragment is null or has no activity
 * because it is not attached.
 */
package app.menu;

import androidx.fragment.app.Fragment;

import app.feedback.FeedbackManager;

import com.evsanor.dravino.android.core.RouterFragment;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class SendFeedbackAction extends Lambda implements Function4 {
    public static final SendFeedbackAction INSTANCE = new SendFeedbackAction();

    public SendFeedbackAction() {
        super(4);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        Fragment fragment = (RouterFragment) o;
        if (fragment != null) {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                FeedbackManager.INSTANCE.sendFeedback(activity, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
