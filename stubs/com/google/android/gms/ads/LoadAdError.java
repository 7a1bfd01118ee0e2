package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.LoadAdError of Google Mobile Ads (not served). It holds
 * a code and a message; the app only calls toString.
 */
public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
