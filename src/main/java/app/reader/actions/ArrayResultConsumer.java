/*
 * Consumer whose job is picked by kind: kind 0 takes an int array, and any other kind treats its
 * input as a Throwable and logs it.
 */
package app.reader.actions;

import logging.Log2;
import io.reactivex.functions.Consumer;

public final class ArrayResultConsumer implements Consumer {

	public static final ArrayResultConsumer arrayHandler = new ArrayResultConsumer(0);
	public static final ArrayResultConsumer errorHandler = new ArrayResultConsumer(1);

	public final int kind;

	public ArrayResultConsumer(int kind) {
		this.kind = kind;
	}

	@Override
	public void accept(Object p) {
		switch(kind) {
			case 0: {
				// The received ids are not used
				int[] ids = (int[])p;
				return;
			}
			// Every kind except 0 lands here, so the input must be a Throwable or the cast throws
			// ClassCastException.
			default: {
				Throwable throwable = (Throwable)p;

				Log2.error(throwable);
				return;
			}
		}
	}

}
