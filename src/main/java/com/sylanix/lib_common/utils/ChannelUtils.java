/*
 * Resolves the app's distribution channel and maps it to the display name and numeric ID sent to
 * the server. getChannelName is the single source for the channel name. It first looks for a MIUI
 * preinstall ID and matches it against the static channel table. If there is no ID or no match, it
 * uses the channel read from the APK and defaults to "default". getServerChannelName and
 * getCurrentChannelId both start from that name, test a hard-coded chain of channels, then fall
 * back to the table. Names the table lacks map to 官网 and ID "2".
 */
package com.sylanix.lib_common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.leon.channel.helper.ChannelReaderUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelUtils {
    /**
     * Channels named in these constants and the other literals in the if-chains below are resolved
     * by hard-coded branches, not through channelMap. They must therefore appear in both
     * getServerChannelName and getCurrentChannelId.
     */
    private static final String CHANNEL_TIKTOK_YUNRUI = "tiktok_yunrui";
    private static final String BOE = "BOE";
    private static final String JIU_XUE_WANG = "jiuxuewang";
    private static final String DU_SHU_LANG = "dushulang";
    private static final String YING_YONG_BAO_2 = "yingyongbao2";

    /**
     * Keyed by English channel name. The static initializer fills it once before any method runs,
     * and it is only read afterwards.
     */
    private static final HashMap<String, ChannelBean> channelMap = new HashMap<>();

    static {
        initChannelMap();
    }

    /**
     * Each entry is (Chinese display name, English channel name, server ID). A repeated English
     * name would overwrite the earlier entry. getChannelName also scans these entries by ID, and a
     * repeated ID would be resolved in HashMap iteration order.
     */
    private static void initChannelMap() {
        List<ChannelBean> channelList = new ArrayList<>();
        channelList.add(ChannelBean.buildChannel("爱奇艺", "iqiyi", "69"));
        channelList.add(ChannelBean.buildChannel("格灵教育", "gelinjiaoyu", "370"));
        channelList.add(ChannelBean.buildChannel("严选市场", "yanxuanshichang", "371"));
        channelList.add(ChannelBean.buildChannel("优学派", "youxuepai", "372"));
        channelList.add(ChannelBean.buildChannel("小霸王", "xiaobawang", "373"));
        channelList.add(ChannelBean.buildChannel("智状元", "zhizhuangyuan", "374"));
        channelList.add(ChannelBean.buildChannel("火火兔","huohuotu","375"));
        channelList.add(ChannelBean.buildChannel("dppad", "dppad", "376"));
        channelList.add(ChannelBean.buildChannel("九学王V2", "jiuxuewangv2", "379"));
        channelList.add(ChannelBean.buildChannel("小度音箱", "xiaoduyinxiang", "79"));
        channelList.add(ChannelBean.buildChannel("天猫精灵", "tianmaojingling", "388"));
        channelList.add(ChannelBean.buildChannel("tcl","tcl","396"));
        channelList.add(ChannelBean.buildChannel("seewo","seewo","398"));
        channelList.add(ChannelBean.buildChannel("samsung","samsung","402"));
        channelList.add(ChannelBean.buildChannel("学而思学习机","xueersipad","404"));
        channelList.add(ChannelBean.buildChannel("小米音箱","xmyinxiang","405"));
        channelList.add(ChannelBean.buildChannel("头条","toutiao","407"));
        channelList.add(ChannelBean.buildChannel("荣耀","honor","409"));
        channelList.add(ChannelBean.buildChannel("腾讯","tencent","410"));
        channelList.add(ChannelBean.buildChannel("百度品专","baidupingzhuan","411"));
        channelList.add(ChannelBean.buildChannel("华为ads","huaweiads","412"));
        channelList.add(ChannelBean.buildChannel("抖音品专","douyinpingzhuan","413"));
        channelList.add(ChannelBean.buildChannel("爱奇艺品专","iqiyipingzhuan","414"));
        channelList.add(ChannelBean.buildChannel("作业帮","zuoyebang","416"));
        channelList.add(ChannelBean.buildChannel("科大讯飞","kedaxunfei","417"));
        channelList.add(ChannelBean.buildChannel("小米平板","mipad","419"));
        channelList.add(ChannelBean.buildChannel("名校堂","mingxiaotang","420"));
        channelList.add(ChannelBean.buildChannel("华为机车","hicar","421"));
        channelList.add(ChannelBean.buildChannel("百度SEM","baidusem","422"));
        channelList.add(ChannelBean.buildChannel("康冠","kuangguan","424"));
        channelList.add(ChannelBean.buildChannel("小米预装","mipadpre","425"));
        channelList.add(ChannelBean.buildChannel("快手","kuaishou","426"));
        channelList.add(ChannelBean.buildChannel("优酷","youku","427"));
        channelList.add(ChannelBean.buildChannel("因特云1","yinteyun1","428"));
        channelList.add(ChannelBean.buildChannel("因特云5","yinteyun5","429"));
        channelList.add(ChannelBean.buildChannel("优酷品专","youkupingzhuan","430"));
        channelList.add(ChannelBean.buildChannel("学而思导流","xueersidaoliu","433"));
        for (ChannelBean bean : channelList) {
            channelMap.put(bean.getChannelNameEn(),bean);
        }
    }

    /**
     * Any name not in channelMap falls back to 官网, including "default".
     */
    private static String findChanelNameCn(String channel) {
        if (channelMap.containsKey(channel)) {
            return channelMap.get(channel).getChannelNameCn();
        }
        return "官网";
    }

    /**
     * Unknown names, including "default", get ID "2". These are the same cases that get 官网 above.
     */
    private static String findChanelID(String channel) {
        if (channelMap.containsKey(channel)) {
            return channelMap.get(channel).getChannelID();
        }
        return "2";
    }

    public static boolean isLenovoChannel(Context context) {
        return "lenovo".equals(getChannelName(context));
    }

    public static boolean isHuaWeiChannel(Context context) {
        String channel = getChannelName(context);
        // huaweiads also has a table entry (ID 412), while huawei is handled only by the
        // hard-coded branches.
        return "huawei".equals(channel) || "huaweiads".equals(channel);
    }

    public static boolean isXueErSiPad(Context context) {
        return "xueersipad".equals(getChannelName(context));
    }

    /**
     * Maps a MIUI preinstall ID to its matched table entry and is filled lazily by getChannelName.
     * IDs that match nothing are never cached, so they are rescanned on every call.
     */
    public static Map<Integer,ChannelBean> beanChannelMap = new HashMap<>();


    /**
     * 返回该渠道英文名
     * @param context
     * @return
     */
    public static String getChannelName(Context context) {
        String channel = ChannelReaderUtil.getChannel(context);
        // Runs reflection and a file read on every call. A positive result overrides the APK
        // channel when it matches a table ID.
        int miPadPreId = getMiPadPreId(context);
        if(miPadPreId > 0){
            if(beanChannelMap.containsKey(miPadPreId)){
                // If the cached lookup throws, the empty catch swallows it and control falls
                // through to the APK channel.
                try{
                    return beanChannelMap.get(miPadPreId).getChannelNameEn();
                }catch(Exception e){

                }
            }else{
                // IDs are compared as strings. For example, file content "425" becomes 425 and
                // then "425" again, which matches the mipadpre entry. The first match is cached
                // and returned.
                for (ChannelBean bean : channelMap.values()) {
                    if(bean.getChannelID().equals(String.valueOf(miPadPreId))){
                        beanChannelMap.put(miPadPreId,bean);
                        return bean.getChannelNameEn();
                    }
                }
            }
        }

        // Reached when there is no preinstall ID or it matches no entry. A null or empty APK
        // channel becomes "default".
        return TextUtils.isEmpty(channel) ? "default" : channel;
    }

    public static String getServerChannelName(Context context) {
        String channelName = getChannelName(context);
        String serverChannelName = "官网";
        // Empty names keep 官网. "default" is not empty, so it reaches findChanelNameCn instead,
        // which also yields 官网.
        if(TextUtils.isEmpty(channelName)){
            serverChannelName = "官网";
        } else {
            if (channelName.equals("yingyongbao")) {
                serverChannelName = "应用宝";
            } else if (channelName.equals("huawei")) {
                serverChannelName = "华为";
            } else if (channelName.equals("xiaomi")) {
                serverChannelName = "小米";
            } else if (channelName.equals("wandoujia")) {
                serverChannelName = "豌豆荚";
            } else if (channelName.equals("oppo")) {
                serverChannelName = "oppo";
            } else if (channelName.equals("baidu")) {
                // "baidu" shares the display name 百度SEM with the table's "baidusem" entry, but
                // getCurrentChannelId gives them different IDs (7 and 422).
                serverChannelName = "百度SEM";
            } else if (channelName.equals("_360")) {
                serverChannelName = "360";
            } else if (channelName.equals("vivo")) {
                serverChannelName = "vivo";
            } else if (channelName.equals("meizu")) {
                serverChannelName = "meizu";
            } else if (channelName.equals("lenovo")) {
                serverChannelName = "联想";
            } else if (channelName.equals("bbk")) {
                serverChannelName = "步步高";
            } else if (channelName.equals(CHANNEL_TIKTOK_YUNRUI)) {
                serverChannelName = "抖音信息流-云锐";
            } else if (channelName.equals(BOE)) {
                serverChannelName = "京东方";
            } else if (channelName.equals(JIU_XUE_WANG)) {
                serverChannelName = "九学王";
            } else if (channelName.equals(DU_SHU_LANG)) {
                serverChannelName = "读书郎";
            } else if (channelName.equals(YING_YONG_BAO_2)) {
                serverChannelName = "应用宝2";
            } else {
                // Any channel not matched above goes to the table, for example "kuaishou" gives
                // 快手.
                serverChannelName = findChanelNameCn(channelName);
            }
        }
        return serverChannelName;
    }

    /**
     * 返回该渠道ID
     * @param context
     * @return
     */
    public static String getCurrentChannelId(Context context) {
        String channelName = getChannelName(context);
        if (TextUtils.isEmpty(channelName)) {
            channelName = "default";
        }
        String channelId;
        // Branch order mirrors getServerChannelName. Adding a hard-coded channel to only one chain
        // would pair its specific name with the fallback ID "2", or its specific ID with 官网.
        if (channelName.equals("yingyongbao")) {
            channelId = "5";
        } else if (channelName.equals("huawei")) {
            channelId = "3";
        } else if (channelName.equals("xiaomi")) {
            channelId = "4";
        } else if (channelName.equals("wandoujia")) {
            channelId = "6";
        } else if (channelName.equals("oppo")) {
            channelId = "9";
        } else if (channelName.equals("baidu")) {
            channelId = "7";
        } else if (channelName.equals("_360")) {
            channelId = "8";
        } else if (channelName.equals("vivo")) {
            channelId = "10";
        } else if (channelName.equals("meizu")) {
            channelId = "11";
        } else if (channelName.equals("lenovo")) {
            channelId = "124";
        } else if (channelName.equals("bbk")) {
            channelId = "125";
        } else if (channelName.equals(CHANNEL_TIKTOK_YUNRUI)) {
            channelId = "297";
        } else if (channelName.equals(BOE)) {
            channelId = "345";
        } else if (channelName.equals(JIU_XUE_WANG)) {
            channelId = "358";
        } else if (channelName.equals(DU_SHU_LANG)) {
            channelId = "364";
        } else if (channelName.equals(YING_YONG_BAO_2)) {
            channelId = "365";
        } else {
            // For example, "mipadpre" gives "425" and "default" gives "2".
            channelId = findChanelID(channelName);
        }
        // Logs the resolved ID at debug level on every call.
        Log.d("channelId", "------------: " + channelId);
        return channelId;
    }

    /**
     * 获取小米平板预装参数
     * @param context
     * @return
     */
    public static int getMiPadPreId(Context context){
        // -1 means no preinstall ID; getChannelName only acts on values above zero.
        int channelID = -1;
        try {
            String packageName = context.getPackageName();
            String path = null;
            // The class is looked up by reflection. On devices without it, Class.forName throws
            // and the catch leaves -1.
            Class<?> miUiInit = Class.forName("miui.os.MiuiInit");
            Method getMiuiChannelPath = miUiInit.getMethod("getMiuiChannelPath",String.class);
            // The target method is static, hence the null receiver. A null path makes new File
            // throw, which also ends in -1.
            path = (String)getMiuiChannelPath.invoke(null,packageName);
            File miuiFile = new File(path);
            if(miuiFile.exists()){
                String content = FileUtils.readFile(miuiFile);
                // Content that does not parse as an int throws NumberFormatException, which is
                // caught below and leaves -1.
                channelID = Integer.parseInt(content);
            }
        } catch (Exception e) {

        }
        return channelID;
    }
}
