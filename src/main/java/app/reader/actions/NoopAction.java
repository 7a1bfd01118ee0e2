package app.reader.actions;

/**
 * A single shared stateless instance, so it can be reused anywhere.
 */
public final class NoopAction implements iq.a_2 {

	public static final NoopAction instance = new NoopAction();

	@Override
	public void run() {
		// Noop
	}

}
