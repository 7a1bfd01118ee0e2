package app.translation;

/**
 * The prompt offered when an article can be translated only with a subscription. The view that
 * shows it reports the user's answer through {@link Callbacks}.
 */
public final class TranslationPrompt {
    private TranslationPrompt() {
    }

    /** The answer to the prompt. */
    public interface Callbacks {
        /** The user chose to subscribe. */
        void onAccepted();

        /** The user closed the prompt; the article stays in its original language. */
        void onDismissed();
    }
}
