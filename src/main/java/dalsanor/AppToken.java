/*
 * Produces an encrypted token for an operation. sign joins the operation name, the default
 * service's last sync time and phone, and the current UTC time into a comma-separated string. It
 * encrypts that string with AES-CBC under the static key and IV and returns URL-safe Base64 text.
 * The key and IV are set once in the static initializer and shared by every instance. The
 * ServiceManager is read on each call, so the token reflects whichever service is default at that
 * moment.
 */
package dalsanor;

import android.util.Base64;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AppToken {
    /**
     * UTF-8 bytes of a fixed string; their length picks the AES variant, and a length other than
     * 16, 24 or 32 makes init throw InvalidKeyException.
     */
    public static final byte[] key;
    /**
     * 16 bytes, the AES block size that CBC requires for its IV; the same IV is used for every
     * token.
     */
    public static final byte[] iv;
    public final ServiceManager serviceManager;
    /** Kotlin-style companion holder; the key material itself is in the static fields above. */
    public static final AppToken.Companion Companion = new AppToken.Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public AppToken(ServiceManager serviceManager) {
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        this.serviceManager = serviceManager;
    }

    public final String sign(AppToken.AppTokenType operation) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Object[] data = new Object[4];
        Service service = this.serviceManager.getDefault();
        Long lastSyncTime = null;
        data[0] = operation.getValue();
        // With no default service, lastSyncTime and phone stay null and String.format writes each
        // as the text null.
        if(service != null) {
            lastSyncTime = service.lastSyncTime;
        }

        data[1] = lastSyncTime;
        String phone = null;
        if(service != null) {
            phone = service.phone;
        }

        data[2] = phone;
        // ISO-8601 timestamp with milliseconds and a literal Z; setting UTC makes that Z match the
        // formatted time whatever the device time zone.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        s.setTimeZone(TimeZone.getTimeZone("UTC"));
        data[3] = s.format(new Date());
        // Example: BUY with sync time 42 and phone p gives BUY,42,p,<timestamp>; a comma inside a
        // value is not escaped.
        String string = String.format("%s,%s,%s,%s", Arrays.copyOf(data, data.length));
        byte[] keyBytes = key;
        Charset charset = Charsets.UTF_8;
        byte[] byteData = string.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(byteData, "getBytes(...)");
        byte[] ivData = iv;
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivData);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; PKCS5 padding rounds up to the next 16-byte block, so a
        // 40-byte string encrypts to 48 bytes.
        cipher.init(1, secretKey, iv);
        byte[] newData = cipher.doFinal(byteData);
        Intrinsics.checkNotNullExpressionValue(newData, "doFinal(...)");

        // URL-safe Base64 without padding or line wraps
        byte[] encoded = Base64.encode(newData, 11);
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
        return new String(encoded, charset);
    }

    static {
        Charset charset = Charsets.UTF_8;
        String keyText = "PLACEHOLDER_AES_KEY_32_BYTES_XXX";
        byte[] keyBytes = keyText.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(keyBytes, "getBytes(...)");
        key = keyBytes;
        byte[] ivBytes = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        iv = ivBytes;
    }

    /**
     * Operation names that lead the encrypted string; each value equals its constant's name.
     */
    public static enum AppTokenType {
        BUY("BUY"),
        WEBVIEW("WEBVIEW");

        private final String value;
        private static final EnumEntries<AppToken.AppTokenType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        private AppTokenType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        public static EnumEntries<AppToken.AppTokenType> getEntries() {
            return $ENTRIES;
        }
    }
}
