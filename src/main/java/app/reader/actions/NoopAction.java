/*
 * Shared RxJava Action whose run does nothing, for completions needing no handling.
 */
package app.reader.actions;

import io.reactivex.functions.Action;

public final class NoopAction implements Action {

	public static final NoopAction instance = new NoopAction();

	@Override
	public void run() {
		// Noop
	}

}
