package app.menu;

import androidx.fragment.app.Fragment;

import app.feedback.FeedbackManager;

import com.evsanor.dravino.android.core.RouterFragment;

import sr.r_2;

/**
 * Stateless four-argument action; only the fragment argument is read, so one shared INSTANCE
 * serves every tab.
 */
public final class SendFeedbackAction extends tr.l implements r_2 {
    public static final SendFeedbackAction INSTANCE = new SendFeedbackAction();

    public SendFeedbackAction() {
        super(4);
    }

    @Override
    public final Object j(Object o, Object o1, Object o2, Object o3) {
        Fragment fragment = (RouterFragment) o;
        // Feedback needs a host activity. A null or detached fragment makes the tap a no-op.
        if (fragment != null) {
            p1.f_2 activity = fragment.getActivity();
            if (activity != null) {
                FeedbackManager.INSTANCE.sendFeedback(activity, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
