/*
 * Produces the parts of an Alipay app-pay order. buildParams fills the fixed order fields, and
 * toQuery renders a map in its iteration order as URL-encoded pairs. sign signs the same map with
 * its keys sorted and its values raw, and returns a URL-encoded sign pair.
 */
package unnamed;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and signs an Alipay app-pay order string: the parameters, their query form, and the
 * RSA (SHA256withRSA when rsa2) signature over the sorted "key=value" pairs.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static Map<String, String> buildParams(String appId, boolean rsa2, String packageName,
                                                  String totalAmount, String subject, String outTradeNo) {
        // LinkedHashMap keeps this insertion order for toQuery; sign does its own sorting.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", appId);
        // biz_content is JSON text built by concatenation, so the arguments go in exactly as
        // passed.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\","
                + "\"total_amount\":\"" + totalAmount + "\",\"subject\":\"" + subject + "\",\"body\":\""
                + packageName + "\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted as year-month-day hour:minute:second in the device's time zone.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    public static String toQuery(Map<String, String> params) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Only values are encoded, using UTF-8 form encoding in which a space becomes +; keys
            // go out as written.
            pairs.add(e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return String.join("&", pairs);
    }

    /** "sign=..." for the order; an empty or unusable key gives an empty signature. */
    public static String sign(Map<String, String> params, String privateKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(params.keySet());
        // The signed text is the sorted keys joined as key=value with &, with values not encoded,
        // e.g. {b=2, a=1} signs "a=1&b=2".
        Collections.sort(keys);
        List<String> pairs = new ArrayList<>();
        for (String key : keys) {
            pairs.add(key + "=" + params.get(key));
        }
        String signature = "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signer = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signer.initSign(key);
            signer.update(String.join("&", pairs).getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line; URL-encoding then turns its + / = into percent
            // escapes.
            signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // no merchant key configured
        }
        return "sign=" + URLEncoder.encode(signature, StandardCharsets.UTF_8);
    }
}
