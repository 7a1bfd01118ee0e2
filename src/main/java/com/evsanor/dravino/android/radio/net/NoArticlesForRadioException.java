package com.evsanor.dravino.android.radio.net;

/**
 * The radio issue the server sent has no article in any section, so there is nothing to read
 * aloud.
 */
public final class NoArticlesForRadioException extends Exception {
    public NoArticlesForRadioException() {
        super("The issue has no articles for radio");
    }
}
