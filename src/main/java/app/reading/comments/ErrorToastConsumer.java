/*
 * Shows an error's message as a long toast, using the application context from the app container;
 * the one INSTANCE is shared.
 */
package app.reading.comments;

import android.widget.Toast;

import app.di.AppContainer;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer implements Consumer {
    public static final ErrorToastConsumer INSTANCE = new ErrorToastConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        int flag = BaseCommentsThreadView.DEFAULT_FLAG;
        // Duration 1 is Toast.LENGTH_LONG, and the application context means no Activity is held
        // by the toast.
        Toast.makeText(AppContainer.getExistingInstance().appContext.getApplicationContext(), error.getMessage(), 1)
                .show();
    }

    public ErrorToastConsumer() {
    }
}
