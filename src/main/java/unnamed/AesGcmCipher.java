/*
 * Encrypts and decrypts strings with AES-GCM, exchanging ciphertext as URL-safe Base64 without
 * line wraps.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCipher {


    /**
     * key.getBytes() must give 16, 24 or 32 bytes in the platform default charset, or init throws;
     * doFinal throws AEADBadTagException when the 128-bit tag does not match.
     */
    public static String decrypt(String msg,String key, String iv) throws Exception {
        final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv.getBytes()));
        byte[] decodedMsg = Base64.decode(msg, Base64.URL_SAFE | Base64.NO_WRAP);
        byte[] plainText = cipher.doFinal(decodedMsg);
        return new String(plainText);
    }

    public static String encrypt(String msg, final String key,final String iv) throws Exception {

        //get the key
        final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv.getBytes()));

        byte[] plainText = msg.getBytes();
        // doFinal appends the 16-byte authentication tag to the ciphertext, and decrypt expects
        // that tag at the end of its decoded input.
        byte[] cipherText = cipher.doFinal(plainText);
        String encodedMsg = Base64.encodeToString(cipherText, Base64.URL_SAFE | Base64.NO_WRAP);
        return encodedMsg;
    }
}
