package account.migration;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import helpers.Lambdas;

/**
 * Adapts a Function1 to io.reactivex.functions.Function. The kind only picks the result cast, and every branch makes the
 * same checked call.
 */
public final class FunctionAdapter implements io.reactivex.functions.Function {
	public final int kind;
	public final Function1 function;

	public FunctionAdapter(Function1 function, int kind) {
		this.kind = kind;
		this.function = function;
	}

	@Override
	public final Object apply(Object obj) {
		switch (this.kind) {
			case 0: {
				return (ObservableSource) Lambdas.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
			}
			case 1: {
				return (SingleSource) Lambdas.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
			}
			default:
				return (SingleSource) Lambdas.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
		}
	}
}
