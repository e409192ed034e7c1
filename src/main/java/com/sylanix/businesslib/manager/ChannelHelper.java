/*
 * Seeds the channel table with a fixed mapping from channel code strings to display names, doing
 * so only while the table is empty.
 */
package com.sylanix.businesslib.manager;

import com.sylanix.businesslib.db.dao.DAOFactory;
import com.sylanix.businesslib.db.dao.base.ChannelDao;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一些定制化渠道工具类
 */
public class ChannelHelper {
    /**
     * Writes only into an empty table, so entries added or renamed in getChannelMap reach only
     * installs whose table is still empty; existing rows are never updated here.
     */
    public static void initDao() {
        ChannelDao dao = DAOFactory.getChannelDao();
        if (dao.isEmpty()) {
            Map<String, String> map = getChannelMap();
            dao.save(map);
        }
    }

    /**
     * Builds the full code-to-name map anew on each call; LinkedHashMap keeps insertion order, so
     * save receives entries in the ascending order written here.
     */
    private static Map<String, String> getChannelMap() {
        // Keys are strings, not ints, and the codes are not contiguous: 11 is followed by 66, and
        // 90 by 98.
        Map<String, String> map = new LinkedHashMap<>();
        // put replaces an existing value, so a repeated code would silently keep only its last
        // name.
        map.put("0", "自然人");
        map.put("1", "家长帮");
        map.put("2", "官网");
        map.put("3", "华为");
        map.put("4", "小米");
        map.put("5", "应用宝");
        map.put("6", "豌豆荚");
        map.put("7", "百度");
        map.put("8", "360");
        map.put("9", "oppo");
        map.put("10", "vivo");
        map.put("11", "meizu");
        map.put("66", "批量导入");
        map.put("67", "云集");
        map.put("68", "拼多多");
        map.put("69", "爱奇艺");
        map.put("70", "中国移动");
        map.put("71", "网校");
        map.put("72", "京东礼品卡");
        map.put("73", "熊出没");
        map.put("74", "老带新");
        map.put("75", "摩比");
        map.put("76", "齐家网");
        map.put("77", "应用试客");
        map.put("78", "华为h5");
        map.put("79", "小度音响");
        map.put("80", "环球好货");
        map.put("81", "月卡-轻课全");
        map.put("82", "麦荔妈妈");
        map.put("83", "妈觅频道");
        map.put("84", "蒸汽爸妈");
        map.put("85", "亲子营");
        map.put("86", "万物心选");
        map.put("87", "小哈皮学堂");
        map.put("88", "闽亿通讯");
        map.put("89", "达令家");
        map.put("90", "滴滴");
        map.put("98", "有赞商城");
        map.put("99", "绑定礼品卡");
        map.put("100", "小程序");
        map.put("101", "公众号");
        map.put("102", "微店");
        map.put("103", "出版");
        map.put("104", "天天乐学");
        map.put("105", "熊猫博士");
        map.put("106", "月卡拼团");
        map.put("107", "9.9月卡拼团");
        map.put("108", "mystory分享");
        map.put("109", "字母营销课");
        map.put("110", "9.9月卡轻课");
        map.put("111", "妈妈心选");
        map.put("112", "樊登积分");
        map.put("113", "集团内部");
        map.put("114", "券妈妈");
        map.put("115", "9.9月卡轻课增长部");
        map.put("116", "9.9月卡轻课自然拼读");
        map.put("117", "恰优玩具");
        map.put("118", "凯撒");
        map.put("119", "优惠券码兑换");
        map.put("120", "国都互联");
        map.put("121", "社群赠送");
        map.put("122", "出版团购");
        map.put("123", "河北代理");
        map.put("124", "联想");
        map.put("125", "步步高");
        map.put("126", "美国店主示例妈");
        map.put("127", "淘宝店主");
        map.put("128", "爱阅童");
        map.put("129", "宝妈分销");
        map.put("130", "教育机构");
        map.put("131", "福禄网络");
        map.put("132", "中信银行");
        map.put("133", "手指扒拉");
        map.put("134", "哒哒");
        map.put("135", "dada英语");
        map.put("136", "椿樱");
        map.put("137", "集团-知音楼");
        map.put("138", "集团-批量开通");
        map.put("139", "轻课-拉新转化");
        map.put("140", "湖北线下代理");
        map.put("141", "轻课-朋友圈");
        map.put("142", "月卡-出版");
        map.put("143", "月卡-熊猫博士");
        map.put("144", "中信保诚");
        map.put("145", "太原悦然教育");
        return map;
    }
}
