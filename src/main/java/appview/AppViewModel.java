package appview;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * App-wide view model; ApplicationComponent makes it (through FlowProvider) from the app's Context.
 * It keeps the application context only, so it does not hold an activity past its lifetime.
 */
public class AppViewModel extends ViewModel {
    public final Context context;

    public AppViewModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
