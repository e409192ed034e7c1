/*
 * Picks the first task that is due, using per-member show history stored in MMKV as a JSON list of
 * CachedPopStatus. getPopToShow walks tasks in the caller's order (priority descending from
 * ActivePopManagerV2) and returns the first one whose last show lies at least interval_day whole
 * days back. It then records the current time for that task and saves the history. The time
 * reference is the constructor argument if positive, else the system clock.
 */
package com.sylanix.businesslib.dialog.activedialog

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.dialog.activedialog.bean.CachedPopStatus
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import java.util.Calendar

class PopCycleLogic(time: Long = 0L) {
    private val popoCacheKey = "bn_pop_cache_key"
    private var currentTimeStamp = System.currentTimeMillis()

    init {
        if (time > 0) {
            currentTimeStamp = time
        }
    }

    private fun getPopKey(): String {
        // A null member id gives a key ending in "_".
        return "${popoCacheKey}_${DataManager.getMemberid() ?: ""}"
    }

    fun getPopToShow(pops: List<PopTaskList.Task>): PopTaskList.Task? {
        val tpToken = object : TypeToken<List<CachedPopStatus>>() {}
        val savedData: String? = MMKVStore.getValue(getPopKey(), "")
        val popCaches = GsonUtil.GsonToType<List<CachedPopStatus>>(savedData ?: "", tpToken) ?: listOf()
        val localData = HashMap<String, CachedPopStatus>().apply {
            popCaches.forEach {
                this[it.popId] = it
            }
        }

        // Keeps only history for tasks in the current list, so the save below drops records of
        // tasks no longer offered.
        val showDataList = HashMap<String, CachedPopStatus>()
        pops.forEach {
            if (localData.containsKey(it.id)) {
                showDataList[it.id] = localData[it.id]!!
            }
        }

        pops.forEach {
            // A task never shown counts from 0L, giving a day count large enough to pass any
            // interval.
            val lastTimeStamp = showDataList[it.id]?.lastPopShow ?: 0L
            if (checkTime(lastTimeStamp, currentTimeStamp, it.interval_day)) {
                showDataList[it.id] = CachedPopStatus(it.id, currentTimeStamp)
                MMKVStore.setValue(getPopKey(), GsonUtil.GsonString(showDataList.values.toList()))
                return it
            }
        }
        return null
    }

    private fun checkTime(lastShowTime: Long, timeNow: Long, dayNumber: Int): Boolean {
        val cal = Calendar.getInstance()
        cal.timeInMillis = lastShowTime
        caReset(cal)
        // Last show is truncated to local midnight, then integer division gives whole days.
        // Example: shown 23:00 day 1, now 01:00 day 3: 49 h gives 2, so interval 2 passes.
        val timeDur = (timeNow - cal.timeInMillis) / (24 * 60 * 60 * 1000)
        return timeDur >= dayNumber
    }

    private fun caReset(cal: Calendar) {
         cal.set(Calendar.HOUR_OF_DAY, 0)
         cal.set(Calendar.MINUTE, 0)
         cal.set(Calendar.SECOND, 0)
         cal.set(Calendar.MILLISECOND, 0)
    }
}
