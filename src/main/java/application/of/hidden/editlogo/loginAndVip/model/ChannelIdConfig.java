/*
 * Maps the app's channel string resource to a numeric id through a fixed table of ten
 * name-to-number pairs.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import application.of.hidden.editlogo.App;

import com.weldanor.iee.R;

import java.util.HashMap;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {}

    /**
     * Reads R.string.channel from the App instance and looks it up in values. A name not in the
     * table gives null, so callers unboxing to int must check first. Example: "vivo" returns 9.
     */
    public static final Integer getValue(){
         return values.get(App.getInstance().getString(R.string.channel));
    }

    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17),
            TuplesKt.to("honor", 21)
    );

}
