package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encryption: AES (ECB, PKCS5 padding) under a key the app shares with its server,
 * Base64 output. The key is the system property api.aes.key (16, 24 or 32 characters); the server
 * stand-in reads it through {@link #cipher(int)} too.
 */
public class AesUtils {
    public static final String KEY_PROPERTY = "api.aes.key";
    public static final String DEFAULT_KEY = "stock-trainer-16";

    /**
     * A new Cipher on each call, as Cipher instances are not thread-safe. The key is read every
     * time, so a changed property applies at once.
     */
    public static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws InvalidKeyException.
        byte[] key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    /** Encrypts the text; null when encryption fails (a key of a wrong length). */
    public static String encrypt(String text) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line, as a header or form value needs.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
