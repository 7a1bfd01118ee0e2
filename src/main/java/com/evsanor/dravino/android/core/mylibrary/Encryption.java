package com.evsanor.dravino.android.core.mylibrary;

/**
 * Key derivation for protected PDF issues. It runs in native code: the methods are bound from the
 * native PDF library, which PdfDocument loads in its static initializer before it calls them.
 * Both return null when no key can be derived.
 */
public final class Encryption {
    private Encryption() {
    }

    /**
     * The open password of a password-protected issue, from the issue's note, the service's key
     * generator id, activation id and token, and the issue code.
     */
    public static native byte[] password(String note, int keyGeneratorId, String bookPrefToken, String encryptionToken, String issueCode);

    /** The file key of an encrypted issue, from the issue's note and the service's credentials. */
    public static native byte[] decrypt(String note, int keyGeneratorId, String bookPrefToken, String encryptionToken);
}
