package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * The IV returned depends only on the seed. The random bytes first written into it are always
 * overwritten before return.
 */
public class CipherIvGenerator {
  public static byte[] randomIv(Cipher cipher, String seed) {
    SecureRandom randomSource = new SecureRandom();

    // A null or empty seed becomes the text of a random double, so seed.length() is never zero in
    // the modulo below.
    if (TextUtils.isEmpty(seed)) {
      seed = String.valueOf(randomSource.nextDouble());
    }

    // With a 16-byte block, 32 bytes are derived and bytes 16 to 31 become the IV, each limited to
    // 7 bits and ANDed with byte 0.
    byte[] derived = new byte[cipher.getBlockSize() * 2];
    byte[] iv = new byte[cipher.getBlockSize()];

    randomSource.nextBytes(iv);
    for (int i = 0; i < derived.length; i++) {
      derived[i] = (byte) (seed.codePointAt(i % seed.length()) & 127);

      // bytes in the second block are masked with the first byte
      if (i >= iv.length) {
        derived[i] = (byte) (derived[i] & derived[0]);
      }
    }

    // the second block of the derived bytes replaces the random iv
    System.arraycopy(derived, iv.length, iv, 0, iv.length);
    return iv;
  }
}
