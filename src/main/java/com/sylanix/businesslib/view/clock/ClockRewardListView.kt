/*
 * Shows reward entries in a RecyclerView whose adapter reads this view's own rewardList instance.
 * setRewardData replaces that list's contents in place and notifies the adapter. After the next
 * layout pass it sizes the RecyclerView to fit its items, capped at the view's width. Each row
 * binds an image, a name and a description from one ClockRewardBean.
 */
package com.sylanix.businesslib.view.clock

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.clock.ClockRewardBean
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class ClockRewardListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Handed to RvAdapter by reference, so whatever this list holds is what the adapter renders.
     */
    private val rewardList: ArrayList<ClockRewardBean> = arrayListOf()

    private val rewardListRv: RecyclerView

    /**
     * Pixel width of one item, taken from the dp_98 dimension and used to work out the list's
     * natural width.
     */
    private val itemWidth: Int = resources.getDimensionPixelSize(R.dimen.dp_98)

    /**
     * 测试数据
     */
    private fun testData(): List<ClockRewardBean> {
        val list = arrayListOf<ClockRewardBean>()
        // The range is inclusive, so the generated list holds between one and five entries.
        val random = (1..5).random()
        for (i in 1..random) {
            val rewardBean = ClockRewardBean()
            rewardBean.reward_img = ""
            rewardBean.reward_text = "奖励文本"
            rewardBean.reward_profile = "奖励介绍"
            list.add(rewardBean)
        }
        return list
    }

    init {
        inflate(context, R.layout.business_reward_list_view, this)
        rewardListRv = findViewById(R.id.reward_list_rv)
        rewardListRv.adapter = RvAdapter(rewardList)
    }

    /**
     * 设置奖励数据
     */
    fun setRewardData(rewardList: List<ClockRewardBean>) {
        // Clearing and refilling the same instance keeps the adapter's reference pointing at the
        // current data.
        this.rewardList.clear()
        this.rewardList.addAll(rewardList)
        // Deferred with post so that this.width holds the measured width; read before the first
        // layout pass, it could still be 0.
        post {
            val width = this.width
            val itemCount = rewardList.size * itemWidth
            val layoutParams = rewardListRv.layoutParams
            // The list width becomes min(count × itemWidth, view width). With itemWidth 294 px and
            // a 1080 px view, 3 items give 882 px, while 4 items (1176 px) are capped at 1080.
            if (itemCount < width) {
                layoutParams.width = itemCount
            } else {
                layoutParams.width = width
            }
            rewardListRv.layoutParams = layoutParams
        }
        rewardListRv.adapter?.notifyDataSetChanged()
    }

    inner class RvAdapter(dataList: List<ClockRewardBean>) :
        CommonAdapter<ClockRewardBean>(
            this@ClockRewardListView.context,
            R.layout.business_reward_list_item_view,
            this@ClockRewardListView.rewardList
        ) {
        /**
         * Each view lookup is null-checked, so a row missing one of these ids skips that field
         * instead of failing. bg_image_default is passed to the loader alongside the reward image
         * URL.
         */
        override fun convert(holder: ViewHolder?, t: ClockRewardBean?, position: Int) {
            val image: ImageView? = holder?.getView(R.id.reward_item_image_iv)
            val text: TextView? = holder?.getView(R.id.reward_name_tv)
            val profile: TextView? = holder?.getView(R.id.reward_activity_name_tv)
            if (image != null) {
                ImageLoaderManager.getInstance().loadImage(
                    t?.reward_img,
                    R.mipmap.bg_image_default,
                    image
                )
            }
            text?.text = t?.reward_text
            profile?.text = t?.reward_profile
        }
    }
}
