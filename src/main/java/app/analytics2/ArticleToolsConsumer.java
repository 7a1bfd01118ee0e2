/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a lambda can go where subscribe
 * expects a Consumer. The type code picks a switch branch, but every branch, including the default
 * for any other code, makes the same invoke call and discards its result.
 */
package app.analytics2;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class ArticleToolsConsumer implements Consumer {
	/**
	 * The variant code set at construction; codes 0 to 11 and any other value all reach the same
	 * call.
	 */
	public final int type;
	public final Function1 action;

	public ArticleToolsConsumer(Function1 function1, int i) {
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
			case 6:
				this.action.invoke(obj);
				return;
			case 7:
				this.action.invoke(obj);
				return;
			case 8:
				this.action.invoke(obj);
				return;
			case 9:
				this.action.invoke(obj);
				return;
			case 10:
				this.action.invoke(obj);
				return;
			case 11:
				this.action.invoke(obj);
				return;
			default:
				this.action.invoke(obj);
				return;
		}
	}
}
