package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Hashes: the password hash the backend stores (upper-case MD5), the SMS service's SHA-1
 * checksum and the one-click check's MD5 signature over the sorted parameters.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    public static String md5Upper(String text) {
        // hex gives lower-case digits; they are upper-cased here, so byte 0xab shows as "AB".
        return hex("MD5", text).toUpperCase();
    }

    /** CheckSum = SHA1(appSecret + nonce + curTime), lower-case hex. */
    public static String sign(String appSecret, String nonce, String curTime) {
        return hex("SHA-1", appSecret + nonce + curTime);
    }

    /** MD5 of the parameters sorted by name, each as name + value, followed by the secret key. */
    public static String sign(String secretKey, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // TreeMap orders by name, so {b=2, a=1} with key "k" hashes "a1b2k". A null value adds
            // only its name; a null name throws NullPointerException.
            sb.append(e.getKey()).append(e.getValue() == null ? "" : e.getValue());
        }
        return hex("MD5", sb.append(secretKey).toString());
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints negative bytes unsigned: 0x0A gives "0a" and
                // -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so this only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
