/*
 * Routes statistics events by name to tracking calls. handleBind compares methodName with a fixed
 * list of event keys and calls the matching private method; an unknown name does nothing. Most
 * handlers pass the data and their event key to the inherited addMapOrStaticMap. A few build a
 * one-field StatisticsMap themselves, and the rest send the bare key through StatisticsHelper with
 * an empty label and a null map. handleBind discards every returned map.
 */
package com.sylanix.payment.mvp;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.statistics.BaseDelegate;

public class PaymentDelegate extends BaseDelegate {

    @Override
    public void handleBind(String methodName, Object data) {
        // The literal comes first, so a null methodName falls through every branch. Some handler
        // names differ from their keys, for example payFail goes to payFails and
        // packagePayBuyNowClick to selectedSubProduct, but each still tracks under the key it
        // matched.
        if ("paySuccess".equals(methodName)) {
            paySuccess(data);
        }else if("paySucceed_buySuccess".equals(methodName)) {
            paySucceed_buySuccess(data);
        }else if("paySucceed_buyFail".equals(methodName)) {
            paySucceed_buyFail(data);
        }else if("payFail".equals(methodName)) {
            payFails(data);
        }else if("payParentLockClickf".equals(methodName)) {
            payParentLockClickf(data);
        }else if("payParentUnLockf".equals(methodName)) {
            payParentUnLockf(data);
        }else if("createdOrder".equals(methodName)) {
            paycreatedOrder(data);
        }else if("payBuyNowClick".equals(methodName)) {
            payBuyNowClick(data);
        }else if("payConfirmPayClick".equals(methodName)) {
            payConfirmPayClick(data);
        }else if("VIPStore_createdOrder_UserProtocol_click".equals(methodName)) {
            VIPStore_createdOrder_UserProtocol_click(data);
        }else if("payUserProtocolClick".equals(methodName)) {
            payUserProtocolClick(data);
        }else if("payBuyPayClick".equals(methodName)) {
            payBuyPayClick(data);
        }else if("VIPStore_createdOrder_Grade_click".equals(methodName)) {
            VIPStore_createdOrder_Grade_click(data);
        }else if("payPageActivityPageShow".equals(methodName)) {
            payPageActivityPageShow(data);
        }else if("payBuySureClick".equals(methodName)) {
            // Dispatches to payBuSureClick, which still tracks under the key payBuySureClick.
            payBuSureClick(data);
        }else if("payBuySucPopupShow".equals(methodName)) {
            payBuySucPopupShow(data);
        }else if("payBuySucPopupClick".equals(methodName)) {
            payBuySucPopupClick(data);
        }else if("client_paySuccess".equals(methodName)) {
            clientPaySucceedEvent(data);
        }else if("payBuyFailPopupShow".equals(methodName)) {
            payBuyFailPopupShow(data);
        }else if("payBuyFailPopupClick".equals(methodName)) {
            payBuyFailPopupClick(data);
        }else if("payPageActivityShow".equals(methodName)) {
            payPageActivityShow(data);
        }else if("videoPlaying".equals(methodName)) {
            payMediaPlaying(data);
        }else if("newAddressClick".equals(methodName)) {
            createAddressClick(data);
        }else if("saveAddress".equals(methodName)) {
            saveAddressClick(data);
        }else if("selectAddressComplete".equals(methodName)) {
            selectAddressClick(data);
        }else if("packagePayBuyNowClick".equals(methodName)) {
            selectedSubProduct(data);
        }
    }


    //支付成功
    private StatisticsMap paySuccess(Object data) {
        // Delegates to the inherited addMapOrStaticMap with the data and this key; that method
        // decides how the data becomes a map.
        return addMapOrStaticMap(data, "paySuccess");
    }

    //购买结果弹窗-成功
    private StatisticsMap paySucceed_buySuccess(Object data) {
        return addMapOrStaticMap(data, "paySucceed_buySuccess");
    }

    //购买结果弹窗-失败
    private StatisticsMap paySucceed_buyFail(Object data) {
        return addMapOrStaticMap(data, "paySucceed_buyFail");
    }

    //支付失败
    private StatisticsMap payFails(Object data) {
        return addMapOrStaticMap(data, "payFail");
    }

    //家长锁点击
    private StatisticsMap payParentLockClickf(Object data) {
        // Any non-null data is turned into text with toString and sent as event_duration after
        // checkValue; null data becomes an empty string first.
        String value = "";
        if (data != null){
            value = data.toString();
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("event_duration", checkValue(value));
        StatisticsHelper.getHelper().customEventTrack("payParentLockClickf", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    //家长锁解锁
    private void payParentUnLockf(Object data) {
        // Ignores data and tracks only the key, so callers may pass anything, including null.
        StatisticsHelper.getHelper().customEventTrack("payParentUnLockf", "", null);
    }

    //创建订单
    private StatisticsMap paycreatedOrder(Object data) {
        return addMapOrStaticMap(data, "createdOrder");
    }

    //立即购买点击
    private StatisticsMap payBuyNowClick(Object data) {
        return addMapOrStaticMap(data, "payBuyNowClick");
    }

    //确认支付点击
    private StatisticsMap payConfirmPayClick(Object data) {
        return addMapOrStaticMap(data, "payConfirmPayClick");
    }

    //立即支付-点击用户协议
    private StatisticsMap VIPStore_createdOrder_UserProtocol_click(Object data) {
        // Only a String is recorded as goods_name; any other type, including null, leaves it
        // empty. Unlike payBuyPayClick, checkValue is not applied here.
        String value = "";
        if (data instanceof String) {
            value = (String) data;
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("goods_name", value);
        StatisticsHelper.getHelper().customEventTrack("VIPStore_createdOrder_UserProtocol_click", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    //点击用户协议
    private StatisticsMap payUserProtocolClick(Object data) {
        // Follows the same String-only rule as the protocol handler above, but tracks under
        // payUserProtocolClick.
        String value = "";
        if (data instanceof String) {
            value = (String) data;
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("goods_name", value);
        StatisticsHelper.getHelper().customEventTrack("payUserProtocolClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    //支付点击，记录商品名
    private StatisticsMap payBuyPayClick(Object data) {
        // Accepts any non-null object through toString, so an Integer 12 would be recorded as
        // goods_name "12" after checkValue.
        String value = "";
        if (data != null){
            value = data.toString();
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("goods_name", checkValue(value));
        StatisticsHelper.getHelper().customEventTrack("payBuyPayClick", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    //年级点击
    private StatisticsMap VIPStore_createdOrder_Grade_click(Object data) {
        return addMapOrStaticMap(data, "VIPStore_createdOrder_Grade_click");
    }

    //活动页展示，记录活动名
    private StatisticsMap payPageActivityPageShow(Object data) {
        // activity_name takes data.toString() through checkValue; null data gives an empty string.
        String value = "";
        if (data != null){
            value = data.toString();
        }
        StatisticsMap statisticsMap = StatisticsMap.create()
                .put("activity_name", checkValue(value));
        StatisticsHelper.getHelper().customEventTrack("payPageActivityPageShow", statisticsMap.getLabel(), statisticsMap.getMap());
        return statisticsMap;
    }

    //payBuySureClick
    private StatisticsMap payBuSureClick(Object data) {
        return addMapOrStaticMap(data, "payBuySureClick");
    }

    //不传参的payBuySucPopupShow
    private void payBuySucPopupShow(Object data) {
        // Ignores data and sends no label or map.
        StatisticsHelper.getHelper().customEventTrack("payBuySucPopupShow", "", null);
    }

    //payBuySucPopupClick
    private StatisticsMap payBuySucPopupClick(Object data) {
        return addMapOrStaticMap(data, "payBuySucPopupClick");
    }

    //客户端支付成功
    private StatisticsMap clientPaySucceedEvent(Object data) {

        // Tracks under client_paySuccess, a key separate from paySuccess, so the two events are
        // counted apart.
        return addMapOrStaticMap(data, "client_paySuccess");
    }


    //不传参的payBuyFailPopupShow
    private void payBuyFailPopupShow(Object data) {
        StatisticsHelper.getHelper().customEventTrack("payBuyFailPopupShow", "", null);
    }

    //payBuyFailPopupClick
    private StatisticsMap payBuyFailPopupClick(Object data) {
        return addMapOrStaticMap(data, "payBuyFailPopupClick");
    }

    //payPageActivityShow
    private StatisticsMap payPageActivityShow(Object data) {
        return addMapOrStaticMap(data, "payPageActivityShow");
    }

    //视频播放
    private StatisticsMap payMediaPlaying(Object data) {
        // Matched as videoPlaying and forwarded under that same key, although the method name
        // differs.
        return addMapOrStaticMap(data, "videoPlaying");
    }

    //新建地址点击
    private void createAddressClick(Object data) {
        // This handler and the two below it ignore data and send only their key with an empty
        // label.
        StatisticsHelper.getHelper().customEventTrack("newAddressClick", "", null);
    }

    //保存地址
    private void saveAddressClick(Object data) {
        StatisticsHelper.getHelper().customEventTrack("saveAddress", "", null);
    }

    //选择地址
    private void selectAddressClick(Object data) {
        StatisticsHelper.getHelper().customEventTrack("selectAddressComplete", "", null);
    }

    //套餐立即购买点击
    private StatisticsMap selectedSubProduct(Object data) {
        // Called for packagePayBuyNowClick and tracks under that same key, although the method
        // name differs.
        return addMapOrStaticMap(data, "packagePayBuyNowClick");
    }


}
