/*
 * Picks one drawable id at random from the subclass's big or small list and keeps returning it for
 * the rest of the day. The choice is stored in MMKVStore under the subclass key plus the size and
 * the member id, as the yyyyMMdd stamp and the id joined by an underscore. createImage reuses that
 * record and calls createNewImage only when the record is missing, is from another day or does not
 * parse.
 */
package com.sylanix.widgets.tuotuo.status

import android.text.TextUtils
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib_common.data.store.MMKVStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 按天缓存随机选中的图片，同一天内保持一致
 */
abstract class BaseStableImageCreator : IStatusImageCreator {

    private val divider = "_"

    private val dataFormat = SimpleDateFormat("yyyyMMdd", Locale.ROOT)

    override fun createImage(isBig: Boolean): Int {
        val fromCache = MMKVStore.getValue(getStoreKey(isBig), "").orEmpty()
        return if (TextUtils.isEmpty(fromCache)) {
            createNewImage(isBig)
        } else {
            val elments = fromCache.split(divider)
            // A record from an earlier day, or one that splits into anything other than two parts,
            // fails this check and triggers a fresh draw that overwrites it.
            return if (elments.size == 2 && TextUtils.equals(
                    elments[0],
                    dataFormat.format(Date())
                )
            ) {
                try {
                    elments[1].toInt()
                } catch (e: Exception) {
                    createNewImage(isBig)
                }

            } else {
                createNewImage(isBig)
            }
        }
    }

    private fun createNewImage(isBig: Boolean): Int {
        val list = if (isBig) bigImages else smallImages
        val res = list.random()
        MMKVStore.setValue(getStoreKey(isBig), dataFormat.format(Date()) + divider + res)
        return res
    }

    private fun getStoreKey(isBig: Boolean): String {
        return baseKey + "_" + (if (isBig) "big" else "small") + "_" +
               DataManagerV5.getMemberId()
    }

    protected abstract val bigImages: List<Int>

    protected abstract val smallImages: List<Int>

    protected abstract val baseKey: String
}
