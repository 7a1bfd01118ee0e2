package account.migration;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets one Function2 serve both interfaces. d discards the result, while e rejects null arguments
 * and casts the result to List.
 */
public final class BiAdapter implements iq.c_2, iq.b_2 {
	public final Function2 function;

	public BiAdapter(Function2 function) {
		super();
		this.function = function;
	}

	@Override
	public final void d(Object t1, Object t2) {
		Function2 function = this.function;
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		function.invoke(t1, t2);
	}

	@Override
	public final Object e(Object t1, Object t2) {
		Function2 function = this.function;
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		Intrinsics.checkNotNullParameter(t1, "p0");
		Intrinsics.checkNotNullParameter(t2, "p1");
		return (List) function.invoke(t1, t2);
	}
}
