/*
 * Keeps per-book VIP state strings and page-data lists in memory, and also writes page data to a
 * database as compressed JSON. getInfo looks in memory first and falls back to the database, where
 * it accepts only rows stored less than three days ago. Anything loaded from the database is put
 * back in memory, so later calls skip the database. VIP state is held only in memory.
 */
package com.sylanix.fm.mvp.fmentrance.adapter;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.db.dao.DAOFactory;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.ZipUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FMCacheLogic {

    private HashMap<String, String> mVipMap;
    private HashMap<String, List<FmPageData>> mInfoMap;

    public FMCacheLogic() {
        mVipMap = new HashMap<>();
        mInfoMap = new HashMap<>();
    }

    public void saveVipState(String bookId, String state) {
        mVipMap.put(bookId, state);
    }

    public String getVipState(String bookId) {
        return mVipMap.get(bookId);
    }

    public void saveInfo(String bookId, List<FmPageData> datas) {
        mInfoMap.put(bookId, datas);
        // save info data by db
        try {
            DAOFactory.getFmDao().insert(bookId, ZipUtils.compress(GsonUtil.GsonString(datas)));
        } catch (Exception e) {
            e.printStackTrace();
            // 记录统计
            new StatisticsRecord("FM 绘本播放数据缓存失败 bookId=" + bookId + " error: " + e.getMessage());
        }
    }

    public List<FmPageData> getInfo(String bookId) {
        // if not cache read from db
        List<FmPageData> result = mInfoMap.get(bookId);
        // A null here covers a missing row as well as an expired or unreadable one. Nulls are not
        // cached, so each such call queries the database again.
        if (null == result) {
            result = getDataFromDB(bookId);
            if (null != result) {
                mInfoMap.put(bookId, result);
            }
        }
        return result;
    }

    private List<FmPageData> getDataFromDB(String bookId) {
        List<FmPageData> result = null;
        String[] rests = DAOFactory.getFmDao().query(bookId);
        if (null != rests) {
            // The query result holds the compressed JSON at index 0 and the stored time in
            // milliseconds at index 1.
            String expireTime = rests[1];
            String data = rests[0];
            if (!checkExpire(expireTime)) {
                result = GsonUtil.GsonToType(ZipUtils.uncompress(data),
                        new TypeToken<ArrayList<FmPageData>>(){});
            }
        }
        return result;
    }

    // 过期时间3天
    private boolean checkExpire(String timeStr) {
        boolean isExpire = true;
        try {
            long lastTime = Long.parseLong(timeStr);
            // The limit is 3*24*60*60*1000 = 259,200,000 ms, so a row stored 260,000,000 ms ago
            // counts as expired. A non-numeric time leaves isExpire true, and the row is ignored.
            isExpire = (System.currentTimeMillis() - lastTime) > 3 * 24 * 60 * 60 * 1000L;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isExpire;
    }
}
