package application.of.hidden.editlogo.loginAndVip.model;

import application.of.hidden.editlogo.App;

import com.weldanor.iee.R;

import java.util.HashMap;

import kotlin.collections.MapsKt;

import unnamed.PairFactory;

/**
 * Maps the build's channel string resource to a numeric channel id.
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {}

    /**
     * Returns null when the channel string is not a key below. The lookup is an exact,
     * case-sensitive HashMap match.
     */
    public static final Integer getValue(){
         return values.get(App.getInstance().getString(R.string.channel));
    }

    /**
     * Keys must match the channel resource string character for character, including "tecent" as
     * written.
     */
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            PairFactory.to("huawei", 8),
            PairFactory.to("vivo", 9),
            PairFactory.to("xiaomi", 11),
            PairFactory.to("oppo", 12),
            PairFactory.to("tecent", 13),
            PairFactory.to("wandoujia", 14),
            PairFactory.to("three", 15),
            PairFactory.to("baidu", 16),
            PairFactory.to("meizu", 17),
            PairFactory.to("honor", 21)
    );

}
