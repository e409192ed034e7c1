/*
 * Shows a goods item's images in a vertical list, fixed to landscape or portrait by an intent
 * flag. Callers pass the images and orientation as extras. The buy button finishes with RESULT_OK,
 * while back finishes without setting a result, which leaves the default cancel result.
 */
package com.sylanix.payment.goods

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.payment.R
import com.sylanix.payment.databinding.ActivityGoodsDetailLayoutBinding
import com.sylanix.payment.goods.adapter.GoodsDetailAdapter
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean

class GoodsDetailsActivity : UIBaseVBActivity<ActivityGoodsDetailLayoutBinding, NoneViewModel>() {
    companion object {
        const val EXTRA_GOODS_IMAGES = "extra_goods_images"
        const val EXTRA_IS_LAND = "extra_is_land"
    }

    /**
     * A missing extra, or a missing intent, yields an empty list rather than null.
     */
    private val goodsImages: List<PaymentGoodsResourceBean> by lazy {
        intent?.getParcelableArrayListExtra(EXTRA_GOODS_IMAGES)
            ?: emptyList()
    }
    /**
     * Defaults to false, so without the extra the screen is forced to portrait.
     */
    private val isLand: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_IS_LAND, false) ?: false
    }

    private val mAdapter: GoodsDetailAdapter by lazy {
        GoodsDetailAdapter(isLand)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_goods_detail_layout)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs first, before the base initView and the list setup below.
        changeOrientation()
        super.initView(savedInstanceState)
        binding.backBtn.onceClick {
            finish()
        }
        binding.goodsBuy.onceClick {
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.goodsDetailRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@GoodsDetailsActivity, RecyclerView.VERTICAL, false)
        }
        // The adapter is built lazily with isLand, so it is created here after the intent has been
        // read.
        mAdapter.submitList(goodsImages)
    }

    /**
     * Only sets requestedOrientation when the current orientation differs. For example, isLand
     * true while in portrait requests landscape, and an already matching orientation is left
     * alone, avoiding a needless configuration change.
     */
    private fun changeOrientation() {
        if (isLand) {
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else {
            if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
