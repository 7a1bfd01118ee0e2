/*
 * Receives the feed token from the home feed request and emits it from the owning view model as a
 * LastTokenProvided event. A null token throws in checkNotNull instead of being emitted.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenHandler extends Lambda implements Function1 {
	public final HomeFeedViewModel owner;

	public TokenHandler(HomeFeedViewModel p1) {
		super(1);

		this.owner = p1;
	}

	@Override
	public final Object invoke(Object p1) {
		String requestToken = (String)p1;

		HomeFeedViewModel viewModel = owner;
		Intrinsics.checkNotNull(requestToken);
		viewModel.emit(new TokenEvent.LastTokenProvided(requestToken));

		return Unit.INSTANCE;
	}
}
