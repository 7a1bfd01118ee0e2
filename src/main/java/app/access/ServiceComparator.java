/*
 * Orders services so that those absent from the given online list come first and those in it come
 * last.
 */
package app.access;

import com.evsanor.dravino.android.core.Service;

import java.util.Comparator;
import java.util.List;

public final class ServiceComparator implements Comparator {
    public final List onlineServices;

    public ServiceComparator(List onlineServices) {
        this.onlineServices = onlineServices;
    }

    // Services found in the online list sort after the others.
    @Override
    public final int compare(Object o1, Object o2) {
        List onlineServices = this.onlineServices;
        Service service1 = (Service) o1;
        Service service2 = (Service) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onlineServices, "$onlineServices");
        boolean node1Online = kotlin.collections.CollectionsKt.contains(onlineServices, service1);
        boolean node2Online = kotlin.collections.CollectionsKt.contains(onlineServices, service2);
        // Membership uses equals through contains; equal membership gives 0, so a stable sort
        // keeps the original order within each group. Example: an offline service against an
        // online one gives -1.
        return node1Online == node2Online ? 0 : node1Online ? 1 : -1;
    }
}
