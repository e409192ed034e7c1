/*
 * Shows the user's gift cards in a three-column grid, or an empty layout when the list is missing
 * or has no rows. The activity asks the view model to fetch gifts on every onStart and again after
 * each gift card post response, then renders whatever giftList emits. Tapping the change-gift
 * button sends guests to the login route; other users get a bind dialog that shares this view
 * model.
 */
package com.sylanix.usercenter.new_version

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UcGiftLayoutBinding
import com.sylanix.usercenter.new_version.gift.GiftBindDialog
import com.sylanix.usercenter.new_version.gift.GiftCardAdapter
import com.sylanix.usercenter.new_version.gift.GiftCardItemDecoration
import com.sylanix.usercenter.new_version.viewmodel.UserCenterViewModel
import com.sylanix.usercenter.service.UserCenterGiftList
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 礼品卡页面
 */
class UserCenterGiftNewActivity : UIBaseVBActivity<UcGiftLayoutBinding, UserCenterViewModel>(),
    CustomAdapt {

    private var mAdapter: GiftCardAdapter? =null

    /**
     * Kept so onDestroy can cancel a dialog that is still showing; each tap replaces it with a new
     * instance.
     */
    private var mBindGiftDialog: GiftBindDialog? =null

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.uc_gift_layout)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ucBack.onceClick {
            onBackPressed()
        }

        binding.changeGift.onceClick {
            if (DataManager.isGuestLogin()) {
                ARouter.getInstance().build("/login/loginactivity_new_version").navigation()
            } else {
                mBindGiftDialog = GiftBindDialog(this,vm)
                mBindGiftDialog!!.show()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        vm.giftList.observe(this) {
            notifyRecyclerViewDataChanged(it!!)
        }

        // Any post response starts a refetch, whatever its content, so a newly bound card shows up
        // in the list.
        vm.postGiftCardResponse.observe(this) {
            vm.fetchGifts()
        }
    }

    /**
     * Fetching here rather than once in initData refreshes the list each time the page comes back
     * to the foreground.
     */
    override fun onStart() {
        super.onStart()
        vm.fetchGifts()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBindGiftDialog?.let {
            if (it.isShowing) it.cancel()
            mBindGiftDialog = null
        }
    }

    private fun notifyRecyclerViewDataChanged(giftList: UserCenterGiftList?) {
        if (giftList == null || giftList.rows.isNullOrEmpty()) {
            binding.giftsRecyclerView.gone()
            binding.ucGiftEmptyLayout.visible()
            return
        }

        giftList.let {
            binding.ucGiftEmptyLayout.gone()
            binding.giftsRecyclerView.visible()

            // The adapter, layout manager and decoration are set up only for the first non-empty
            // list. Later lists go through setData, so the decoration is never added twice.
            if (mAdapter == null) {
                mAdapter = GiftCardAdapter(it.rows)
                binding.giftsRecyclerView.layoutManager = GridLayoutManager(this, 3)
                binding.giftsRecyclerView.addItemDecoration(
                    GiftCardItemDecoration())
                binding.giftsRecyclerView.adapter = mAdapter
                return
            }

            mAdapter?.setData(it.rows)
        }
    }

    /**
     * With isBaseOnWidth true, AutoSize scales layouts so that the screen width counts as 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
