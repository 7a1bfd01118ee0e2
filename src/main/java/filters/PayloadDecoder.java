package filters;

import android.util.Base64;

import java.io.InvalidObjectException;
import java.nio.charset.StandardCharsets;

/**
 * Decodes the Base64 text of a filter payload received from the server.
 */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    /** The UTF-8 text of a Base64 payload; InvalidObjectException when data is not Base64. */
    public static String decode(String data) throws InvalidObjectException {
        if (data == null) {
            throw new InvalidObjectException("No payload");
        }
        try {
            return new String(Base64.decode(data.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            InvalidObjectException error = new InvalidObjectException("Bad payload encoding");
            error.initCause(e);
            throw error;
        }
    }
}
