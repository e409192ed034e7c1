/*
 * Runs a store screen: it reads launch extras, loads the store configuration through the view
 * model, and keeps the header image, product list, tabs, countdown, benefit rows, footer images
 * and buy bar in step with the selected product. Two LiveData streams drive most of the UI:
 * paymentProduct sets up entrances, tabs and the default selection, and each new selected-product
 * value redraws the product-dependent views. A tap on the buy bar goes through a one-time verify
 * dialog, then vm.checkBeforePay, then an order or picker popup, and then vm.paymentDe, which
 * places the order. Results come back through onDataLoadSucc, onDataLoadFailed and
 * onActivityResult. Those paths open the success page or dialog, the upsell dialog, or the retry
 * dialog, and they reset vm.isExpand.
 */
package com.sylanix.payment.v6

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.ActivityRecorder
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.config.IncumbentOperators
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.CommonActiveDialog
import com.sylanix.businesslib.dialog.VerifyDialog
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.businesslib.restreminder.RestReminderHelper
import com.sylanix.businesslib.taskreport.TaskReporter
import com.sylanix.businesslib.view.UnionDelegate
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.ktx.anim.BreatheInterpolator
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.sylanix.payment.R
import com.sylanix.payment.databinding.Paymentv6LayoutBinding
import com.sylanix.payment.mvp.order.PayExpandAdDialog
import com.sylanix.payment.mvp.order.contract.PaymentMainContractV2
import com.sylanix.payment.mvp.order.data.ExpandProductData
import com.sylanix.payment.mvp.order.data.GoodData
import com.sylanix.payment.mvp.order.data.PaymentProductInfo
import com.sylanix.payment.mvp.order.data.ProductBean
import com.sylanix.payment.mvp.order.factory.PopupWindowFactory
import com.sylanix.payment.mvp.order.helper.SPUProxyer
import com.sylanix.payment.mvp.order.model.PaymentMainModelV2
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2
import com.sylanix.payment.mvp.order.view.HuaweiPayEnvErrorTipsDialog
import com.sylanix.payment.mvp.order.view.PaymentErrorTipsDialog
import com.sylanix.payment.mvp.order.view.PaymentExitFuliDialog
import com.sylanix.payment.mvp.order.view.PaymentOrderPopupView
import com.sylanix.payment.mvp.order.view.PaymentSelectProductPopupView
import com.sylanix.payment.mvp.order.view.PaymentSucceedDialog
import com.sylanix.payment.v6.ads.AdsAdapter
import com.sylanix.payment.v6.data.CountDownType
import com.sylanix.payment.v6.footer.FooterAdapter
import com.sylanix.payment.v6.product.ProductAdapter
import com.sylanix.payment.v6.product.ProductItemDecoration
import com.sylanix.payment.widget.PaymentTabItemView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.igexin.sdk.PushManager
import com.tencent.bugly.crashreport.CrashReport
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Implements the presenter's view contract so PaymentMainPresenterV2 can call back with results,
 * and implements CustomAdapt so the screen-size adaptation library scales this screen by the
 * design width from getSizeInDp.
 */
class PaymentActivityV6 : UIBaseVBActivity<Paymentv6LayoutBinding, PaymentViewModelV6>(), PaymentMainContractV2.View,
    CustomAdapt {

    companion object {
        /**
         * onActivityResult compares incoming results against this code and reloads the store
         * products when it matches.
         */
        val REQUEST_LOGIN = 67890  //请求登录 requestCode
        const val AI_TUTOR = "aitutor"
        const val COURSE = "course"
        const val AITUTOR_PRODUCT_ID = "iPhone.sylanix.price.aitutor.year2"
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.paymentv6_layout)
    }

    /**
     * Read from the "shop_entrance" extra in initData. It maps fromType to 106 or 107 for the two
     * constants above, chooses the page name reported on entry, and is passed on to every product
     * load and pay call.
     */
    internal var entrance: String? = null
    /**
     * Parsed from the string extra "shop_activity_id". It stays 0 when the extra is missing or
     * does not parse as an Int.
     */
    internal var activityId: Int = 0

    private var mPayExpandAdDialog: PayExpandAdDialog? = null
    private var mPaymentSucceedDialog: PaymentSucceedDialog? = null
    private var mFromType: Int = 0

    /**
     * Created on first use. initView attaches this activity as its view and onDestroy detaches it,
     * so presenter callbacks only reach a live screen.
     */
    private val mPaymentPresenter by lazy {
        PaymentMainPresenterV2(
            PaymentMainModelV2(
                (applicationContext as BaseApplication).appComponent.retrofitHelper()
            )
        )
    }
    private val payAnsCallback by lazy { PayAnsCallbackImpl(this) }
    private val mSpuCallback by lazy { SpuCallbackImpl(this) }

    /**
     * The SKU jump type from the launch intent. onBackPressed and isFromZRPD compare it with
     * SkuJumpType values.
     */
    private var mSkuType = SkuJumpType.NONE.value
    /**
     * Product id requested by the caller. An empty string is passed to vm.setDefaultSelectProduct
     * when the extra is absent.
     */
    private var productId: String = ""

    private var mRequestCode = 0
    var pop: PopupWindowFactory? = null

    /**
     * Runs on the main looper, so runnables posted here can touch views. onDestroy removes the
     * entry-event runnable, but the one-second success runnable posted in onActivityResult is not
     * removed there.
     */
    internal val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Posted with a 10-second delay only when SensorABManager.isNewTask() is true. If the screen
     * is destroyed before then, onDestroy removes it and the event is never uploaded.
     */
    private val actionUploadShopEnterEvent by lazy {
        Runnable {
            TaskReporter.uploadTaskEvent(20008)
        }
    }

    /**
     * Wires adapters, layout managers and click handlers before any data arrives. The goodsLayout
     * margin must be set before the scroll listener is created at setOnScrollChangeListener,
     * because NestedScrollListener reads that margin once when it is built.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mPaymentPresenter.attachView(this)

        binding.paymentCountdown.setHideHourWhenZero(true)

        binding.backBtn.onceClick {
            onBackPressed()
        }

        binding.paymentAdList.adapter = mAdsAdapter

        binding.goodsList.let {
            it.adapter = mProductAdapter
            it.layoutManager = mProductLayoutManager
            it.addItemDecoration(ProductItemDecoration())
        }

        (binding.goodsLayout.layoutParams as ConstraintLayout.LayoutParams).run {
            // Places the goods panel 38dp above the bottom of a square area as wide as the screen.
            // For example, a 1080px-wide screen at density 3 gives 1080 − 114 = 966px.
            topMargin = DensityUtils.getScreenWidth(this@PaymentActivityV6) -
                    DensityUtils.dp2px(this@PaymentActivityV6, 38f)
        }

        binding.paymentsList.let {
            it.adapter = mFooterAdapter
            it.layoutManager = mFooterLayoutManager
        }

        binding.buyLayout.onceClick {
            // A direct buy tap is never an upsell purchase. isExpand is set to true only when the
            // goods-detail screen returns RESULT_OK.
            vm.isExpand = false
            vm.reportClickPayClick()
            startToPay()
        }
        binding.paymentAd.onceClick {
            vm.report(
                "upsellFloatIconClick",
                "支付成功弹窗显示",
                null
            )
            showExpendAdDialog(true)
        }

        binding.paymentCustomer.onceClick {
            vm.toConsultPage(this)
            vm.report(
                "shopCsClick",
                "商店页客服点击",
                mapOf("button_name" to "咨询客服")
            )
        }

        binding.nestedScrollView.setOnScrollChangeListener(mScrollListener)
        binding.payAgreement.onceClick {
            clickPayAgreement()
        }

        // Starts the looping pulse on the buy button at once. updateBottom later cancels or
        // restarts it depending on whether the selected product can be bought.
        buyPlayAnimation()
    }

    /**
     * Kept so updateBottom can stop or start the pulse and onDestroy can cancel it.
     */
    private var animatorSet: AnimatorSet? = null
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // fromType can arrive as an Int extra or as a String extra under the same key. getIntExtra
        // returns the default 99 when the value is stored as a String, and the string branch below
        // then parses it.
        mFromType = intent.getIntExtra("fromType", 99)
        entrance = intent.getStringExtra("shop_entrance")
        try {
            val intentStr = intent.getStringExtra("shop_activity_id")
            activityId = intentStr?.toInt() ?: 0
        } catch (e: Exception) {
            LogUtil.e(e.message)
        }

        // A non-empty string form overrides the Int form. A value that does not parse falls back
        // to 99, not to the Int extra.
        intent.getStringExtra("fromType")?.takeIf { it.isNotEmpty() }
            ?.let {
                mFromType = try {
                    it.toInt()
                } catch (e: Exception) {
                    99
                }
            }
        // The entrance has the last word. "aitutor" forces 106 and "course" forces 107, whatever
        // the extras said.
        if (AI_TUTOR == entrance) {
            mFromType = 106
        } else if (COURSE == entrance) {
            mFromType = 107
        }
        mSkuType = intent.getIntExtra("sku_type", SkuJumpType.NONE.value)
        // Same dual Int/String reading as fromType. A parse failure falls back to
        // SkuJumpType.NONE.
        intent.getStringExtra("sku_type")?.takeIf { it.isNotEmpty() }
            ?.let {
                mSkuType = try {
                    it.toInt()
                } catch (e: Exception) {
                    SkuJumpType.NONE.value
                }
            }

        mRequestCode = intent.getIntExtra("request", 0)
        // Same dual reading again. A parse failure falls back to 0.
        intent.getStringExtra("request")?.takeIf { it.isNotEmpty() }
            ?.let {
                mRequestCode = try {
                    it.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        productId = intent.getStringExtra("productId") ?: ""

        vm.setRequestCodeAndFromType(mRequestCode, mFromType)

        // Each new store config redraws the entrances and countdown, and then sets the default
        // selection before the tabs are built. The countdown runs before showEntranceSvgaIfNeed on
        // purpose: that method stores the new activity id, and the countdown uses the changed id
        // to record a fresh first-entry time.
        vm.paymentProduct.observe(this) {
            // Each switch counts as on only when it equals 1. A null config or any other value
            // hides the element.
            showCustomEntrance(it?.customer_entrance_switch == 1) //0 不显示，1显示
            showExpandEntrance(it?.extend_product_entrance_switch == 1)
            showOrderBubble(it?.recent_orders_bubble == 1)
            updateActivityLeftCountDown()
            showEntranceSvgaIfNeed()
            vm.setDefaultSelectProduct(productId, mSkuType)
            updateTabIfNeed()
            when (entrance) {
                AI_TUTOR -> vm.reportEnterPage("口语商店")
                COURSE -> vm.reportEnterPage("课程商店")
                else -> {
                    vm.reportEnterPage("普通商店")
                }
            }
        }

        // Each new selection redraws every product-dependent view. firstSelect makes the goods
        // list scroll to the user's index only on the first emission, so later selections do not
        // jump the list.
        vm.getSelectProduct().observe(this) {
            updateProductAll()
            if (!firstSelect.get()) {
                firstSelect.set(true)
                defaultScrollToPosition()
            }
        }

        vm.recentOrderResponse.observe(this) {
            // An empty or null order list hides the bubble strip. Otherwise the strip is filled
            // and starts flipping through the orders.
            if (it?.recent_orders.isNullOrEmpty()) {
                binding.paymentAdList.gone()
            } else {
                mAdsAdapter.setData(it?.recent_orders)
                binding.paymentAdList.run {
                    visible()
                    startFlipping()
                }
            }
        }

        vm.expandProduct.observe(this) {
            // Shows the upsell icon whenever the loaded expand list has items. This can show the
            // icon after showExpandEntrance has already set its visibility.
            binding.paymentAd.visibility =
                if (it?.product_list.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Each new shop-icon result updates the agreement entry's visibility, which depends on
        // whether shop_agreement_pic is present.
        vm.mShopIconRes.observe(this){
            updatePayAgreement()

        }

        // The first product load. It is repeated when the login screen returns with REQUEST_LOGIN.
        vm.getPaymentProducts(this, entrance,activityId)
        pushClick()
        if (SensorABManager.isNewTask()) {
            mHandler.postDelayed(actionUploadShopEnterEvent, 10000L)
        }
        // Hands the presenter and the pay-result callback to the view model. The paymentDe calls
        // used in the result handlers depend on this setup.
        vm.initPaymentDe(this, mPaymentPresenter, payAnsCallback)

        vm.getShoIcon()
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        resources?.let {
            val config = it.configuration
            config?.let {
                config.fontScale = 1f
                createConfigurationContext(config)
            }
        }
        return resources
    }


    override fun onBackPressed() {

        // A trial-reminder launch by a user who is already VIP leaves the store for the main page
        // instead of showing the exit dialog.
        if (mSkuType == SkuJumpType.TRAIL_REMIND.value && hasVip()) {
            ARouter.getInstance().build("/study/main_page").navigation()
            finish()
            return
        }
        // When the main root activity was never created, as in a deep-link launch, going back
        // opens the main page so the app does not simply close.
        if (!ActivityRecorder.isMainRootActivityCreated) {
            ARouter.getInstance().build("/study/main_page").navigation()
            finish()
            return
        }
        showExitDialogIfNeeded()
    }

    override fun showErrorMsg(msg: String?) {
        // Null or empty messages are ignored, so the presenter can pass through errors that carry
        // no text without showing an empty toast.
        if (!msg.isNullOrEmpty()) {
            ToastUtil.shortShow(this, msg)
        }
    }

    override fun getContext(): Context = this

    /**
     * Dispatches presenter results by request code. Codes 110 and 100 go to paymentDe, 130 to the
     * popup-task handler, and 153/154 to the upsell refresh, with 154 treated as success. Null
     * results and other codes are dropped.
     */
    override fun onDataLoadSucc(requestCode: Int, result: Any?) {
        if (result == null) return
        when (requestCode) {
            110 -> {
                vm.paymentDe.onDataLoadSucc(requestCode, result)
            }

            100 -> {
                vm.paymentDe.onDataLoadSucc(requestCode, result)
            }

            130 -> {
                onPopupGet(result)
            }

            153, 154 -> {
                refreshExpandProduct(requestCode == 154, result)
            }

            else -> {}
        }


    }

    override fun onDataLoadFailed(requestCode: Int, apiException: ApiException?) {
        // Every failure goes to paymentDe whatever its code, and the upsell flag is then cleared
        // so the next purchase is not treated as an upsell.
        vm.paymentDe.onDataLoadFailed(requestCode, apiException)
        vm.isExpand = false
    }

    override fun onLoginStatusError() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The goods-detail screen opened from the upsell dialog uses 20004. RESULT_OK buys again
        // with isExpand true and returns, so the flag reset and the paymentDe forwarding below are
        // skipped.
        if (requestCode == 20004) {
            if (resultCode == Activity.RESULT_OK) {
                vm.isExpand = true
                startToPay()
                return
            }
        } else if (requestCode == 20002) {
            //支付返回
            if (resultCode == 1) {
                vm.getSelectProduct().value?.let { currentProduct ->
                    mHandler.postDelayed({
                        // A missing order number becomes an empty string, which is passed on to
                        // the success page.
                        val payOrderNo = data?.getStringExtra("order_number")?:""
                        showPaySuccedDialog(false, currentProduct,payOrderNo)
                        vm.performToMiniAppYingWuReadIfNeeded(currentProduct)
                        vm.trackPaySucceedEven()
                    }, 1000L)

                }
                return
            }
        } else if (requestCode == REQUEST_LOGIN) {
            vm.getPaymentProducts(this, entrance,activityId)
        }

        vm.isExpand = false
        vm.paymentDe.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the exclusion is applied again each time the screen returns
        // to the foreground.
        RestReminderHelper.excludeAll(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The audio from the entrance effect is paused, stopped and released in that order. The
     * animator and presenter are released before super.onDestroy, and the delayed entry-event
     * upload is removed afterwards.
     */
    override fun onDestroy() {
        vm.pauseAudio()
        vm.stopAudio()
        vm.releaseAudio()
        animatorSet?.cancel()
        animatorSet = null
        mPaymentPresenter.detachView()
        super.onDestroy()
        mHandler.removeCallbacks(actionUploadShopEnterEvent)
    }


    //---------------------------------------------------------------------------------------
    private val firstSelect = AtomicBoolean(false)

    /**
     * The verify dialog appears until it has been unlocked once. After that, isShowVerify stays
     * true for the life of this activity, and buy taps go straight to vm.checkBeforePay.
     */
    private fun startToPay() {
        if (isShowVerify.get()) {
            vm.checkBeforePay(mSpuCallback, this, false)
        } else {
            showVerifyDialog()
        }
    }

    /**
     * A user counts as VIP only when vip_left_days is positive. A missing user record gives false.
     */
    private fun hasVip(): Boolean = DataManager.getUserInfo()?.let {
        return it.vip_left_days > 0
    } ?: false


    /**
     * Redraws every view that depends on the selected product. Each helper reads
     * vm.getSelectProduct().value itself and does nothing when it is null, except the countdown,
     * which then falls back to the activity countdown.
     */
    private fun updateProductAll() {
        updateHeaderImg()
        updateBottom()
        updateBenefit()
        updateFooter()
        updateBottomCountDown()
    }

    private fun updateHeaderImg() {
        vm.getSelectProduct().value?.apply {
            // Loads only the first main picture. An empty list gives a null model, so Glide gets
            // nothing to load.
            Glide.with(applicationContext)
                .load(main_pic.getOrNull(0)?.resource).into(binding.headerImg)
        }
    }

    private fun updateFooter() {
        vm.getSelectProduct().value?.apply {
            mFooterAdapter.submitList(foot_pic)
        }
    }


    private fun updateBottom() {
        vm.getSelectProduct().value?.apply {
            // A product that cannot be bought clears the price and name, disables the buy bar and
            // stops the pulse. A buyable one re-enables all of them and restarts the animator.
            if (!isCanBuy()) {
                binding.productPrice.text = ""
                binding.productName.text = ""
                binding.tvBayNow.visibility = View.GONE
                binding.buyLayout.isEnabled = false
                binding.productName.gone()
                animatorSet?.cancel()
                return
            }
            binding.buyLayout.isEnabled = true
            binding.productName.visible()
            binding.tvBayNow.visibility = View.VISIBLE
            binding.productPrice.text = getString(R.string.product_price, price)
            binding.productName.text = title
            animatorSet?.start()
        }
    }

    /**
     * Prefers a coupon countdown over the activity countdown. Only coupons with gain_way 5 count,
     * and the one with the most seconds left wins. For example, coupons with 120s and 900s left
     * show a 900,000 ms countdown.
     */
    private fun updateBottomCountDown() {
        val sProduct = vm.getSelectProduct().value
        if (sProduct == null) {
            updateActivityLeftCountDown()
            return
        }
        // A product that cannot be bought shows no countdown at all, not even the activity one.
        if (!sProduct.isCanBuy()) {
            binding.paymentCountdown.gone()
            return
        }
        val couponList = sProduct.extra_time_coupon ?: emptyList()
        val extraCouponList = mutableListOf<ProductBean.D21CouponBean>()
        couponList.forEach {
            if (it.gain_way == 5) {
                extraCouponList.add(it)
            }
        }
        if (extraCouponList.isNotEmpty()) {
            if (extraCouponList.size > 1) {
                extraCouponList.sortByDescending { it.left_time_second }
            }
        }
        val target = extraCouponList.firstOrNull()
        if (target != null) {
            val leftTime = target.left_time_second
            // A best coupon with zero or negative time left is skipped, and the activity countdown
            // is shown instead.
            if (leftTime > 0L) {
                binding.paymentCountdown.run {
                    visible()
                    setOnCountdownEndListener { gone() }
                    start(leftTime * 1000)
                }
                return
            }
        }

        updateActivityLeftCountDown()
    }

    /**
     * Rebuilds the benefit rows from scratch on each selection. gain_way 5 coupons are left out
     * because the header countdown shows them. An empty or null list hides the whole block.
     */
    private fun updateBenefit() {
        val couponList = vm.getSelectProduct().value?.extra_time_coupon
        if (couponList.isNullOrEmpty()) {
            binding.fuliLayout.gone()
            return
        }
        val layout = binding.fuliLayout
        if (layout.childCount > 0) {
            layout.removeAllViews()
        }
        layout.visible()
        couponList.forEachIndexed { index, coupon ->
            if (coupon.gain_way == 5) return@forEachIndexed  // 不在这里显示
            val item = buildBenefitItem(layout, coupon)
            item?.let {
                val lp = item.layoutParams
                // Every row after the first list position gets a 2dp gap above it, when its layout
                // params support margins.
                if (index != 0) {
                    if (lp is MarginLayoutParams) {
                        lp.topMargin = DensityUtils.dp2px(this, 2f)
                    }
                }
                layout.addView(it)
            }
        }

    }

    /**
     * 展示客服入口
     */
    private fun showCustomEntrance(show: Boolean) {
        // Loading the picture only when shown avoids a Glide request for a hidden entrance.
        binding.paymentCustomer.visibility = when (show) {
            true -> {
                loadCustomEntrancePic()
                View.VISIBLE
            }

            else -> View.GONE
        }
    }

    private fun loadCustomEntrancePic() {
        // Uses the server picture when present and the bundled icon otherwise. The same icon is
        // the placeholder while the picture loads.
        Glide.with(this).load(
            vm.paymentProduct.value?.customer_entrance_pic
                ?: R.mipmap.payment_icon_customer
        )
            .placeholder(R.mipmap.payment_icon_customer)
            .into(binding.paymentCustomer)
    }


    /**
     * 展示扩展入口
     */
    private fun showExpandEntrance(show: Boolean) {
        // The entrance stays hidden during review even when the switch is on. When shown, it
        // reports a view event and requests the expand products that the expandProduct observer
        // and the upsell dialog use.
        binding.paymentAd.visibility = when (show && !DataManager.isReviewing()) {
            true -> {
                vm.report(
                    "upsellFloatIconView",
                    "支付成功弹窗显示",
                    null
                )
                loadExpandEntrancePic()
                vm.getExpandProduct_2()
                View.VISIBLE
            }

            else -> View.GONE
        }
    }

    private fun loadExpandEntrancePic() {
        // Same fallback scheme as the customer-service icon, with the more-products mipmap.
        Glide.with(this).load(
            vm.paymentProduct.value?.extend_product_entrance_pic
                ?: R.mipmap.payment_ic_more_product
        )
            .placeholder(R.mipmap.payment_ic_more_product)
            .into(binding.paymentAd)
    }

    private fun showOrderBubble(show: Boolean) {
        // Requests recent orders for the product selected at that moment. It passes an empty id
        // when nothing is selected yet, because the observer calls this before the default
        // selection is set.
        binding.paymentAdList.visibility = when (show) {
            true -> {
                val productId = vm.getSelectProduct().value?.product_id ?: ""
                vm.getRecentOrders(productId)
                View.VISIBLE
            }

            else -> View.GONE
        }
    }

    /**
     * Redraws the old and new selected cells, skipping negative indexes. It then scrolls the new
     * cell to a fixed offset, screen width / 2 − 69dp; on a 1080px screen at density 3 that is 540
     * − 207 = 333px from the start.
     */
    internal fun updateSelectState(preIndex: Int, index: Int) {
        if (preIndex >= 0) {
            mProductAdapter.notifyItemChanged(preIndex)
        }
        if (index >= 0) {
            mProductAdapter.notifyItemChanged(index)
            mProductLayoutManager.scrollToPositionWithOffset(
                index,
                DensityUtils.getScreenWidth(this) / 2 - DensityUtils.dp2px(this, 69f)
            )
        }
    }

    //更新滴答滴答倒计时
    private fun updateActivityLeftCountDown() {
        // Has no effect until the store config has loaded. countdown_way picks between an absolute
        // activity countdown and a per-user relative one; any other value hides the view.
        val paymentProduct = vm.paymentProduct.value ?: return
        when (paymentProduct.countdown_way.toInt()) {
            // 活动倒计时
            CountDownType.ACTIVITY.type -> {
                val activityLeftTime = paymentProduct.activity_left_time
                // activity_left_time is in seconds. It is multiplied by 1000 because
                // CountdownView.start takes milliseconds.
                if (activityLeftTime <= 0L) {
                    binding.paymentCountdown.gone()
                    return
                }
                binding.paymentCountdown.run {
                    visible()
                    setOnCountdownEndListener { gone() }
                    start(activityLeftTime * 1000)
                }
            }
            // 相对时间倒计时
            CountDownType.RELATIVE_TIME.type -> {
                // A relative countdown needs a positive client duration. Otherwise the view is
                // hidden.
                if (paymentProduct.client_countdown_second <= 0L) {
                    binding.paymentCountdown.gone()
                    return
                }
                // The relative duration is capped by the activity's own remaining time. For
                // example, 3600s client time and 1800s activity time give 1,800,000 ms.
                var targetLeftTime =
                    (minOf(paymentProduct.client_countdown_second, paymentProduct.activity_left_time)) * 1000
                val lastEnterShopTime =
                    SPHelper.get(applicationContext, "first_enter_shop_time", 0L) as Long
                // 已记录首次进入时间且活动ID没有变更
                if (DataManager.getLastActivityId() != -1 && lastEnterShopTime != 0L &&
                    DataManager.getLastActivityId() == paymentProduct.activity_id
                ) {
                    val currentTime = System.currentTimeMillis()
                    val firstEnterShopTime = currentTime - lastEnterShopTime
                    if (firstEnterShopTime >= targetLeftTime) {
                        targetLeftTime = 0L
                    } else {
                        targetLeftTime -= firstEnterShopTime
                    }
                } else {
                    // A new activity, or no stored time, starts the clock now. This call then
                    // shows the full duration.
                    SPHelper.put(
                        applicationContext,
                        "first_enter_shop_time",
                        System.currentTimeMillis()
                    )
                }
                binding.paymentCountdown.run {
                    if (targetLeftTime <= 0L) {
                        gone()
                        return
                    }
                    visible()
                    setOnCountdownEndListener { gone() }
                    start(targetLeftTime)
                }
            }

            else -> {
                binding.paymentCountdown.gone()
            }
        }
    }

    internal fun onPictureClick(position: Int) {
        // Looks up the footer item by adapter position and passes it to the view model to handle.
        vm.onClickPicture(this, mFooterAdapter.getItemByPosition(position))
    }

    /**
     * Saved layout-manager state for each tab index, so switching back to a tab restores its
     * scroll position.
     */
    private val mRecycleSaveMap = mutableMapOf<Int, Parcelable?>()

    private fun defaultScrollToPosition() {
        // A negative userSelectIndex means no product index to scroll to, so the list stays where
        // it is.
        if (vm.userSelectIndex >= 0) {
            binding.goodsList.smoothScrollToPosition(vm.userSelectIndex)
        }
    }

    /**
     * Sends push-click feedback when the store is opened from a notification. All errors are
     * caught, including a non-numeric gtaction, because push feedback must not break the store.
     */
    private fun pushClick() {
        try {
            val intent = intent
            var taskid = intent.getStringExtra("gttask")
            var gtaction = intent.getStringExtra("gtaction")
            val clientId = PushManager.getInstance().getClientid(applicationContext)
            val uuid = UUID.randomUUID().toString()
            // The action id combines the task id, the push client id and a dashless random UUID. A
            // null task id becomes the text "null", and the random part makes each open's hash
            // different.
            val actionId: String = taskid + clientId + uuid.replace("-", "")

            val md5 = MessageDigest.getInstance("MD5")
            val digest = md5.digest(
                actionId.toByteArray(StandardCharsets.UTF_8)
            )
            // Signum 1 reads the MD5 bytes as a positive number, so the hex string has no minus
            // sign.
            val metaId = BigInteger(1, digest).toString(16)
            Log.d("PaymentActivityV6", "gtaction = $gtaction,taskid:$taskid")
            // Feedback is sent only when the intent carries gtaction.
            if (gtaction != null) {
                PushManager.getInstance()
                    .sendFeedbackMessage(this, taskid, metaId, gtaction.toInt())
            }
        } catch (e: java.lang.Exception) {
            Log.d("PaymentActivityV6", "异常了 = " + e.message)
        }
    }


    /**
     * Becomes true once the verify dialog is unlocked, and never goes back to false within this
     * activity.
     */
    private val isShowVerify = AtomicBoolean(false)
    private fun showVerifyDialog() {
        VerifyDialog(this, true).setCallback(object : VerifyDialog.Callback {
            override fun onUnlocked() {
                isShowVerify.set(true)
                vm.checkBeforePay(mSpuCallback, this@PaymentActivityV6, false)
            }

            override fun onExit() {
                // Leaving the dialog without unlocking ends the purchase attempt, so the upsell
                // flag is cleared.
                vm.isExpand = false
            }
        }).show()
    }

    /**
     * Always builds a fresh order popup first. Some products and pay setups then pay at once with
     * a fixed pay type instead of showing it; the checks run in order and the first match wins.
     */
    internal fun showOrderPopup(package_id: Int? = null, goodData: GoodData? = null) {
        initOrderPopup(package_id, goodData)
        val product = vm.getSelectProduct().value ?: return
        if (product.isSVIP()) {
            // An SVIP product with exactly one child goods skips the popup when either of the
            // first two vendor-pay checks is true.
            if (product.goods?.size == 1) {
                if (vm.isHuaWeiPay()) {
                    (pop as PaymentOrderPopupView).payNow("4")
                    return
                } else if (vm.isLenovoPay()) {
                    (pop as PaymentOrderPopupView).payNow("7")
                    return
                }
            }
        }
        // Elvis binds tighter than <=, so this tests that goods is null or empty.
        if (vm.isLenovoPay() && product.goods?.size ?: 0 <= 0) {
            (pop as PaymentOrderPopupView).payNow("7")
            return
        }
        // The device check with no goods pays directly only when the config's in_review is 0.
        if (DataManager.getConfigData().in_review == 0
            && UnionDelegate(applicationContext).isHuawei()
            && product.goods?.size ?: 0 <= 0
        ) {
            (pop as PaymentOrderPopupView).payNow("4")
            return
        }
        // This device check pays directly whenever in_review is 0, whatever goods the product has.
        if (UnionDelegate(this).isHonor() && DataManager.getConfigData().in_review == 0) {
            (pop as PaymentOrderPopupView).payNow("32")
            return
        }
        pop?.show(binding.nestedScrollView)
    }

    /**
     * Dismisses any open popup and builds the order popup for the current selection. It returns
     * after the dismiss if nothing is selected, and it captures currentProduct for the click
     * handlers.
     */
    private fun initOrderPopup(package_id: Int? = null, goodData: GoodData? = null) {
        pop?.dismiss()
        val currentProduct = vm.getSelectProduct().value ?: return
        pop = PaymentOrderPopupView(
            this@PaymentActivityV6,
            object : PaymentOrderPopupView.OrderItemClickListener {

                override fun onOrderPayClick(
                    data: PaymentProductInfo,
                    catId: String,
                    agreeCheck: Boolean,
                    payType: String,
                    bookLevel: String,
                    couponId: String,
                ) {
                    // Stores the success-screen data and reports the click before the agreement
                    // check, so both happen even when the box is unchecked.
                    vm.setPaySuccessBean(
                        bookLevel,
                        data.price,
                        data.goods_name,
                        data.product_id
                    )
                    vm.report(
                        "payBuySureClick",
                        "",
                        mapOf(
                            "book_level" to bookLevel,
                            "goods_name" to data.goods_name
                        )
                    )
                    // Paying requires the agreement checkbox. Without it only the toast is shown.
                    if (agreeCheck) {
                        //自定义级别的实物商品  直接下单
                        if (currentProduct.isLevel() &&
                            currentProduct.isRealGiftProduct()
                        ) {
                            vm.toOrderDetail(this@PaymentActivityV6, null, catId, bookLevel, "", payType)
                        } else {
                            //普通单品 课程包或者虚拟商品的品
                            vm.paymentDe.setData(
                                data,
                                catId,
                                mRequestCode,
                                mFromType,
                                currentProduct.checkIsSvipOrAiAnimaSku(),
                                currentProduct.checkRealSubstance()
                            )
                            vm.paymentDe.setHasReadGoodsInOrder(false)
                            vm.paymentDe.onPayClickV2(
                                payType,
                                bookLevel,
                                couponId,
                                null,
                                package_id,
                                goodData,
                                currentProduct.activity_id,
                                currentProduct.checkIsSvipOrAiAnimaSku(),
                                currentProduct.checkRealSubstance(),
                                vm.activityAb,
                                entrance
                            )
                        }
                    } else {
                        ToastUtil.showV2(
                            applicationContext,
                            "请勾选同意付费协议"
                        )
                    }
                }

                override fun onPayAgreementClick() {
                    //使用 ktx ，传参后直接 jump
                    RouteDelegate
                        .webView(
                            IncumbentOperators.getContractLinkMap()["payContract"],
                            "Storybook付费协议"
                        )
                        .jump()
                }

                override fun onLevelSuggestionClick() {

                    //使用 ktx ，传参后直接 jump
                    RouteDelegate
                        .webView("https://www.reading-app.example/level_suggest.html", "级别建议")
                        .jump()
                }
            },
            currentProduct,
            false,
            goodData,
        )
    }

    /**
     * Stores the chosen sub-goods on the view model, even when it is null, before returning. Goods
     * with a real gift go to the order-detail page; others go to the order popup with their
     * package id.
     */
    internal fun checkSubGoods(data: GoodData?) {
        vm.mGoodData = data
        val goodData = data ?: return
        vm.report(
            "packagePayBuyNowClick",
            "",
            mapOf("package_name" to goodData.packageName)
        )
        if (SPUProxyer.checkGoodDataContainsRealGift(goodData)) {
            vm.toOrderDetail(this@PaymentActivityV6, goodData, "", "", "", "")
        } else {
            showOrderPopup(goodData.packageId, goodData = goodData)
        }
    }

    /**
     * 选择商品弹窗，只有一个子商品时直接选中
     */
    internal fun showSelectProduct() {
        // Any open popup is dismissed first, so only one popup is on screen. A product with
        // exactly one child goods skips the picker and goes straight to checkSubGoods.
        pop?.dismiss()
        val currentProduct = vm.getSelectProduct().value ?: return
        val childGoodList = currentProduct.goods
        if (childGoodList?.size == 1) {
            checkSubGoods(currentProduct.goods[0])
            return
        }
        pop = PaymentSelectProductPopupView(this@PaymentActivityV6, currentProduct,
            { data ->
                checkSubGoods(data)
            }, false
        )
        pop?.show(binding.nestedScrollView)
    }

    /**
     * Shown when payment fails. The left button reports and closes the popup, opens the consult
     * route and clears isExpand. The right button retries with vm.checkBeforePay, passing true.
     */
    internal fun showPayFail() {

        vm.report("payBuyFailPopupShow", "")
        PaymentErrorTipsDialog()
            .setCallBackLis(object : PaymentErrorTipsDialog.ClickCallBack {
                override fun onLeftClick() {
                    vm.report(
                        "payBuyFailPopupClick",
                        "",
                        mapOf("button_name" to "咨询老师")
                    )
                    pop?.dismiss()
                    RouteDelegate.build("/socialize/main")
                        .withInt("SOCIALIZE_TYPE_KEY", -3206)
                        .withString(
                            "WECHAT_PARAM_1",
                            "/pages/reportBind/index?src=ara/28ce8c1c99eb10a61f172969c24445f1.png"
                        )
                        .withString("WECHAT_PARAM_2", "YOUR_MINI_PROGRAM_ID")
                        .jump()
                    vm.isExpand = false
                }

                override fun onRightClick() {
                    vm.report(
                        "payBuyFailPopupClick",
                        "",
                        mapOf("button_name" to "payNow")
                    )
                    vm.checkBeforePay(mSpuCallback, this@PaymentActivityV6, true)
                }
            })
            .create(this, 0)
            .show()
    }

    /**
     * Offers two other pay types after a pay-environment error. Each choice closes the popup and
     * asks paymentDe to pay again with its code, "3" or "2".
     */
    internal fun showOtherPayDialog() {
        pop?.dismiss()
        HuaweiPayEnvErrorTipsDialog()
            .setCallBackLis(object : HuaweiPayEnvErrorTipsDialog.ClickCallBack {
                override fun toWechatPay() {
                    pop?.dismiss()
                    vm.paymentDe.rePayWhenHuaweiEnvError("3")
                }

                override fun toAlipayPay() {
                    pop?.dismiss()
                    vm.paymentDe.rePayWhenHuaweiEnvError("2")
                }

            })
            .create(this).show()
    }


    /**
     * A null product returns before any report. Otherwise three events are reported, the previous
     * success dialog is dismissed, and either the dialog is shown (justShow or review) or the
     * success page opens with the order number.
     */
    internal fun showPaySuccedDialog(
        justShow: Boolean,
        currentProduct: ProductBean.Product?,
        payOrderNo: String = ""
    ) {
        if (currentProduct == null) return

        vm.report(
            "payBuySucPopupShow",
            "",
            mapOf(
                "activity_ab" to vm.activityAb.toString(),
                "payment_way" to vm.paymentDe.payCurrentPaymentName
            )
        )
        vm.report(
            "paySuccess_deeplink",
            "",
            mapOf(
                "deep_link" to ActivityRecorder.deepLinkSource,
                "order_price" to currentProduct.price
            )
        )
        vm.report(
            "payBuySucPopupClick",
            "",
            mapOf("deeplink_source" to ActivityRecorder.deepLinkSource)
        )
        mPaymentSucceedDialog?.dismiss()
        mPaymentSucceedDialog = null
        when {
            justShow -> showRealSuccessDialogNow(currentProduct)
            DataManager.isReviewing() -> showRealSuccessDialogNow(currentProduct)
            else -> {
                vm.toPaySuccessPage(this,payOrderNo, currentProduct)
            }
        }
    }

    private fun showRealSuccessDialogNow(currentProduct: ProductBean.Product) {
        // The paid order's delayed flow still runs after destroy; only its dialog needs a window.
        if (isFinishing || isDestroyed) return
        // The dialog is stored so the next showPaySuccedDialog can dismiss it. Its main button
        // returns to the main page and finishes this screen.
        val dialog = PaymentSucceedDialog()
        dialog.setCallBackLis(object : PaymentSucceedDialog.ClickCallBack {
            override fun onButtonClick() {
                vm.report(
                    "payBuySucPopupClick",
                    "",
                    mapOf(
                        "button_name" to "goToRead",
                        "deeplink_source" to ActivityRecorder.deepLinkSource,
                    )
                )
                pop?.dismiss()
                RouteDelegate.build("/study/main_page").jump()
                finish()
            }

            override fun onLeftButtonClick() {
                vm.report(
                    "payBuySucPopupClick",
                    "",
                    mapOf(
                        "button_name" to "转介绍",
                        "deeplink_source" to ActivityRecorder.deepLinkSource,
                    )
                )
                RouteDelegate.build("/study/activity_hub").jump()
            }

            override fun onCloseClick() {
                vm.report(
                    "payBuySucPopupClick",
                    "",
                    mapOf(
                        "button_name" to "close",
                        "deeplink_source" to ActivityRecorder.deepLinkSource,
                    )
                )
                pop?.dismiss()
            }
        }, currentProduct, isFromZRPD())
        mPaymentSucceedDialog = dialog
        dialog.create(this)?.show()
    }

    /**
     * True only for a ZRPD SKU jump type. The success dialog receives this flag.
     */
    private fun isFromZRPD(): Boolean = mSkuType == SkuJumpType.ZRPD.value

    /**
     * 扩展商品
     */
    private fun requestExtendProduct(product: ProductBean.Product) {
        //扩展
        if (DataManager.isReviewing()) return

        if (vm.expandProduct.value?.product_list.isNullOrEmpty()) {
            showRealSuccessDialogNow(product)
            return
        }
        showExpendAdDialog(false)
    }

    /**
     * Acts only on a PopTaskList. It takes the first task whose link action is "show_in_store";
     * TextUtils.equals gives false for a null action. With no such task, nothing is shown.
     */
    private fun onPopupGet(result: Any?) {
        if (result == null) return
        if (result is PopTaskList) {
            val task = result.list?.firstOrNull {
                TextUtils.equals("show_in_store", it.link.action)
            } ?: return

            CommonActiveDialog()
                .setClickCallback(object : CommonActiveDialog.ClickCallback {
                    override fun goLook() {
                        LinkJumpHelper.link(this@PaymentActivityV6, task.link)
                    }

                    override fun close() {
                    }
                })
                .create(this, task.link.pic_path, task.close_button, task.target_title).show()
        }
    }


    /**
     * Only the 154 path shows anything. An empty expand result shows the success dialog at once
     * using paymentDe's order number; a result with entries opens the upsell dialog. Both codes
     * clear isExpand.
     */
    private fun refreshExpandProduct(success: Boolean, result: Any?) {
        if (success) {
            if (result == null || result is ExpandProductData && !result.hasEntry()) {
                showPaySuccedDialog(true, vm.getSelectProduct().value, vm.paymentDe.payOrderNo)
            } else {
                showExpendAdDialog(false)
            }
        }
        vm.isExpand = false
    }

    /**
     * Reports the view event first, with the trigger and the selected product id, even when
     * nothing is shown. It returns when the expand list is empty, during review, or when the
     * activity is finishing.
     */
    private fun showExpendAdDialog(isClick: Boolean) {
        vm.report(
            "payBuySucUpsellPopupView",
            "支付成功弹窗显示",
            mutableMapOf<String, String>("entrance_describe" to if (isClick) "icon" else "购买成功")
                .apply {
                    vm.getSelectProduct().value?.run {
                        put("goods_id", product_id)
                    }
                }
        )
        if (vm.expandProduct.value?.product_list.isNullOrEmpty() || DataManager.isReviewing()) {
            return
        }
        // Only one upsell dialog is kept: a showing one is dismissed and the reference cleared
        // before a new one is built.
        if (mPayExpandAdDialog?.isShowing == true) {
            mPayExpandAdDialog?.dismiss()
        }
        mPayExpandAdDialog = null
        if (isFinishing || isDestroyed) {
            return
        }
        val builder = PayExpandAdDialog.Builder()
        builder.dialogListener = (object : PayExpandAdDialog.OnDialogListener {
            // Picking a product stores it in selectExpandProduct and opens the goods-detail screen
            // for result 20004. On RESULT_OK, onActivityResult buys again with isExpand true.
            override fun onItemSelected(dialog: Dialog, product: ProductBean.Product) {
                vm.selectExpandProduct.postValue(product)
                vm.report(
                    "payBuySucUpsellPopupClick",
                    "支付成功弹窗点击",
                    mapOf(
                        "button_name" to "拿下",
                        "goods_id" to product.product_id,
                        "goods_name" to product.goods_name,
                        "goods_price" to product.price
                    )
                )
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    ARouterURI.formatUri("payment", "/goods/detail", null)
                )
                // Limits the VIEW intent to this app's package, so the ARouter URI resolves to
                // this app's goods-detail screen.
                intent.setPackage(packageName)
                intent.putParcelableArrayListExtra(
                    "extra_goods_images",
                    ArrayList(product.foot_pic ?: emptyList())
                )
                intent.putExtra("extra_is_land", false)
                // A failure to start the detail screen is caught and sent to the crash reporter,
                // so the upsell dialog does not crash the store.
                try {
                    this@PaymentActivityV6.startActivityForResult(intent, 20004)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    CrashReport.postCatchedException(e)
                }
            }

            override fun onCloseClick(dialog: Dialog) {
                vm.report(
                    "payBuySucUpsellPopupClick",
                    "支付成功弹窗点击",
                    mapOf(
                        "button_name" to "关闭"
                    )
                )
            }
        })
        builder.isClick = isClick
        builder.datas = vm.expandProduct.value?.product_list?.toMutableList() ?: mutableListOf()
        builder.isLand = false
        mPayExpandAdDialog = builder.build(this@PaymentActivityV6)
        mPayExpandAdDialog?.show()
    }


    //点击返回按钮 弹窗 提示
    private fun showExitDialogIfNeeded() {
        // With no store config, or with exit_popup_switch 0, back simply finishes the activity.
        val paymentProduct = vm.paymentProduct.value
        if (paymentProduct == null || paymentProduct.exit_popup_switch == 0) {
            finish()
            return
        }
        vm.report(
            "payQuitPopupShow", "商店返回挽留弹窗显示", mapOf(
                "activityID" to (vm.paymentProduct.value?.activity_id?.toString() ?: ""),
                "styleID" to "${vm.paymentProduct.value?.style_name}"
            )
        )
        PaymentExitDialog()
            .setClickCallback(object : PaymentExitFuliDialog.ClickCallBack {
                override fun onLeftClick() {
                    vm.report(
                        "payQuitPopupClick", "商店挽留弹窗点击",
                        mapOf("button_name" to "确认退出")
                    )
                    // Guards the finish against the activity already finishing or being destroyed
                    // while the dialog was open.
                    if (!isFinishing && !isDestroyed) {
                        finish()
                    }
                }

                override fun onRightClick() {
                    // The right button follows the server-configured jump type and URL and leaves
                    // the store open.
                    PaymentPopupJumpUtil.jumpAccordingToType(
                        vm.paymentProduct.value?.exit_popup_jump_type,
                        vm.paymentProduct.value?.exit_popup_url
                    )
                    vm.report(
                        "payQuitPopupClick",
                        "商店挽留弹窗点击",
                        mapOf("button_name" to (paymentProduct.exit_popup_button_content ?: ""))
                    )
                }

                override fun onCloseClick() {
                    vm.report(
                        "payQuitPopupClick",
                        "商店挽留弹窗点击",
                        mapOf("button_name" to "关闭弹窗")
                    )
                }
            }, paymentProduct.exit_popup_pic, paymentProduct.exit_popup_button_content)
            .create(this).show()
    }

    /**
     * The tab's tag holds its index. Tapping the current tab does nothing; otherwise the old tab's
     * list position is saved, the tab highlight updated and a product for the new tab selected.
     */
    private val mTabClickListener = View.OnClickListener {
        val tag = it.tag as Int
        if (tag == vm.userSelectTabIndex) return@OnClickListener
        vm.isExpand = false

        mRecycleSaveMap[vm.userSelectTabIndex] = mProductLayoutManager.onSaveInstanceState()
        binding.tabLayout.children.forEachIndexed { index, view ->
            if (view is PaymentTabItemView) view.setSelect(index == tag)
        }
        vm.userSelectTabIndex = tag
        val tabProducts = vm.showingPaymentList.getOrNull(vm.userSelectTabIndex)
        // A tab with one product selects it. Otherwise the product flagged isSelect wins. If none
        // is flagged, the first product is flagged and selected; the apply runs only on this
        // fallback.
        if (tabProducts != null && tabProducts.size == 1) {
            vm.getSelectProduct().postValue(tabProducts[0])
        } else {
            vm.getSelectProduct().postValue(tabProducts?.firstOrNull { data -> data.isSelect } ?: tabProducts?.getOrNull(0)
                .apply { this?.isSelect = true })
        }
        binding.goodsLayout.setBackgroundResource(vm.getGoodsLayoutBgRes(vm.userSelectTabIndex))

        // The saved scroll state is restored in the submitList commit callback, after the new list
        // is in place. Restoring earlier would apply it to the old items.
        mProductAdapter.submitList(vm.showingPaymentList.getOrNull(vm.userSelectTabIndex)) {
            mProductLayoutManager.onRestoreInstanceState(mRecycleSaveMap[vm.userSelectTabIndex])
        }
    }

    private fun buyPlayAnimation() {
        // Scales the buy layout from 1.0 to 0.9 on both axes, repeating without end. With the
        // breathe interpolator and 1300ms duration it makes a pulse.
        val anim1 = ObjectAnimator.ofFloat(binding.buyAnimLayout, "scaleX", 1.0f, 0.9f)
        val anim2 = ObjectAnimator.ofFloat(binding.buyAnimLayout, "scaleY", 1.0f, 0.9f)

        anim1.repeatCount = ObjectAnimator.INFINITE
        anim2.repeatCount = ObjectAnimator.INFINITE
        AnimatorSet().run {
            this.playTogether(anim1, anim2)
            this.duration = 1300L
            this.interpolator = BreatheInterpolator()
            animatorSet = this
            start()
        }
    }


    private fun showEntranceSvgaIfNeed() {
        // Runs once per store activity: an unchanged activity id returns at once. A new id is
        // stored first, so reopening the store does not replay the audio or the animation.
        val paymentProduct = vm.paymentProduct.value ?: return
        if (paymentProduct.activity_id == DataManager.getLastActivityId()) {
            return
        }
        DataManager.setLastActivityId(paymentProduct.activity_id)
        paymentProduct.shop_entrance_audio?.let {
            if (it.isNotEmpty()) {
                vm.playAudio(it)
            }
        }
        paymentProduct.shop_entrance_svga?.let {
            if (it.isNotEmpty()) {
                // The animation plays in its own activity, started with the animation URL,
                // activity id and style name as extras.
                val intent = ARouterURI.formatIntent(
                    "payment",
                    "/payment/v6/svga",
                    null,
                    false
                )
                intent.putExtra("svgaUrl", it)
                intent.putExtra("activityID", paymentProduct.activity_id.toString())
                intent.putExtra("styleID", paymentProduct.style_name)
                startActivity(intent)
            }
        }
    }

    /**
     * The adapters and layout managers are lazy, so the first use, in initView, creates them with
     * this activity.
     */
    private val mAdsAdapter by lazy { AdsAdapter(this) }

    private val mOnProductClickListen by lazy { ProductItemClickListener(this) }
    private val mPayBuyClickListener by lazy { PayBuyClickListener(this) }
    private val mProductLayoutManager by lazy {
        LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }
    private val mProductAdapter by lazy {
        ProductAdapter().apply {
            setOnItemClickListener(mOnProductClickListen)
            setOnPaymentItemClickListener(mPayBuyClickListener)
        }
    }

    private val mFooterLayoutManager by lazy {
        LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
    }
    private val mFooterAdapter by lazy {
        FooterAdapter().apply {
            setOnItemClickListener(FooterItemClickListener(this@PaymentActivityV6))
        }
    }

    /**
     * Hides the order bubble and the agreement entry as the goods panel scrolls up toward them.
     * Margins and heights are read once at construction, so layout changes made after initView are
     * not seen.
     */
    inner class NestedScrollListener : NestedScrollView.OnScrollChangeListener {

        private val goodsTopMargin = (binding.goodsLayout.layoutParams as MarginLayoutParams).topMargin
        private val adListLayoutParams = (binding.paymentAdList.layoutParams as MarginLayoutParams)
        private val paymentAdListTopMargin = adListLayoutParams.topMargin
        private val paymentAdListHeight = adListLayoutParams.height

        private val payAgreeLP = binding.payAgreement.layoutParams as MarginLayoutParams
        private val payAgreeTopMargin = payAgreeLP.topMargin
        private val payAgreeHeight = payAgreeLP.height

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            if (!vm.recentOrderResponse.value?.recent_orders.isNullOrEmpty()) {
                // Hides the order bubble once scrolling would bring the goods panel up to it.
                // Example: goodsTopMargin 966, bubble height 120 and top margin 60 hide it from
                // scrollY 786. This runs only after recentOrderResponse has orders.
                if (scrollY >= goodsTopMargin - paymentAdListHeight - paymentAdListTopMargin) {
                    binding.paymentAdList.gone()
                } else {
                    binding.paymentAdList.visible()
                }
            }

            // With goodsTopMargin 966, an agreement top margin of 40 and a height of 100, the
            // entry hides from scrollY 826. Below that it shows again only when an agreement
            // picture exists.
            if (scrollY >= goodsTopMargin - payAgreeTopMargin - payAgreeHeight){
                binding.payAgreement.gone()
            } else if (!vm.mShopIconRes.value?.shop_agreement_pic.isNullOrEmpty()) {
                binding.payAgreement.visible()
            }

        }

    }

    private val mScrollListener by lazy { NestedScrollListener() }

    /**
     * Inflates one benefit row for a coupon, or returns null for a null coupon. A row whose coupon
     * still has time (and is not gain_way 5) gets a live countdown; otherwise the countdown view
     * is hidden.
     */
    private fun buildBenefitItem(parent: ViewGroup, coupon: ProductBean.D21CouponBean?): View? {

        coupon ?: return null
        val item = LayoutInflater.from(this)
            .inflate(R.layout.paymentv6_fuli_item, parent, false)

        //倒计时（秒），服务端下发优惠券倒计时
        val leftTimeSecond = coupon.left_time_second.toLong()
        val fuliText = coupon.text

        item.findViewById<CountdownView>(R.id.fuli_countdown).apply {
            if (coupon.left_time_second > 0L && coupon.gain_way != 5) {
                visible()
                // Decrements the coupon's own left_time_second each second. When updateBenefit
                // rebuilds the rows after a selection change, the countdown resumes from the
                // remaining time, not the server value.
                setOnCountdownIntervalListener(1000) { _, _ ->
                    coupon.left_time_second = coupon.left_time_second - 1L
                }
                // At zero the coupon is marked expired and the whole row is hidden.
                setOnCountdownEndListener {
                    coupon.left_time_second = 0L
                    item.gone()
                }
                start(leftTimeSecond * 1000)
            } else {
                gone()
            }
        }


        item.findViewById<TextView>(R.id.fuli_text).text = fuliText
        return item
    }

    /**
     * Reports the click, then does nothing unless an agreement picture is loaded. The dialog scale
     * is the root width over dp_300: a 1080px root and a 900px dimen give 1.2.
     */
    private fun clickPayAgreement(){
        vm.report("shopPurchasingNoticeClick",
            "商店页开通须知点击",
        mapOf("button_name" to "开通须知"))
        val iconRes = vm.mShopIconRes.value?:return
        iconRes.shop_agreement_pic?.let {
            if (it.isNotEmpty()){

                val builder = PayAgreementDialog.Builder()
                builder.imgUrl = it
                var rate = (binding.paymentv6Root.width/ resources.getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_300).toFloat())
                // A root that has not been laid out has width 0, which gives rate 0; scale 1 is
                // used instead.
                if (rate <= 0F) rate =1F
                builder.scale = rate
                val dialog = builder.build(this)
                dialog.show()
            }
        }
    }

    private fun updatePayAgreement(){
        binding.payAgreement.setVisibility(
            if (vm.mShopIconRes.value?.shop_agreement_pic.isNullOrEmpty()) View.GONE else View.VISIBLE
        )
    }

    /**
     * One tab holding one product hides both the tab bar and the product list. Two or more tabs
     * rebuild the tab views. One tab shows only the list, with no margins or background.
     */
    private fun updateTabIfNeed(){
        //只有一个课程且只有一个商品，则不显示Tab，不显示商品列表
        if(vm.showingPaymentList.size == 1 && vm.showingPaymentList[0].size ==1 ){
            binding.tabLayout.gone()
            binding.goodsList.gone()
            return
        }

        binding.goodsList.visible()
        //有Tab 显示Tab icon
        if(vm.showingPaymentList.size >= 2){
            if(binding.tabLayout.childCount > 0){
                binding.tabLayout.removeAllViews()
            }
            binding.tabLayout.visible()
            (binding.goodsList.layoutParams as? MarginLayoutParams)?.topMargin = DensityUtils.dp2px(this, 55f)
            binding.goodsLayout.setBackgroundResource(vm.getGoodsLayoutBgRes(vm.userSelectTabIndex))
            //探索Tab 的icon
            vm.showingPaymentList.forEachIndexed { index, paymentProductInfos ->
                val tabID = paymentProductInfos.getOrNull(0)?.cat_id?:0
                vm.getTabById(tabID)?.let {
                    val tabIcon = PaymentTabItemView(this)
                    tabIcon.setTitle(it.name)

                    val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                    lp.weight =1f
                    tabIcon.setLayoutParams(lp)

                    // Only the first two tabs get a crown icon. Other indexes get -1, which fails
                    // the positive check, so no icon is set.
                    val iconRes =if(index == 0) R.mipmap.payment_book_crown
                    else if( index == 1) R.mipmap.payment_aitutor_crown
                    else -1
                    if(iconRes >0) tabIcon.setIcon(iconRes)
                    tabIcon.setSelect(index == vm.userSelectTabIndex)
                    tabIcon.tag = index
                    tabIcon.setOnClickListener(mTabClickListener)
                    binding.tabLayout.addView(tabIcon)
                }
            }
        }else{
            binding.tabLayout.gone()
            ((binding.goodsList.layoutParams as? MarginLayoutParams)
                ?.apply {
                    topMargin =0
                    bottomMargin = 0
                })
            binding.goodsLayout.background = null
        }

        if(vm.showingPaymentList.isNotEmpty()){
            // Submits the selected tab's products only when the stored index is within range, so a
            // stale index from a previous load leaves the list unchanged.
            if(vm.userSelectTabIndex >=0 && vm.userSelectTabIndex <vm.showingPaymentList.size){
                mProductAdapter.submitList(vm.showingPaymentList.getOrNull(vm.userSelectTabIndex))
            }
        }
    }

    /**
     * Width over height at most 1.5 gives a 600dp design width, and a wider ratio gives 375dp. For
     * example, 1080×2340 gives 0.46, so 600; 2560×1600 gives 1.6, so 375.
     */
    override fun getSizeInDp(): Float {
        return if (ScreenUtil.getRealScreenWidth(AppContext.get()) * 1.0f /
            ScreenUtil.getRealScreenHeight(AppContext.get()) <= 1.5f
        ) 600.0f else 375.0f
    }

    override fun isBaseOnWidth(): Boolean = true
}
