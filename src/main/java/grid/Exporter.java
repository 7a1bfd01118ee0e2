package grid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes a log archive out for export, encrypted: AES/CBC/PKCS5Padding under the SHA-256 digest of
 * the key text, with a random 16-byte IV written in clear before the cipher text.
 */
public final class Exporter {

    public Exporter() {
    }

    /** Encrypts everything in into out. out is flushed but neither stream is closed. */
    public final void export(InputStream in, OutputStream out, String key) throws IOException {
        if (key == null || key.isEmpty()) {
            throw new IOException("No export key");
        }
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            out.write(iv);
            // Closing the cipher stream writes the last padded block; the wrapper keeps out open.
            CipherOutputStream cipherOut = new CipherOutputStream(new NonClosingStream(out), cipher);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                cipherOut.write(buffer, 0, read);
            }
            cipherOut.close();
            out.flush();
        } catch (GeneralSecurityException e) {
            throw new IOException("Log export failed", e);
        }
    }

    /** Passes writes through to the target and leaves it open on close. */
    static final class NonClosingStream extends java.io.FilterOutputStream {
        NonClosingStream(OutputStream out) {
            super(out);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            flush();
        }
    }
}
