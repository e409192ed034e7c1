package com.xys.libzxing.zxing;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.statistics.BaseDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the scan screen: the event named by the key, with the map it is given (a text
 * alone is sent as the label).
 */
public class QrCodeDelegate extends BaseDelegate {

    @Override
    public void handleBind(String key, Object data) {
        if (data instanceof Map) {
            HashMap<String, String> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                map.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
            StatisticsHelper.getHelper().customEventTrack(key, "", checkMapValue(map));
        } else {
            StatisticsHelper.getHelper().customEventTrack(key, data == null ? "" : String.valueOf(data), null);
        }
    }
}
