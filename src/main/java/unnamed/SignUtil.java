/*
 * Builds request signatures from chained MD5 digests. signParams hashes the input with the first
 * key part appended, then hashes that hex digest with the second part, then with the third. Each
 * part is read from a string resource of the App instance, has one character substituted and gets
 * Constants.SUFFIX appended.
 */
package unnamed;

import application.of.hidden.editlogo.App;

import com.weldanor.iee.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {
    public static String md5(String str){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Bytes are signed, so adding 256 maps them to 0..255 (-1 becomes 255, "ff").
                // Values below 16 get a leading zero (10 becomes "0a"), giving 32 lowercase hex
                // characters.
                int i = b;
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static String signParams(String str){
        String key1 = str + getKeyPart1();
        String md5Key1Params = md5(key1);
        String keyPart2 = md5Key1Params + getKeyPart2();
        String md5Key2Params = md5(keyPart2);
        String key3 = md5Key2Params + getKeyPart3();
        return md5(key3);
    }

    public static String getKeyPart1(){
        return App.getInstance().getString(R.string.en_key1).replace("@","%")+Constants.SUFFIX;
    }

    public static String getKeyPart2(){
        return App.getInstance().getString(R.string.en_key2).replace("%","&")+Constants.SUFFIX;
    }

    public static String getKeyPart3(){
        return App.getInstance().getString(R.string.en_key3).replace("%","#")+Constants.SUFFIX;
    }
}
