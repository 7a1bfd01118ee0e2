package s4;

import android.content.Context;

import app.di.AppContainerKt;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The choices of the library's clean-up dialog: how many back issues of a publication are kept.
 * labels[0] is "never" (nothing is removed); labels[i] (i from 1) stands for values[i - 1], the
 * same counts the settings screen offers.
 */
public final class CleanupOptions {
    public final int[] values = {1, 3, 5, 10, 20};
    public final String[] labels;

    public CleanupOptions() {
        Context context = AppContainerKt.getAppContainer().appContext;
        labels = new String[values.length + 1];
        labels[0] = context.getString(R.string.cleanup_never);
        for (int i = 0; i < values.length; i++) {
            labels[i + 1] = context.getString(R.string.keep_back_issues, Integer.valueOf(values[i]));
        }
    }
}
