/*
 * Shows the screen reached after a payment or from another entry point, listing orders whose gifts
 * still need a shipping address so the user can confirm, change or add one. Intent extras are read
 * lazily, the view model loads the orders and publishes them through vm.orders into the adapter,
 * and row clicks store vm.selectPosition before opening a picker or editor whose result is bound
 * back to that row. When vm.setResult reports success, the row is removed or the list reloaded and
 * a finish dialog appears. Back navigation may show a retention dialog, and a separate coroutine
 * may show up to three recommended rights.
 */
package com.sylanix.payment.mvp.paysuccess

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.payment.R
import com.sylanix.payment.databinding.ActivityPaySuccessBinding
import com.sylanix.payment.mvp.order.PaymentChooseAddressActivity
import com.sylanix.payment.mvp.order.PaymentEditAddressActivity
import com.sylanix.payment.mvp.order.data.AddressInfo
import com.sylanix.payment.mvp.order.data.ProductBean
import me.jessyan.autosize.internal.CustomAdapt
import kotlin.math.min

/**
 * 支付成功界面
 *
 */
class PaySuccessActivity : UIBaseVBActivity<ActivityPaySuccessBinding, PaySuccessViewModel>(),
    CustomAdapt {

    /**
     * CONFIG_GOOD_ID is the order_id that marks the configured gift row, which is never removed
     * after a claim and never gets a bulk address refresh.
     */
    companion object {
        //配置的赠品
        const val CONFIG_GOOD_ID = -990000

        //购买的订单号
        const val KEY_PAY_ORDER_NO = "key_pay_order_no"

        //购买成功
        const val FROM_PAY = 1

        //其他途径
        const val FROM_OTHER = 2
        /**
         * Intent extra keys read by the lazy fields below; PAY_SUCCESS_FROM carries FROM_PAY or
         * FROM_OTHER.
         */
        const val PAYMENT_SUCCESS = "payment_success_config"
        const val PAYMENT_SUCCESS_GOODS_NAME = "payment_success_goods_name"
        const val PAY_SUCCESS_FROM = "pay_success_from"
    }

    /**
     * Null when the extra is missing or is another Parcelable type; payConfigImageClick then does
     * nothing, and getNoAddressOrders receives null.
     */
    private val config: ProductBean.PaySuccessConfig? by lazy {
        intent.getParcelableExtra<Parcelable>(PAYMENT_SUCCESS) as? ProductBean.PaySuccessConfig
    }

    private val from: Int by lazy {
        // An absent extra counts as FROM_OTHER, so the gift title is shown and the title check
        // mark is hidden.
        intent.getIntExtra(PAY_SUCCESS_FROM, FROM_OTHER)
    }

    private val goodsName by lazy {
        intent.getStringExtra(PAYMENT_SUCCESS_GOODS_NAME) ?: ""
    }

    /**
     * Falls back to an empty string when the extra is absent; this value is passed to every order
     * load and to loadExtVipInfo.
     */
    private val mPayOrderNo: String by lazy {
        intent.getStringExtra(KEY_PAY_ORDER_NO) ?: ""
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts. An address returned from the edit page goes to
     * confirmAddress, which binds it to the row at vm.selectPosition.
     */
    private val mAddAddressForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val addressInfo = result.data?.getParcelableExtra<AddressInfo>("AddressInfo")
            confirmAddress(addressInfo)
        }
    }

    /**
     * An address picked on the choose page is applied locally to every non-gift row by
     * refreshAllTheAddress, with no view model call.
     */
    private val chooseAddressForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val addressInfo = result.data?.getParcelableExtra<AddressInfo>("AddressInfo")
            refreshAllTheAddress(addressInfo)
        }
    }


    /**
     * The first three callbacks record the row in vm.selectPosition through their helper before
     * reporting the button name; an image click is not reported.
     */
    private val mAddressClickImpl: PaySuccessAdapter.OnAddressClickListener by lazy {
        object : PaySuccessAdapter.OnAddressClickListener {
            override fun onConfirmAddressClick(position: Int) {
                confirmAddressClick(position)
                vm.report(vm.fromEventId, "支付成功弹窗点击", mapOf("button_name" to "确认地址"))
            }

            override fun onModifyAddressClick(position: Int) {
                toChooseAddressPage(position)
                vm.report(vm.fromEventId, "支付成功弹窗点击", mapOf("button_name" to "修改"))
            }

            override fun onGetAddressClick(position: Int) {
                toAddAddressPage(position)
                vm.report(vm.fromEventId, "支付成功弹窗点击", mapOf("button_name" to "填写地址"))
            }

            override fun onPayConfigImageClick(position: Int) {
                payConfigImageClick(position)
            }
        }
    }

    /**
     * Created lazily with the click listener attached once, and reused by the decoration's
     * last-item check.
     */
    private val mAdapter: PaySuccessAdapter by lazy {
        PaySuccessAdapter().apply {
            setOnAddressClickListener(mAddressClickImpl)
        }
    }


    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.activity_pay_success)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Passes the entry path to the view model before any load or report uses it.
        vm.setFrom(from)
        if (from == FROM_PAY) {
            binding.title.text = getString(R.string.payment_pay_success, goodsName)
            binding.titleCheck.visible()
        } else {
            binding.title.text = getString(R.string.payment_pay_success_gift)
            binding.titleCheck.gone()
        }
        binding.backIconIv.onceClick { clickBack() }
        binding.recyclerView.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@PaySuccessActivity, RecyclerView.VERTICAL, false)
            val top = resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_10)
            val horizontal = resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_8)
            // Rows of view type 1 get no offsets. Every other row gets a 10dp top and 8dp sides,
            // plus a 10dp bottom only on the last item: with 3 items, only position 2 gets a
            // bottom gap.
            addItemDecorationOffsets { outRect, view, parent, state ->
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // 类型为1的条目不设置间距
                if ((adapter as? PaySuccessAdapter)?.getItemViewType(pos) == 1) {
                    return@addItemDecorationOffsets
                } else {
                    outRect.top = top
                    outRect.left = horizontal
                    outRect.right = horizontal
                    if (pos == mAdapter.itemCount - 1) {
                        outRect.bottom = top
                    } else {
                        outRect.bottom = 0
                    }
                }
            }
        }

        vm.orders.observe(this) { orders ->
            mAdapter.submitList(orders)
        }
        // On FROM_PAY the claimed row at selectPosition is dropped from the backing list in place
        // and the adapter is notified, unless it is the configured gift. On other paths the list
        // is reloaded after 1000 ms instead. The finish dialog and the report run in both cases.
        vm.setResult.observe(this) { success ->
            if (success) {
                if (from == FROM_PAY) {
                    val index = vm.selectPosition
                    if (mAdapter.itemCount > 0) {
                        val item = mAdapter.getItemByPosition(index)
                        if (item != null && item.order != null && item.order.order_id == CONFIG_GOOD_ID) {//忽略配置赠品
                        } else {
                            (vm.orders.value as? MutableList)?.removeAt(index)
                            mAdapter.notifyItemRemoved(index)
                        }
                    }
                } else {
                    getOrderAddressWithDelay(1000)
                }
                GiftFinishDialog(this).show()
                vm.report("redemptionSuccessfulPopupView", "赠品领取成功显示", null)
            }
        }
        // The system back press and the back icon both go through clickBack, so both get the same
        // retention check.
        onBackPressedDispatcher.addCallback(this) {
            clickBack()
        }
        // Initial load, run at once because the delay is zero.
        getOrderAddressWithDelay(0)

        // Any exception is swallowed, so a failed load just skips the dialog. Only the first three
        // rights are passed on: with 5 rights, subList(0, 3) keeps indices 0 to 2.
        launch {
            try {
                val data = vm.loadExtVipInfo(mPayOrderNo)
                data?.let {
                    if (it.rights.isNullOrEmpty()) return@let
                    val size = min(it.rights.size, 3)
                    PaymentRecommendOtherAppDialog(
                        this@PaySuccessActivity,
                        it.rights.subList(0, size)
                    ).show()
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun clickBack() {
        if (from == FROM_OTHER) {
            vm.report(
                vm.fromEventId,
                "个人中心赠礼领取页点击时",
                mapOf("button_name" to "返回")
            )
        }
        // Shown only after a payment while vm.haveUnsignOrders() is true. selectPosition is reset
        // to 0 so that choice 2 opens the editor for the first row, and the dialog image is that
        // row's gifts_img, or empty if there is none. Choice 0 only reports, and choice 1 reports
        // and closes the screen.
        if (from == FROM_PAY && vm.haveUnsignOrders()) {
            vm.selectPosition = 0
            val img = mAdapter.getItemByPosition(0)?.order?.gifts_img ?: ""
            PaymentTipsDialog(this, img).also {
                it.setTipsClickListener(object : PaymentTipsDialog.OnTipsClickListener {
                    override fun onTipsClick(type: Int) {
                        when (type) {
                            0 -> {
                                vm.report(
                                    "redemptionPopClick",
                                    "赠品领取挽留弹窗",
                                    mapOf("button_name" to "关闭")
                                )
                            }

                            2 -> {
                                toAddAddressPage(0)
                                vm.report(
                                    "redemptionPopClick",
                                    "赠品领取挽留弹窗",
                                    mapOf("button_name" to "去填写")
                                )
                            }

                            1 -> {
                                vm.report(
                                    "redemptionPopClick",
                                    "赠品领取挽留弹窗",
                                    mapOf("button_name" to "放弃")
                                )
                                finish()
                            }

                        }
                    }
                })
            }.show()
        } else {
            finish()
        }
    }

    /**
     * selectPosition must be set before launching, because the result callback reads it to know
     * which row to update.
     */
    fun toChooseAddressPage(position: Int) {
        vm.selectPosition = position
        chooseAddressForResult.launch(Intent(this, PaymentChooseAddressActivity::class.java))
    }

    fun toAddAddressPage(position: Int) {
        vm.selectPosition = position
        mAddAddressForResult.launch(Intent(this@PaySuccessActivity, PaymentEditAddressActivity::class.java))
    }

    fun payConfigImageClick(position: Int) {
        // Returns without navigating when no config was passed or it has no link. Any failure
        // while building or following the link is printed and written as a statistics record
        // instead of crashing.
        val paySuccessConfig = config ?: return
        if (paySuccessConfig.link == null) return
        try {
            val activeBean = ActiveBean(paySuccessConfig.link_type, paySuccessConfig.link).apply {
                fullScreen = paySuccessConfig.fullScreen.toString()
                portrait = paySuccessConfig.portrait.toString()
                title = paySuccessConfig.title
                linkConfig = paySuccessConfig.linkConfig
            }
            LinkJumpHelper.link(this, activeBean, "payment_success")
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsRecord("PaymentSuccess, jumpLink failed, link_type = ${paySuccessConfig.link_type}, link = ${paySuccessConfig.link}").write()
        }
    }

    /**
     * 免改地址，就是所有地址刷一遍
     */
    private fun refreshAllTheAddress(addressInfo: AddressInfo?) {
        // A null address changes nothing, which is also how confirmAddress handles a missing
        // result.
        if (addressInfo == null) return
        mAdapter.currentList.forEach {
            if (it.order.order_id != CONFIG_GOOD_ID) {//不处理配置的赠品
                it.address = addressInfo
            }
        }
        // The whole list is refreshed because any number of rows may have changed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 拉取地址
     */
    private fun getOrderAddressWithDelay(delay: Long) {
        // A delay of zero or less loads at once; otherwise the load is posted on the title view,
        // for example 1000 ms after a gift claim off the payment path.
        if (delay <= 0) {
            vm.getNoAddressOrders(config, mPayOrderNo)
        } else {
            binding.title.postDelayed({
                vm.getNoAddressOrders(config, mPayOrderNo)
            }, delay)
        }
    }

    /**
     * 确认地址
     */
    private fun confirmAddress(addressInfo: AddressInfo?) {
        // Binds the returned address to the row at selectPosition; a missing row sends order id -1
        // to setOrderAddress.
        if (addressInfo != null) {
            val order = mAdapter.getItemByPosition(vm.selectPosition)
            val orderId = order?.order?.order_id ?: -1
            vm.setOrderAddress(orderId, addressInfo.id)
        } else {
            refreshAllTheAddress(null)
        }
    }

    /**
     * Confirms the row's existing address as is, sending -1 for the order or the address id when
     * either is absent.
     */
    fun confirmAddressClick(position: Int) {
        vm.selectPosition = position
        val order = mAdapter.getItemByPosition(position)
        val orderId = order?.order?.order_id ?: -1
        vm.setOrderAddress(orderId, order?.address?.id ?: -1)
    }

    /**
     * With isBaseOnWidth false, the AutoSize adapter scales layouts against an 812dp screen
     * height.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean = false
}
