package app.home;

import app.events.ServicePair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the ServicePair of a newly added service on as the primary-account change the home feed
 * state takes. A null pair fails the not-null check.
 */
public final class ServiceAddedMapper extends Lambda implements Function1 {
	public static final ServiceAddedMapper Instance = new ServiceAddedMapper();

	public ServiceAddedMapper() {
		super(1);
	}

	@Override
	public final Object invoke(Object p1) {
		ServicePair serviceAdded = (ServicePair)p1;
		Intrinsics.checkNotNullParameter(serviceAdded, "serviceAdded");

		return serviceAdded;
	}
}
