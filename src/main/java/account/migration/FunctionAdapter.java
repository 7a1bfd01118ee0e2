package account.migration;

import fq.s;
import fq.z_2;

import kotlin.jvm.functions.Function1;

import lambdas.LambdaCalls;

/**
 * Adapts a Function1 to iq.i_2. The kind only picks the result cast, and every branch makes the
 * same checked call.
 */
public final class FunctionAdapter implements iq.i_2 {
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
				return (s) LambdaCalls.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
			}
			case 1: {
				return (z_2) LambdaCalls.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
			}
			default:
				return (z_2) LambdaCalls.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
		}
	}
}
