/*
 * Chooses by kind between casting a Kotlin function's result to List or FeedbackSource, and
 * deciding whether the order's publication is free.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.OrderHelper;
import app.feedback.FeedbackHelper;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TaskMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Object target;

    public TaskMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                return (List) ((Function1) this.target).invoke(p0);
            case 1:
                return (FeedbackHelper.FeedbackSource) ((Function1) this.target).invoke(p0);
            default: {
                OrderHelper helper = (OrderHelper) this.target;
                OrderHelper.OrderState orderState = helper.orderState;
                Service service = orderState.service;
                // Stays false when the order has no service, the publication is not found, or it
                // is not marked free.
                boolean free = false;
                if (service != null) {
                    // The lookup uses the order's service and CID; a found publication whose free
                    // flag is set makes the result true.
                    Publication2 publication = helper.dataSource.getPublication(service, orderState.cid);
                    if (publication != null && publication.free) {
                        free = true;
                    }
                }
                // The boolean is boxed and emitted as the mapped value.
                return free;
            }
        }
    }
}
