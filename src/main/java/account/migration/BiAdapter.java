package account.migration;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets one Function2 serve both interfaces. accept discards the result, while apply rejects null arguments
 * and casts the result to List.
 */
public final class BiAdapter implements io.reactivex.functions.BiConsumer, io.reactivex.functions.BiFunction {
	public final Function2 function;

	public BiAdapter(Function2 function) {
		super();
		this.function = function;
	}

	@Override
	public final void accept(Object t1, Object t2) {
		Function2 function = this.function;
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		function.invoke(t1, t2);
	}

	@Override
	public final Object apply(Object t1, Object t2) {
		Function2 function = this.function;
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		Intrinsics.checkNotNullParameter(t1, "p0");
		Intrinsics.checkNotNullParameter(t2, "p1");
		return (List) function.invoke(t1, t2);
	}
}
