/*
 * Declares view-model actions about the current service. ServiceChanged wraps a Service, rejects
 * null at construction and delegates equality to Service.equals.
 */
package feed;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilders;

import qe.ViewModelAction;

public interface ServiceEvent extends ViewModelAction {

	final class ServiceChanged implements ServiceEvent {
		public final Service service;

		@Override
		public final String toString() {
			return StringBuilders.newBuilder("OnServiceChanged(service=").append(service).append(')').toString();
		}

		public ServiceChanged(Service service) {
			Intrinsics.checkNotNullParameter(service, "service");
			this.service = service;
		}

		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (!(object instanceof ServiceEvent.ServiceChanged)) {
				return false;
			}
			ServiceEvent.ServiceChanged event = (ServiceEvent.ServiceChanged) object;
            return Intrinsics.areEqual(service, event.service);
        }

		@Override
		public final int hashCode() {
			// The hash comes from service.id alone. It stays consistent with equals only if
			// services that Service.equals treats as equal share the same id.
			return (int) service.id;
		}
	}
}
