/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; KymAnalyticsListener builds it with
 * code 0 to receive the loaded config for download tracking.
 */
package app.analytics2;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class DelegatingConsumer implements Consumer {
	/**
	 * Any code, 0 to 5 or otherwise, ends in the same invoke call.
	 */
	public final int type;
	public final Function1 action;

	public DelegatingConsumer(Function1 function1, int i) {
		this.type = i;
		this.action = function1;
	}

	// Every variant forwards the value to the wrapped function.
	@Override
	public final void accept(Object obj) {
		switch (this.type) {
			case 0:
				this.action.invoke(obj);
				return;
			case 1:
				this.action.invoke(obj);
				return;
			case 2:
				this.action.invoke(obj);
				return;
			case 3:
				this.action.invoke(obj);
				return;
			case 4:
				this.action.invoke(obj);
				return;
			case 5:
				this.action.invoke(obj);
				return;
			default:
				this.action.invoke(obj);
				return;
		}
	}
}
