package app.authorization.collect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * "Restart" action: starts the app again from its launch activity on a fresh task and closes the
 * current one, so settings changed for the next start take effect. The kind tells the call sites
 * apart.
 */
public final class RestartListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RestartListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) this.target;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
