package app.publications;

import androidx.fragment.app.FragmentActivity;

import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a message the hub view model publishes in an error alert. Null or empty messages and a
 * fragment without an activity show nothing.
 */
public final class MessageHandler extends Lambda implements Function1 {
    public final PublicationsHubFragment fragment;

    public MessageHandler(PublicationsHubFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        String message = (String) value;
        FragmentActivity activity = fragment.getActivity();
        if (message != null && message.length() > 0 && activity != null) {
            AppContainer.getExistingInstance().getCoreService().buildDefaultAlert(activity, fragment.getString(R.string.error_dialog_title), message).show();
        }
        return Unit.INSTANCE;
    }
}
