/*
 * Computes MD5 fingerprints of signing certificates as upper-case hex pairs joined by colons. One
 * path fingerprints the first signature the package manager reports for the running app. The other
 * fingerprints the first certificate read from an APK file's manifest entry. Both pass the bytes
 * through digestBytes and toHexString, then a regex puts a colon before every byte pair except the
 * first. Most failures end in an empty string. A file that cannot be opened as a jar throws its
 * IOException instead.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import application.of.hidden.editlogo.App;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/**
 * Description:获取签名hash值
 */
public final class SignatureHashUtils {

  public static final SignatureHashUtils INSTANCE = new SignatureHashUtils();

  /**
   * 十六进制下数字到字符的映射数组
   */
  public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  public final String getAppSignatureHash() {
    Context context = App.getInstance();
    String packageName = context != null ? context.getPackageName() : null;
    if (packageName == null) {
      packageName = "";
    }
    // With no context or package name there is nothing to look up, so an empty string is returned.
    if (packageName.length() == 0) {
      /*包名为空字符串*/
      return "";
    }
    Signature[] apkSignatures = getPackageSignatures(packageName);
    byte[] firstApkSignature = null;
    // Only the first signature is fingerprinted. With none, the bytes stay null and the result
    // becomes an empty string.
    if (apkSignatures != null && apkSignatures.length != 0) {
      firstApkSignature = apkSignatures[0].toByteArray();
    }
    String hex = SignatureHashUtils.INSTANCE.toHexString(
      SignatureHashUtils.INSTANCE.digestBytes(firstApkSignature, "MD5")
    );
    // Example: hex 0A1B2C becomes 0A:1B:2C. The lookbehind matches each pair that has a pair
    // before it, which is every pair but the first.
    return new Regex("(?<=[0-9A-F]{2})[0-9A-F]{2}").replace(hex, ":$0");
  }

  public final Signature[] getPackageSignatures(String packageName) {
    if (packageName.length() == 0) {
      return null;
    } else {
      try {
        Context context = App.getInstance();
        PackageManager packageManager = context != null ? context.getPackageManager() : null;
        // Any lookup failure, such as an unknown package, is printed and then yields null.
        PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES) : null;
        return packageInfo != null ? packageInfo.signatures : null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public final String getApkSignatureHash(File file) {
    ArrayList<String> hashes = new ArrayList<>();
    JarFile jarFile;
    try {
      jarFile = new JarFile(file);
    } catch (IOException e) {
      // Rethrows the IOException unwrapped, even though the method declares no checked exception.
      throw sneakyThrow(e);
    }
    try {
      JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
      // The 8 KB buffer only drains the entry, and its contents are discarded.
      Certificate[] certificates = readCertificates(jarFile, jarEntry, new byte[8192]);
      if (certificates != null) {
        for (Certificate certificate : certificates) {
          byte[] certificateBytes = certificate.getEncoded();
          String hex = SignatureHashUtils.INSTANCE.toHexString(
            SignatureHashUtils.INSTANCE.digestBytes(certificateBytes, "MD5")
          );
          hashes.add(
            new Regex("(?<=[0-9A-F]{2})[0-9A-F]{2}").replace(hex, ":$0")
          );
        }
      }
    } catch (Exception ignore) {

    } finally {
      CacheUtils.close(jarFile);
    }
    // Returns only the first certificate's hash, or an empty string when no certificate was read.
    String firstHash = CollectionsKt.getOrNull(hashes, 0);
    return firstHash != null ? firstHash : "";
  }

  public final Certificate[] readCertificates(JarFile jarFile, JarEntry jarEntry, byte[] buf) {
    InputStream inputStream = null;
    try {
      inputStream = jarFile.getInputStream(jarEntry);
      // The entry is read to its end because a JarEntry gives its certificates only after its data
      // has been fully read and verified.
      while (inputStream.read(buf, 0, buf.length) != -1) {
      }
      inputStream.close();
      if (jarEntry != null) {
        return jarEntry.getCertificates();
      }
    } catch (IOException e) {

    } finally {
      CacheUtils.close(inputStream);
    }
    return null;
  }

  public final byte[] digestBytes(byte[] source, String algorithm) {
    byte[] bytes = null;
    // Null or empty input skips hashing and returns null, which toHexString turns into an empty
    // string.
    boolean hasBytes = !(source == null) && (source.length != 0);
    if (hasBytes) {
      try {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(source);
        bytes = md.digest();
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
    }
    return bytes;
  }

  public final String toHexString(byte[] bytes) {
    String result;
    convert:
    {
      char[] buf;
      if (!(bytes == null) && bytes.length != 0) {
        int length = bytes.length;
        // Two characters per byte, so a 16-byte MD5 digest gives 32 characters.
        buf = new char[length << 1];
        int bufIndex = 0;

        for (int i = 0; i < length; ++i) {
          byte b = bytes[i];
          int charIndex = bufIndex + 1;
          // Example: byte 0xA7 (-89) has high nibble (b >> 4) & 15 = 10, giving 'A', and low
          // nibble b & 15 = 7, giving '7'. The mask drops the sign bits that the arithmetic shift
          // brings in.
          buf[bufIndex] = HEX_DIGITS[b >> 4 & 15];
          bufIndex = charIndex + 1;
          buf[charIndex] = HEX_DIGITS[(byte) (b & 15)];
        }

        result = new String(buf);
        break convert;
      }

      result = "";
    }

    return result;
  }

  /** Rethrows a checked exception without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception escape without a throws clause. The
    // RuntimeException return type lets callers write throw sneakyThrow(e), though the method
    // never returns.
    throw (T) thrown;
  }
}
