/*
 * One stateless class serves as a one-argument apply, a BiFunction and a Predicate, and its three
 * shared instances behave identically, only their names signal a role. The one-argument apply
 * writes its input into a byte array, the two-argument apply keeps the first value and ignores the
 * second, and test accepts a ServicePair only when its service is enabled.
 */
package app.catalog4;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.BiFunction;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.events.ServicePair;

import nc.a0_2;

public final class CatalogConverters implements BiFunction, q6.e_2, Predicate {
	public static final CatalogConverters TRANSFORMER = new CatalogConverters();
	public static final CatalogConverters PREDICATE = new CatalogConverters();
	public static final CatalogConverters COMBINER = new CatalogConverters();

	/**
	 * Puts the int in decimal form between the two strings: concat("a", 3, "b") gives "a3b".
	 */
	public static String concat(String prefix, int value, String suffix) {
		return prefix + value + suffix;
	}

	// Encodes the report to bytes; the in-memory stream never fails for real.
	@Override
	public Object apply(Object obj) {
		oc.b_2 report = (oc.b_2) obj;
		Objects.requireNonNull(report);
		dc.h_2 encoder = a0_2.a;
		Objects.requireNonNull(encoder);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			encoder.a(report, stream);
		} catch (IOException e) {
		}
		return stream.toByteArray();
	}

	@Override
	public Object apply(Object obj, Object obj2) {
		// Combines two sources while keeping only the first, which must be a List; the second
		// value is never read.
		return (List) obj;
	}

	@Override
	public boolean test(Object obj) {
		return ((ServicePair) obj).service.enabled;
	}
}
