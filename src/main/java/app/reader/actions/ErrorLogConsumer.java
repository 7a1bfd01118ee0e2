/*
 * Throwable consumer with three shared instances: logger and silentLogger (kinds 0 and 1) both
 * pass the Throwable to Log2.error, while noop (kind 2) and any other kind ignore it.
 */
package app.reader.actions;

import logging.Log2;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

	public static final ErrorLogConsumer logger = new ErrorLogConsumer(0);
	public static final ErrorLogConsumer silentLogger = new ErrorLogConsumer(1);
	public static final ErrorLogConsumer noop = new ErrorLogConsumer(2);

	public final int kind;

	public ErrorLogConsumer(int kind) {
		this.kind = kind;
	}

	@Override
	public void accept(Object p) {
		switch(kind) {
			case 0: {
				Throwable throwable = (Throwable)p;

				Log2.error(throwable);
				return;
			}
			case 1: {
				Throwable throwable = (Throwable)p;

				Log2.error(throwable);
				return;
			}
			default: {
				return;
			}
		}
	}

}
