/*
 * Base for plan screens: it watches the view model's collect responses and shows either an error
 * toast or a reward popup, after which subclasses refresh through reloadData. It also takes the
 * address-picker result, pulls an integer id out of the returned parcelable and hands it to
 * vm.actionChooseAddress. Subclasses load the page background from the shared plan config through
 * loadBackgroundImage. Screen scaling is set up for AutoSize.
 */
package com.garrora.studyflow.plan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import androidx.databinding.ViewDataBinding

import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.lxj.xpopup.XPopup
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory
import com.garrora.studyflow.plan.view.BuyRepairDialog
import com.garrora.studyflow.plan.view.CollectRewardSuccessView
import com.garrora.studyflow.plan.viewmodel.BasePlanViewModel

import me.jessyan.autosize.internal.CustomAdapt

import org.json.JSONException
import org.json.JSONObject

/**
 * description ：计划base activity
 */
abstract class PlanBaseActivity<VB : ViewDataBinding, VM : BasePlanViewModel> : UIBaseVBActivity<VB, VM>(),
    CustomAdapt {

    private var mBuyRepairDialog: BuyRepairDialog? = null

    override fun initData(savedInstanceState: Bundle?) {
        // On failure, a non-empty server error message is shown and the generic collect-failed
        // string is the fallback. On success, the popup is shown first and then the reload hook
        // runs.
        vm.collectResp.observe(this) {
            if (!it.success) {
                if (!TextUtils.isEmpty(it.errorMessage)) {
                    ToastUtil.shortShow(this, it.errorMessage)
                } else {
                    ToastUtil.shortShow(this, getString(R.string.flow_collect_failed))
                }
            } else {
                XPopup.Builder(this).isViewMode(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(CollectRewardSuccessView(this, it.rewardName, it.rewardImg, it.rewardType))
                    .show()

                // The reload hook does nothing by default, so only subclasses that override it
                // refresh after a successful collect.
                reloadData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //这里处理选择地址结果
        if (requestCode == BasePlanViewModel.CHOOSE_ADDRESS_REQUEST_CODE) {
            // A cancelled result, a null intent or a missing "AddressInfo" extra all end in the
            // select-address prompt toast.
            if (Activity.RESULT_OK == resultCode && data != null && data.getParcelableExtra<Parcelable>("AddressInfo") != null) {
                val address =
                    data.getParcelableExtra<Parcelable>("AddressInfo")
                try {
                    // The parcelable goes through Gson to JSON and then through org.json, so any
                    // address type whose JSON has an integer "id" field works. If "id" is missing
                    // or not numeric, a JSONException is thrown and caught below.
                    val gsonString = GsonUtil.GsonString(address)
                    val jsonObject = JSONObject(gsonString)
                    val addressId = jsonObject.getInt("id")
                    vm.actionChooseAddress.invoke(addressId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ToastUtil.shortShow(
                        this,
                        getString(R.string.flow_collect_object_select_address_failed)
                    )
                }
            } else {
                ToastUtil.shortShow(this, getString(R.string.flow_collect_object_select_address))
            }
        }
    }

    protected open fun reloadData() {
    }

    protected fun loadBackgroundImage(bgView: View) {
        updateBackground(
            PlanConfigEntity.configInstance?.page_conf?.plan_page?.baseConfig?.bg_pic,
            bgView
        )
    }

    private fun updateBackground(bgUrl: String?, view: View?) {
        // With a null or empty URL, or no view, the view keeps its current background.
        if (!bgUrl.isNullOrEmpty() && view != null) {
            PlanCalendarItemFactory.loadDrawableAsBackground(
                view,
                bgUrl,
                R.mipmap.ic_check_in_bg
            )
        }
    }

    /**
     * With isBaseOnWidth true, AutoSize scales the layout so that the screen width counts as 812
     * dp.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = true
}
