/*
 * Error callback for ArticlePagerViewModel: it clears the owner's loadingMore flag, logs the
 * throwable and returns Unit.
 */
package feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Log2;

public final class ErrorLambda extends Lambda implements Function1 {

	public final ArticlePagerViewModel owner;

	public ErrorLambda(ArticlePagerViewModel receiver) {
		super(1);
		this.owner = receiver;
	}

	@Override
	public final Object invoke(Object p1) {
		Throwable th = (Throwable) p1;
		owner.loadingMore = false;
		Log2.logger.logThrowable(th);
		return Unit.INSTANCE;
	}
}
