/*
 * Chooses the image for hours under 24: one drawable per size and day, drawn at random from eleven
 * candidates while skipping recent draws. createImage tries the id held in memory first, then the
 * day record in MMKVStore. Only when both fail does it call createNewImage, which reads the
 * recent-draw list, removes those ids from the candidates, picks one and writes the updated list
 * back through storeRecentImages. Every stored key carries the size and the member id.
 */
package com.sylanix.widgets.tuotuo.status

import android.text.TextUtils
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.widgets.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PunchTodayImageCreator : IStatusImageCreator {

    /**
     * Zero means this instance has not chosen yet. The factory builds a new instance on each
     * lookup, so this saves storage reads only within one instance.
     */
    private var todayImageResourceId = 0

    private val tag = "PunchTodayImageCreator"

    private val smallImages: MutableList<Int> by lazy {
        mutableListOf(
            R.mipmap.widgets_punch_today_small_1,
            R.mipmap.widgets_punch_today_small_2,
            R.mipmap.widgets_punch_today_small_3,
            R.mipmap.widgets_punch_today_small_4,
            R.mipmap.widgets_punch_today_small_5,
            R.mipmap.widgets_punch_today_small_6,
            R.mipmap.widgets_punch_today_small_7,
            R.mipmap.widgets_punch_today_small_8,
            R.mipmap.widgets_punch_today_small_9,
            R.mipmap.widgets_punch_today_small_10,
            R.mipmap.widgets_punch_today_small_11
        )
    }

    private val bigImages: MutableList<Int> by lazy {
        mutableListOf(
            R.mipmap.widgets_punch_today_big_1,
            R.mipmap.widgets_punch_today_big_2,
            R.mipmap.widgets_punch_today_big_3,
            R.mipmap.widgets_punch_today_big_4,
            R.mipmap.widgets_punch_today_big_5,
            R.mipmap.widgets_punch_today_big_6,
            R.mipmap.widgets_punch_today_big_7,
            R.mipmap.widgets_punch_today_big_8,
            R.mipmap.widgets_punch_today_big_9,
            R.mipmap.widgets_punch_today_big_10,
            R.mipmap.widgets_punch_today_big_11
        )
    }

    /**
     * 按天保持一致
     */
    private val baseToadyImageStoreKey = "toadyImageStoreKey"

    /**
     * 由于[todayImageResourceId]保存在内存中，
     * 基于是否重复和控制缓存的目的，所以选择图片时，每次保存最近的6个到缓存
     */
    private val baseRecentCacheKey = "recentCacheKey"

    private val divider = "_"

    private val dataFormat = SimpleDateFormat("yyyyMMdd", Locale.ROOT)

    override fun createImage(isBig: Boolean): Int {
        if (todayImageResourceId != 0) {
            return todayImageResourceId
        }
        // The record reads "yyyyMMdd_id". It is used only when its stamp equals today's date and
        // the id parses; otherwise a new id is drawn.
        val fromCache = MMKVStore.getValue(getStoreKey(isBig, baseToadyImageStoreKey), "").orEmpty()
        val todayResourceId = if (!TextUtils.isEmpty(fromCache)) {
            val elments = fromCache.split(divider)
            if (elments.size == 2 && TextUtils.equals(elments[0], dataFormat.format(Date()))) {
                try {
                    elments[1].toInt()
                } catch (e: Exception) {
                    createNewImage(isBig)
                }
            } else {
                createNewImage(isBig)
            }
        } else {
            createNewImage(isBig)
        }
        todayImageResourceId = todayResourceId
        // This is written even when the cached record was valid, so the stored value always
        // carries today's stamp and the id being returned.
        MMKVStore.setValue(
            getStoreKey(isBig, baseToadyImageStoreKey),
            dataFormat.format(Date()) + divider + todayImageResourceId
        )
        return todayImageResourceId
    }

    private fun createNewImage(isBig: Boolean): Int {
        val list = if (isBig) bigImages else smallImages
        val recentCache = MMKVStore.getValue(getStoreKey(isBig, baseRecentCacheKey), "").orEmpty()
        val recentList = mutableListOf<Int>()
        if (!TextUtils.isEmpty(recentCache)) {
            recentCache.split(divider).forEach {
                // An entry that is not a number becomes 0. It still fills one of the six slots,
                // but subtracting 0 removes no candidate.
                var res = 0
                try {
                    res = it.toInt()
                } catch (e: Exception) {
                }
                recentList.add(res)
            }
        }
        // subtract gives the set of candidates not drawn recently. With eleven candidates and at
        // most six stored ids, at least five remain, and a pick cannot return in the next six
        // draws of that size.
        val availableList = list.subtract(recentList)
        val gotIt = availableList.random()
        // The pick is put first so the list stays newest first. If a_b_c_d_e_f was stored and g is
        // picked, the list becomes g,a,b,c,d,e,f before trimming.
        recentList.add(0, gotIt)
        storeRecentImages(isBig, recentList)
        return gotIt
    }

    private fun storeRecentImages(isBig: Boolean, recentList: MutableList<Int>) {
        if (recentList.isEmpty()) {
            MMKVStore.setValue(getStoreKey(isBig, baseRecentCacheKey), "")
            return
        }
        // Keeping the first six drops the oldest entry. The seven entries after a pick are cut to
        // the new id plus the five newest older ones.
        val toIndex = minOf(recentList.size, 6)
        val subList = recentList.subList(0, toIndex)
        val stringBuilder = StringBuilder()
        subList.forEach {
            stringBuilder.append(it)
            stringBuilder.append(divider)
        }
        // removeSuffix drops the divider left after the last id, giving "g_a_b" rather than
        // "g_a_b_".
        val recentContent = stringBuilder.removeSuffix(divider)
        LogUtil.d("$tag:store recent list$recentContent")
        MMKVStore.setValue(getStoreKey(isBig, baseRecentCacheKey), recentContent.toString())
    }

    /**
     * Keys join the base, the size and the member id, so each member and each size keeps separate
     * day and recent records.
     */
    private fun getStoreKey(isBig: Boolean, base: String): String {
        return base + "_" + (if (isBig) "big" else "small") + "_" +
               DataManagerV5.getMemberId()
    }
}
