package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;

/**
 * Stores element text as given, empty text included, in the Ref; the kind tells the call sites
 * apart.
 */
public final class ProfileTextSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    public ProfileTextSetter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void end(String text) {
        ((Ref) this.target).value = text;
    }
}
