/*
 * Hands a valid analytics session to the default executor. When the network is connected the
 * session is uploaded, and otherwise it is saved locally. Invalid sessions are dropped. The held
 * connection factory is the one the upload task posts through.
 */
package evlenix;

import analytics.AnalyticsClientInfo;

import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;

import kotlin.jvm.internal.Intrinsics;
import app.access.NetworkUtils;

public final class EventDispatcher {
    /**
     * Connection factory read by UploadEventsTask when it opens the POST request.
     */
    public final JsonPostConnectionFactory articlesApi;

    public EventDispatcher(JsonPostConnectionFactory articlesApi) {
        Intrinsics.checkNotNullParameter(articlesApi, "articlesApi");
        this.articlesApi = articlesApi;
    }

    public final void dispatch(AnalyticsClientInfo entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        if (!entity.isValid()) {
            return;
        }

        // Connectivity is checked at dispatch time, so a session queued while online is still sent
        // to the upload task if the network drops before it runs.
        if (NetworkUtils.isConnected()) {
            AppExecutor.DEFAULT.execute(new UploadEventsTask(this,
                    entity));
        } else {
            AppExecutor.DEFAULT.execute(new SaveEventsTask(this,
                    entity));
        }
    }
}
