/*
 * Encrypts UTF-8 text with an RSA public key given as Base64 text, using PKCS#1 padding in ECB
 * mode. loadPublicKey rebuilds the key. The input is cut into chunks of the cipher's block size,
 * and each chunk's ciphertext is appended in order. Any exception is logged and yields null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static PublicKey loadPublicKey(String algorithm, String encodedKey) throws NoSuchAlgorithmException, Exception {


        // The decoded bytes are read as an X.509 SubjectPublicKeyInfo structure, and the algorithm
        // name selects the KeyFactory.
        return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(Base64Util.decode(encodedKey)));
    }


    public static byte[] encryptRsa(String plainText, String publicKey) {
        PublicKey key = null;
        try {
            key = loadPublicKey("RSA", publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = plainText.getBytes("UTF-8");
            int blockSize = cipher.getBlockSize();
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                int i = 0;
                // Each chunk gets its own doFinal, so the result is the per-chunk ciphertexts
                // joined end to end; 300 bytes with a block size of 128 are sent as 128, 128 and
                // 44 bytes.
                while (i < bytes.length) {
                    byteArrayOutputStream.write(
                            cipher.doFinal(
                                    bytes, i,
                                    bytes.length - i < blockSize ? bytes.length - i : blockSize));
                    i += blockSize;
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
                return byteArray;
            } catch (Exception e2) {
                Logger.logError(e2);
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e3) {
                        Logger.logError(e3);
                    }
                }
                return null;
            } catch (Throwable th) {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e4) {
                        Logger.logError(e4);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            Logger.logError(e);

            return null;
        }

    }
}
