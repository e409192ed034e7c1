/*
 * Runs a shop page. It inflates the layout into the parent, lists the SKUs and shows the chosen
 * product's images, details, countdown and promotions. It also drives the purchase flow through
 * popups, dialogs and the PaymentMainDe delegate. Selection state lives in currentProductPosition
 * and currentProduct, and refreshViewByProduct turns a position into the current product and
 * refreshes every dependent view. A purchase goes from pay to verifyLock, the parental verify
 * dialog, unLock and performActionAfterUnlock, then to the sub-goods picker or channel popup, and
 * finally to PaymentMainDe; results come back as onPaySuccess or onPayFail. Subclasses supply the
 * view slots, which must be bound before the message posted in init runs.
 */
package com.sylanix.payment.mvp.order.v5.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.PayReferHelper
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.ActivityRecorder
import com.sylanix.businesslib.config.IncumbentOperators
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.EventBusPoster
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.dialog.VerifyDialog
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.invisible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.mvp.order.PayExpandAdDialog
import com.sylanix.payment.mvp.order.adapter.PaymentGoodsDetailsAdapter
import com.sylanix.payment.mvp.order.adapter.PaymentProductAdapterV3
import com.sylanix.payment.mvp.order.data.ExpandProductData
import com.sylanix.payment.mvp.order.data.GoodData
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean
import com.sylanix.payment.mvp.order.data.PaymentProductInfo
import com.sylanix.payment.mvp.order.data.ProductBean
import com.sylanix.payment.mvp.order.data.ProductBean.Product
import com.sylanix.payment.mvp.order.data.TabProductResponse.HistoryOrders
import com.sylanix.payment.mvp.order.event.SkuClickEvent
import com.sylanix.payment.mvp.order.factory.PaymentMainDe
import com.sylanix.payment.mvp.order.factory.PopupWindowFactory
import com.sylanix.payment.mvp.order.fragment.GoodsResourceFragmentAdapter
import com.sylanix.payment.mvp.order.helper.ISpuCallback
import com.sylanix.payment.mvp.order.helper.SPUProxyer
import com.sylanix.payment.mvp.order.v5.utils.SkuReviewUtils
import com.sylanix.payment.mvp.order.view.HuaweiPayEnvErrorTipsDialog
import com.sylanix.payment.mvp.order.view.PaymentErrorTipsDialog
import com.sylanix.payment.mvp.order.view.PaymentOrderPopupView
import com.sylanix.payment.mvp.order.view.PaymentPromotionView
import com.sylanix.payment.mvp.order.view.PaymentSelectProductPopupView
import com.sylanix.payment.mvp.order.view.PaymentSucceedDialog
import com.sylanix.payment.mvp.order.view.TradingRecordBannerView
import com.tencent.bugly.crashreport.CrashReport

import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * Delay in milliseconds that subclasses use when posting payment result handling.
 */
const val UNIT_1000 = 1000L

/**
 * Subclasses must override every abstract view property with a view from rootView. initialization,
 * posted from init, reads them once the subclass constructor is done.
 */
abstract class BaseShopLayout(val params: BaseShopParams) : IPay, IShop {

    /**
     * Remaining activity time of the current product in seconds. It is copied from
     * activity_left_time, lowered by one on each countdown tick and floored at 0.
     */
    private var activityLeftTime: Long = 0
    /**
     * The popup shown last, either the order popup or the sub-goods picker. Most flows dismiss it
     * before opening another.
     */
    private var pop: PopupWindowFactory? = null
    /**
     * Index into productList of the selected SKU. It starts at 0, so the first listed product is
     * selected by default. It is not reset on a new bind, and readers check it against the list
     * size.
     */
    private var currentProductPosition: Int = 0
    private var productAdapterV3: PaymentProductAdapterV3? = null
    /**
     * Upsell products for the expand dialog. The list is replaced whole whenever
     * refreshExpandProduct gets entries, and the dialog opens only while the list is non-empty.
     */
    private val expandList = ArrayList<Product>()
    /**
     * The upsell product last picked in the dialog. onActivityResult starts verifyLock on it when
     * request 20004 returns RESULT_OK.
     */
    private var selectExpandProduct: Product? = null
    /**
     * The product the pay flow acts on. refreshViewByProduct sets it, and so does verifyLock. An
     * upsell pick therefore replaces it without moving currentProductPosition.
     */
    protected var currentProduct: Product? = null
    /**
     * The sub-goods entry last passed to checkSubGoods. A retry from the failure dialog reuses it
     * instead of opening the picker again.
     */
    private var mGoodData: GoodData? = null
    private var goodsDetailsAdapter: PaymentGoodsDetailsAdapter? = null
    /**
     * Set once a logged-in, non-guest user unlocks. From then on verifyLock skips the verify
     * dialog for the lifetime of this layout.
     */
    private var isVerified: Boolean = false
    private var mPayExpandAdDialog: PayExpandAdDialog? = null
    private var mPaymentSucceedDialog: PaymentSucceedDialog? = null
    /**
     * inflate with attachToRoot true returns the root passed in, so this is the parent view
     * itself. findViewById and post on it therefore act on the whole parent.
     */
    protected val rootView: View
    open val isLandscapeScreen: Boolean = false
    open val tradingRecordChunkCount: Int = 2
    /**
     * Subclasses override these three with getters, so the subclass values are already in force
     * when initialization builds the adapters.
     */
    open val goodsDetailsImgScale: Float = 1.0f
    private var resourceFragmentAdapter: GoodsResourceFragmentAdapter? = null

    /**
     * Backing list shared with PaymentGoodsDetailsAdapter. refreshFootView refills it in place, so
     * the adapter keeps the same reference.
     */
    private val paymentGoodsResourceBeans = ArrayList<PaymentGoodsResourceBean>()
    /**
     * Backing list shared with PaymentProductAdapterV3 that holds only products passing the review
     * filter. The same instance is cleared and refilled on each bind.
     */
    private val productList = ArrayList<Product>()
    /**
     * Read once at construction; it is reported with spu views, pay clicks and success events and
     * passed to the upsell request.
     */
    private var activityAb = SensorABManager.SHOP_ACTIVITY_AB
    protected abstract var mCountdownView: CountdownView?
    protected abstract var mRvGoodsImgDetails: RecyclerView
    protected abstract var productRecyclerView: RecyclerView
    protected abstract var mImgAd: ImageView?
    protected abstract var tvIndex: TextView
    protected abstract var mViewPager: ViewPager
    protected abstract var mPromotionView: PaymentPromotionView
    protected abstract var mTradingRecordBannerView: TradingRecordBannerView
    protected abstract var mScrollRoot: NestedScrollView?
    protected abstract var paymentDe: PaymentMainDe
    protected abstract fun onSkuChanged(currentProduct: Product?)

    /**
     * Default top area height of 180 dp converted to pixels. This class never calls it; subclasses
     * use it for their image pager.
     */
    open fun generateTopViewHeight(): Int {
        return DensityUtils.dp2px(AppContext.get(), 180f)
    }

    override fun bindSKUData(list: List<Product>) {
        // Bound after the posted setup (init below), so the selection a link or jump type asks
        // for finds the product adapter made (SKUs answered before it lost a link's product).
        rootView.post { handleProductSKU(list) }
    }

    override fun bindTradeData(history_orders: List<HistoryOrders>?) {
        refreshTradeBanner(history_orders)
    }

    /**
     * With showDialog set, missing or empty data falls back to the success dialog with force true,
     * so that path ends in a dialog instead of another upsell request. Otherwise the upsell dialog
     * opens. Without showDialog, the data only decides whether the floating ad icon is shown and
     * which picture it loads.
     */
    override fun refreshExpandProduct(data: ExpandProductData?, showDialog: Boolean) {
        if (showDialog) {
            if (data == null || !data.hasEntry()) {
                showPaySuccedDialog(true, currentProduct)
            } else {
                expandList.clear()
                expandList.addAll(data.product_list)
                showExpendAdDialog(false)
            }
        } else {
            if (data != null && data.hasEntry()) {
                mImgAd?.visibility = View.VISIBLE
                StatisticsHelper.getHelper().customEventTrack("upsellFloatIconView", "支付成功弹窗显示", HashMap<String, String>())
                expandList.clear()
                expandList.addAll(data.product_list)
                ImageLoaderManager.getInstance().loadImage(data.flow_pic_url, mImgAd)
            } else {
                mImgAd?.visibility = View.GONE
            }
        }
    }


    /**
     * Subclass properties are initialized only after this block returns. The adapter setup is
     * posted so that it reads them already bound.
     */
    init {
        rootView = LayoutInflater.from(params.parent.context).inflate(params.layoutId
                ?: 0, params.parent, true)
        rootView.post(this::initialization)
    }

    /**
     * Runs from the message posted in init. It creates both adapters before any posted SKU binding
     * can use them.
     */
    private fun initialization() {
        initSkuRv()
        initGoodsDetailsRv()
        mImgAd?.onceClick(expandClickListener)
    }

    private fun initGoodsDetailsRv() {
        // With nested scrolling off, the details list moves with the outer NestedScrollView
        // instead of scrolling on its own.
        mRvGoodsImgDetails.isNestedScrollingEnabled = false
        goodsDetailsAdapter = PaymentGoodsDetailsAdapter(params.parent.context,
                paymentGoodsResourceBeans,
                isLandscapeScreen, goodsDetailsImgScale)
        mRvGoodsImgDetails.adapter = goodsDetailsAdapter
    }


    private fun initSkuRv() {
        productAdapterV3 = PaymentProductAdapterV3(params.parent.context, productList, isLandscapeScreen)
        productRecyclerView.adapter = productAdapterV3
        // Every item gets a 16 dp left inset and only the last one a 16 dp right inset, so the row
        // has equal margins at both ends. For example, with 3 products only position 2 gets the
        // right inset.
        productRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)

                outRect.left = DensityUtils.dp2px(parent.context, 16f)
                if (productList.isNotEmpty()) {
                    if (position == productList.size - 1) {//只有是最后一个的时候才设置右边
                        outRect.right = DensityUtils.dp2px(parent.context, 16f)
                    }
                }
            }
        })

        // Tapping the already selected item does nothing. Any other tap moves the selection and
        // refreshes all product views.
        productAdapterV3?.setOnItemClickListener { _, _, postion ->
            if (postion == currentProductPosition) {
                return@setOnItemClickListener
            }
            currentProductPosition = postion
            productAdapterV3?.setCurrentSelectPosition(postion)
            refreshViewByProduct()
        }
    }

    /**
     * Opens the upsell dialog as a user click; initialization attaches it to the floating ad icon
     * through onceClick.
     */
    protected val expandClickListener = View.OnClickListener {
        showExpendAdDialog(true)
    }

    /**
     * Reports the view with an icon or purchase-success entrance, depending on isClick, then
     * replaces any showing dialog with a new one built from expandList. Nothing opens while the
     * list is empty or the activity is finishing or destroyed.
     */
    protected fun showExpendAdDialog(isClick: Boolean) {
        mImgAd?.visibility = View.VISIBLE
        if (isClick) StatisticsHelper.getHelper().customEventTrack("upsellFloatIconClick", "支付成功弹窗显示", HashMap<String, String>())
        val map = HashMap<String, String>()
        map["entrance_describe"] = if (isClick) "icon" else "购买成功"
        currentProduct?.apply {
            map["goods_id"] = product_id
        }
        StatisticsHelper.getHelper().customEventTrack("payBuySucUpsellPopupView",
                "支付成功弹窗显示", map)
        if (expandList.isNotEmpty()) {
            mPayExpandAdDialog?.run {
                if (true == isShowing) {
                    dismiss()
                    mPayExpandAdDialog = null
                }
            }
            if (params.activity != null && !params.activity.isFinishing && !params.activity.isDestroyed) {
                val builder = PayExpandAdDialog.Builder()
                builder.dialogListener = (object : PayExpandAdDialog.OnDialogListener {
                    // Remembers the pick and opens the goods detail screen with request code
                    // 20004. The pay flow for the pick continues only when that screen returns
                    // RESULT_OK. A failed start is logged, sent to the crash reporter and
                    // otherwise ignored.
                    override fun onItemSelected(dialog: Dialog, product: Product) {
                        selectExpandProduct = product
                        val intent = Intent(Intent.ACTION_VIEW, ARouterURI.formatUri("payment", "/goods/detail", null))
                        intent.putParcelableArrayListExtra("extra_goods_images", (product.foot_pic ?: ArrayList()) as ArrayList<out Parcelable>)
                        intent.putExtra("extra_is_land", isLandscapeScreen)
                        params.activity?.apply {
                            try {
                                startActivityForResult(intent, 20004)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                CrashReport.postCatchedException(e)
                            }
                        }
                        val map = HashMap<String, String>()
                        map["button_name"] = "拿下"
                        map["goods_id"] = product.product_id
                        map["goods_name"] = product.goods_name
                        map["goods_price"] = product.price
                        StatisticsHelper.getHelper().customEventTrack("payBuySucUpsellPopupClick",
                                "支付成功弹窗点击", map)
                    }

                    // Closing re-applies the list selection, so currentProduct goes back to the
                    // listed SKU after an upsell pick.
                    override fun onCloseClick(dialog: Dialog) {
                        refreshViewByProduct()
                        val map = HashMap<String, String>()
                        map["button_name"] = "关闭"
                        StatisticsHelper.getHelper().customEventTrack("payBuySucUpsellPopupClick",
                                "支付成功弹窗点击", map)

                    }
                })
                builder.isClick = isClick
                builder.datas = expandList
                builder.isLand = isLandscapeScreen
                mPayExpandAdDialog = builder.build(params.activity as AppCompatActivity)
                mPayExpandAdDialog?.show()
            }
        }
    }

    /**
     * Resolves currentProductPosition to currentProduct, then refreshes the highlight, image
     * pager, details, subclass hook, countdown and promotions in that order. It returns early when
     * the list is empty or the position is past its end.
     */
    private fun refreshViewByProduct() {
        if (productList.isEmpty() || currentProductPosition >= productList.size) {
            return
        }
        currentProduct = productList[currentProductPosition]

        currentProduct?.run {
            productAdapterV3?.setCurrentSelectPosition(currentProductPosition)
            if (activity_left_time > 0L) activityLeftTime = activity_left_time
            initVpWithResource(this)
            refreshFootView(foot_pic ?: ArrayList())
            onSkuChanged(this)
            updatePayCountDownView()
            refreshPromotions(extra_time_coupon ?: ArrayList())
        }


    }

    /**
     * Builds a new pager adapter on every selection change. The label starts at 1/N and follows
     * page changes; for example, the third of five images shows 3/5. With no images the label is
     * hidden. The offscreen limit equals the image count, so every page stays alive.
     */
    private fun initVpWithResource(currentProduct: Product?) {
        currentProduct ?: return
        val mainPicList = ArrayList<PaymentGoodsResourceBean>()
        mainPicList.addAll(currentProduct.main_pic ?: ArrayList())
        if (mainPicList.isEmpty()) tvIndex.invisible() else { tvIndex.visibility = View.VISIBLE }
        tvIndex.text = String.format(Locale.getDefault(), "%d/%d", 1, mainPicList.size)
        resourceFragmentAdapter = GoodsResourceFragmentAdapter(params.fragmentManager, mainPicList)
        mViewPager.offscreenPageLimit = mainPicList.size
        mViewPager.adapter = resourceFragmentAdapter
        mViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(i: Int) {
                // Each page change posts a sticky EventBusPoster with code 100 to the default
                // EventBus.
                EventBus.getDefault().postSticky(EventBusPoster().apply { code = 100 })
                tvIndex.text = String.format(Locale.getDefault(), "%d/%d", i + 1, mainPicList.size)
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

    }

    /**
     * Filters the list into productList and hides the SKU row when at most one product remains. It
     * then selects the current position and may override that choice: a non-empty productId wins,
     * otherwise skuType picks a product type. If no product matches, the selection stays as it
     * was. A null or empty list only shows a toast and reports the failure.
     */
    private fun handleProductSKU(list: List<Product>?) {
        if (list != null && list.isNotEmpty()) {
            productList.clear()
            filterProductInReviewing(list)
            if (productList.size > 0) refreshProductList()
            productRecyclerView.visibility = if (productList.size <= 1) View.GONE else View.VISIBLE
            refreshViewByProduct()
            when {
                // productId defaults to an empty string, so without an explicit id skuType
                // decides.
                !TextUtils.isEmpty(params.productId) -> {
                    autoSelectSKUByProductId(params.productId ?: "")
                }
                else -> {
                    when (params.skuType) {
                        SkuJumpType.SHAN_KA.value -> {
                            autoSelectSKU("30")
                        }
                        SkuJumpType.TRAIL_REMIND.value -> {
                            autoSelectSKU("60")
                        }
                        SkuJumpType.ACCOUNT_INFO.value -> {
                            autoSelectSKU("60")
                        }
                        SkuJumpType.AI_ANIM_KA.value -> {
                            autoSelectSKU("60")
                        }
                        else -> {
                            // For skuType values without a case above, only the ZRPD source or
                            // VIP_PLUS2 trigger a selection; any other value keeps the current
                            // position.
                            if (isFromZRPD()) {
                                autoSelectSKU("60")
                            } else if (params.skuType == SkuJumpType.VIP_PLUS2.value) {
                                autoSelectSKU("51")
                            }
                        }
                    }
                }
            }
            // Reports the page view with the activity and style of whichever product ended up
            // selected.
            currentProduct?.run {
                addReferPoint(activity_id ?: "", style_name ?: "")
            }
        } else {
            ToastUtil.showV2(AppContext.get(), "数据加载失败，请重试")
            val map = HashMap<String, String>()
            map["method"] = "PortraitPaymentMainFragmentV3-handleProductSKU()"
            map["exception"] = "response == null sku数据加载失败，请重试"
            map["page"] = "PortraitPaymentMainFragmentV3"
            StatisticsHelper.getHelper().customEventTrack(
                    "customReport_adr", "SKU加载失败", map)
        }
    }

    /**
     * Appends, in input order, only the products that SkuReviewUtils.skuEnable accepts, reporting
     * a spu view for each. It does not clear productList; the caller does that first.
     */
    private fun filterProductInReviewing(list: List<Product>?) {
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                if (SkuReviewUtils.skuEnable(it)) {
                    productList.add(it)
                    val map = LinkedHashMap<String, String>()
                    map["goods_name"] = it.goods_name
                    map["activity_ab"] = activityAb.toString()
                    StatisticsHelper.getHelper().customEventTrack(
                            "payPageSpuView", "商店商品spu显示", map)
                }


            }
        }
    }

    /**
     * Picks the first product whose type equals goodsType; for example, types A, B, B with
     * goodsType B select index 1. A product with an empty type never matches. The scroll is posted
     * so it runs after the list has been laid out with the refreshed data.
     */
    private fun autoSelectSKU(goodsType: String) {
        if (productList.size > 0 && productAdapterV3 != null) {
            var selectIndex = -1
            for (index in 0 until productList.size) {
                val mProduct = productList[index]
                if (!TextUtils.isEmpty(mProduct.type) && mProduct.type == goodsType) {
                    selectIndex = index
                    break
                }
            }
            if (selectIndex != -1) {
                currentProductPosition = selectIndex
                productAdapterV3?.setCurrentSelectPosition(currentProductPosition)
                refreshProductList()
                refreshViewByProduct()
                productRecyclerView.post {
                    productRecyclerView.scrollToPosition(currentProductPosition)

                }
            }
        }
    }

    /**
     * Same search as autoSelectSKU, but on product_id. Both do nothing until initialization has
     * created the adapter.
     */
    private fun autoSelectSKUByProductId(productId: String) {
        if (productList.size > 0 && productAdapterV3 != null) {
            var selectIndex = -1
            for (index in 0 until productList.size) {
                val mProduct = productList[index]
                if (!TextUtils.isEmpty(mProduct.product_id) && mProduct.product_id == productId) {
                    selectIndex = index
                    break
                }
            }
            if (selectIndex != -1) {
                currentProductPosition = selectIndex
                productAdapterV3?.setCurrentSelectPosition(currentProductPosition)
                refreshProductList()
                refreshViewByProduct()
                productRecyclerView.post {
                    productRecyclerView.scrollToPosition(currentProductPosition)

                }

            }
        }

    }

    private fun refreshProductList() {
        productAdapterV3?.notifyDataSetChanged()
    }

    /**
     * Refills the shared backing list and tells the details adapter that everything changed.
     */
    private fun refreshFootView(list: List<PaymentGoodsResourceBean>) {
        paymentGoodsResourceBeans.clear()
        paymentGoodsResourceBeans.addAll(list)
        goodsDetailsAdapter?.notifyDataSetChanged()
    }

    /**
     * Takes the current product's remaining seconds. When they are positive and a countdown view
     * exists, it starts the view at that value times 1000, so 90 s gives 90000 ms. Each one-second
     * interval lowers every product's time. At the end, the current product is zeroed and the view
     * hidden. The listeners are set again on every selection.
     */
    private fun updatePayCountDownView() {
        currentProduct?.run {
            activityLeftTime = activity_left_time
        }
        if (currentProduct != null && activityLeftTime > 0 && mCountdownView != null) {
            mCountdownView?.run {
                visibility = View.VISIBLE
                setOnCountdownIntervalListener(1000) { _, _ ->
                    refreshAllSkuCountdownInterval()
                }
                setOnCountdownEndListener {
                    activityLeftTime = 0
                    currentProduct?.activity_left_time = 0L
                    refreshAllSkuCountdownInterval()
                    mCountdownView?.visibility = View.GONE
                }
                start(activityLeftTime * 1000)
            }

        } else {
            mCountdownView?.visibility = View.GONE
        }
    }

    /**
     * The promotion view is shown and bound only when there is at least one coupon.
     */
    private fun refreshPromotions(coupon: List<ProductBean.D21CouponBean>) {
        if (coupon.isNotEmpty()) {
            mPromotionView.visibility = View.VISIBLE
            mPromotionView.bindData(coupon)

        } else {
            mPromotionView.visibility = View.GONE
        }
    }

    /**
     * The banner is shown only for a non-empty order list and is bound with chunks of
     * tradingRecordChunkCount.
     */
    private fun refreshTradeBanner(history_orders: List<HistoryOrders>?) {
        if (history_orders != null && history_orders.isNotEmpty()) {
            mTradingRecordBannerView.visibility = View.VISIBLE
            mTradingRecordBannerView.bindData(history_orders, tradingRecordChunkCount)

        } else {
            mTradingRecordBannerView.visibility = View.GONE
        }
    }


    /**
     * Ignores rapid repeat taps and makes product the current one. It shows the parental verify
     * dialog until the first successful unlock, after which it goes straight to unLock through the
     * same callback.
     */
    override fun verifyLock(product: Product) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        currentProduct = product

        if (!isVerified) {
            VerifyDialog(params.parent.context, true, false)
                    .setCallback(verifyCallback).show()
            StatisticsHelper.getHelper().customEventTrack("payParentLockView", "支付-家长锁显示", LinkedHashMap())
        } else {
            verifyCallback.onUnlocked()
        }
    }

    /**
     * Rebuilds the order popup for the current product and may pay at once instead of showing it.
     * An SVIP product with exactly one goods entry pays directly on either channel check. The
     * isLenovoPay channel pays directly when goods is null or empty. Outside review, isHuaWeiPay
     * does the same. The casts always find a PaymentOrderPopupView, because initOrderPopup has
     * just assigned one.
     */
    private fun showSelectPayChannelDialog(packageId: Int?, goodData: GoodData?) {
        pop?.dismiss()

        currentProduct?.run {


            initOrderPopup(packageId, goodData)
            if (isSVIP) {
                if (goods != null) {
                    if (goods.size == 1) {
                        if (isHuaWeiPay()) {
                            (pop as PaymentOrderPopupView).payNow("4")
                            return
                        }
                        if (isLenovoPay()) {
                            (pop as PaymentOrderPopupView).payNow("7")
                            return
                        }
                    }
                }
            }

            if (isLenovoPay()) {

                if (goods == null) {
                    (pop as PaymentOrderPopupView).payNow("7")
                    return
                }
                if (goods.size <= 0) {
                    (pop as PaymentOrderPopupView).payNow("7")
                    return
                }

            }

            if (DataManager.getConfigData().in_review == 0) {
                if (isHuaWeiPay()) {
                    if (goods == null) {
                        (pop as PaymentOrderPopupView).payNow("4")
                        return
                    }
                    if (goods.size <= 0) {
                        (pop as PaymentOrderPopupView).payNow("4")
                        return
                    }
                }
            }
            // Shown only when none of the direct-pay cases returned first.
            pop?.show(rootView)
        }
    }


    /**
     * Created once and reused for every verify dialog. Unlocking continues with unLock; exiting
     * leaves the flow stopped.
     */
    private val verifyCallback: VerifyDialog.Callback by lazy {
        object : VerifyDialog.Callback {
            override fun onUnlocked() {
                unLock()
            }

            override fun onExit() {

            }

        }
    }

    /**
     * With exactly one goods entry, the picker is skipped and that entry goes straight to
     * checkSubGoods, reported as a direct payment. Otherwise a picker popup calls checkSubGoods
     * with the chosen entry.
     */
    private fun showSubGoodsDialog() {
        pop?.dismiss()
        currentProduct?.run {
            if (goods != null && goods.size == 1) {
                val data = (goods[0] as GoodData)
                checkSubGoods(data)
                val map = HashMap<String, String>()
                val product_id = this.product_id ?: ""
                map["goods_id"] = product_id
                val goods_name = this.goods_name ?: ""
                map["goods_name"] = goods_name
                val goods_price = this.price ?: ""
                map["goods_price"] = goods_price
                map["click_type"] = "直接付款"
                StatisticsHelper.getHelper().customEventTrack(
                        "payBuyNowClick", "立即开通", map)
            } else {
                pop = PaymentSelectProductPopupView(rootView.context, this, {
                    checkSubGoods(it)
                }, isLandscapeScreen)
                pop?.show(rootView)
            }
        }

    }

    /**
     * Remembers the entry for retries. An entry that SPUProxyer reports as containing a real gift
     * goes to the order detail screen; any other goes to the channel popup with its package id.
     */
    private fun checkSubGoods(goodData: GoodData) {
        mGoodData = goodData
        if (SPUProxyer.checkGoodDataContainsRealGift(goodData)) {
            toOrderDetail(goodData, "", "", "", "")
        } else {
            showSelectPayChannelDialog(goodData.packageId, goodData)
        }

    }

    private fun isLenovoPay(): Boolean {
        return ChannelUtils.isLenovoChannel(AppContext.get())
    }

    private fun isHuaWeiPay(): Boolean {
        return ChannelUtils.isHuaWeiChannel(AppContext.get())
    }

    /**
     * Hands loaded data and errors straight to the payment delegate.
     */
    fun onDataLoadSucc(requestCode: Int, obj: Any) {
        paymentDe.onDataLoadSucc(requestCode, obj)
    }

    fun onDataLoadFailed(requestCode: Int, apiException: ApiException) {
        paymentDe.onDataLoadFailed(requestCode, apiException)
    }

    /**
     * Creates a new popup on each call, bound to currentProduct at that moment. A pay click with
     * the agreement unchecked only shows a toast. Otherwise, level products with a real gift go to
     * order detail, and all others go through paymentDe.setData and then onPayClickV2 with the
     * package and entry captured here. Both links open the same pay contract page.
     */
    private fun initOrderPopup(packageId: Int?, goodData: GoodData?) {
        pop = PaymentOrderPopupView(rootView.context,
                object : PaymentOrderPopupView.OrderItemClickListener {
                    override fun onOrderPayClick(data: PaymentProductInfo, catId: String, agreeCheck: Boolean,
                                                 payType: String, bookLevel: String, couponId: String) {
                        if (agreeCheck) {
                            currentProduct?.run {
                                if (isLevel() && isRealGiftProduct()) {
                                    toOrderDetail(null, catId, bookLevel, couponId, payType)
                                } else {
                                    paymentDe.setData(data, catId, params.requestCode ?: 0, params.fromType
                                            ?: 0, checkIsSvipOrAiAnimaSku(), checkRealSubstance())
                                    paymentDe.onPayClickV2(payType, bookLevel, couponId, null, packageId,
                                            goodData, activity_id, checkIsSvipOrAiAnimaSku(), checkRealSubstance(), activityAb)
                                }
                                markPayBuySureClick()
                            }
                        } else {
                            ToastUtil.showV2(AppContext.get(), "请勾选同意付费协议")
                        }
                    }

                    override fun onPayAgreementClick() {
                        RouteDelegate.webView(
                                IncumbentOperators.getContractLinkMap().get("payContract"),
                                "ABC Reading付费协议").jump()
                    }

                    override fun onLevelSuggestionClick() {
                        RouteDelegate.webView(
                                IncumbentOperators.getContractLinkMap().get("payContract"),
                                "ABC Reading付费协议").jump()
                    }
                }, currentProduct, isLandscapeScreen, goodData)
    }

    /**
     * payment_way holds the product's toString() output, and actual_payment_amount holds its
     * listed price.
     */
    private fun markPayBuySureClick() {
        currentProduct?.run {
            val map = LinkedHashMap<String, String>()
            map["goods_name"] = goods_name
            map["goods_id"] = product_id
            map["goods_price"] = price
            map["payment_way"] = toString()
            map["actual_payment_amount"] = price
            StatisticsHelper.getHelper().customEventTrack("payBuySureClick",
                    "确认支付（客户端，解锁后）", map)
        }

    }

    /**
     * Only a logged-in, non-guest user continues; isVerified is set and the unlock actions run for
     * currentProduct. Anyone else is routed to login in paid mode, and isVerified stays false, so
     * the verify dialog appears again.
     */
    override fun unLock() {
        val loginInfoEntity = DataManager.getUserInfo()
        if (loginInfoEntity != null && !loginInfoEntity.isGuestLogin) {
            StatisticsHelper.getHelper().customEventTrack("payParentUnLock", "支付-家长锁解锁成功", LinkedHashMap())
            currentProduct?.run {
                isVerified = true
                performActionAfterUnlock(false, this)
                val map = HashMap<String, String>()
                val product_id = this.product_id ?: ""
                map["goods_id"] = product_id
                val goods_name = this.goods_name ?: ""
                map["goods_name"] = goods_name
                val goods_price = this.price ?: ""
                map["goods_price"] = goods_price
                map["click_type"] = "进入选项"
                StatisticsHelper.getHelper().customEventTrack("payBuyNowClick", "立即开通", map)
            }
            return
        }
        (RouteDelegate.build("/login/loginactivity_new_version"))
                .withString("data", LoginEntranceDescribe.STORE.describe)
                .withString("mode", "topaid").jump()
    }


    /**
     * SPUProxyer.dispatch decides which of these callbacks runs for the product. rePay is true
     * only from the failure dialog. In that case a remembered mGoodData is retried directly
     * instead of reopening the picker.
     */
    internal fun performActionAfterUnlock(rePay: Boolean, currentProduct: Product?) {
        currentProduct?.run {
            SPUProxyer.dispatch(this, object : ISpuCallback {
                override fun processPayChannel() {
                    showSelectPayChannelDialog(null, null)
                }

                override fun processLevelGoods() {
                    showSelectPayChannelDialog(null, null)
                }

                override fun processSubGoods(goods: List<GoodData>) {
                    val data = mGoodData
                    if (rePay && data != null) {
                        checkSubGoods(data)
                    } else {
                        showSubGoodsDialog()
                    }

                }

                override fun onRealGift() {
                    toOrderDetail(null, "", "", "", "")
                }
            })

        }


    }

    /**
     * Starts the flow for the listed selection. It is skipped when the position is out of range,
     * which includes an empty list.
     */
    override fun pay() {
        if (currentProductPosition < productList.size)
            verifyLock(productList[currentProductPosition])
    }

    override fun onPayFail() {
        pop?.dismiss()
        showPayFailDialog()
    }

    /**
     * The product passed in is the one the caller captured at success, which may differ from
     * currentProduct by now. A null product only closes the popup.
     */
    override fun onPaySuccess(currentProduct: Product?) {
        pop?.dismiss()
        currentProduct?.run {
            showPaySuccedDialog(false, this)
        }

    }

    /**
     * Scrolls the optional scroll root back to the top and reports the click.
     */
    fun scrollToTop() {
        mScrollRoot?.smoothScrollTo(0, 0)
        StatisticsHelper.getHelper().customEventTrack("payPageGoTopClick", "商店回到顶部按钮点击", emptyMap())
    }


    /**
     * The event map is filled once from currentProduct and shared by both buttons. The right
     * button retries with rePay true; the left one closes the popup and routes to /socialize/main.
     */
    private fun showPayFailDialog() {
        val map = LinkedHashMap<String, String>()

        currentProduct?.run {
            map["goods_name"] = goods_name
            map["goods_id"] = product_id
            map["goods_price"] = price
            map["payment_way"] = toString()
            map["actual_payment_amount"] = price
        }

        PaymentErrorTipsDialog()
                .setCallBackLis(object : PaymentErrorTipsDialog.ClickCallBack {
                    override fun onRightClick() {
                        StatisticsHelper.getHelper().customEventTrack("payNow", "确认支付（客户端，解锁后）", map)
                        performActionAfterUnlock(true, currentProduct)

                    }

                    override fun onLeftClick() {
                        map["button_name"] = "咨询老师"
                        StatisticsHelper.getHelper().customEventTrack("payFail", "确认支付（客户端，解锁后）", map)
                        pop?.dismiss()
                        RouteDelegate.build("/socialize/main").withInt("SOCIALIZE_TYPE_KEY",
                                -3208).jump()
                    }


                })
                .create(params.activity, 0).show()
    }

    /**
     * Reports the success and closes any success dialog still shown, then decides. force, review
     * mode or a product passing checkRealSubstance show the success dialog now. AI animation
     * lessons, checked first, and all other products ask the presenter for upsell products
     * instead. A null product stops after the reporting.
     */
    open fun showPaySuccedDialog(force: Boolean? = false, currentProduct: Product?) {
        StatisticsHelper.getHelper()
                .customEventTrack("payBuySucPopupShow", "", mutableMapOf(
                        "activity_ab" to activityAb.toString(),
                        "payment_way" to paymentDe.getPayCurrentPaymentName()
                ))
        val smap = LinkedHashMap<String, String>()
        val map = LinkedHashMap<String, String>()
        if (!TextUtils.isEmpty(ActivityRecorder.deepLinkSource)) {
            map.put("deeplink_source", ActivityRecorder.deepLinkSource)
        }
        currentProduct?.run {
            map["order_price"] = price
        }

        if (!map.isEmpty()) {
            StatisticsHelper.getHelper().customEventTrack("paySuccess_deeplink", "", map)

        }
        if (!TextUtils.isEmpty(ActivityRecorder.deepLinkSource)) {
            smap.put("deeplink_source", ActivityRecorder.deepLinkSource)
        }

        if (mPaymentSucceedDialog != null && mPaymentSucceedDialog!!.isShowing) {
            try {
                mPaymentSucceedDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mPaymentSucceedDialog = null
        }


        currentProduct?.run {
            if (force == true) {
                showRealSuccessDialogNow(smap, this)
            } else if (DataManager.isReviewing()) {
                showRealSuccessDialogNow(smap, this)
            } else if (isAiAnimationLessons()) {
                requestExtendProduct(true)
            } else if (checkRealSubstance()) {
                showRealSuccessDialogNow(smap, this)
            } else {
                requestExtendProduct(true)
            }
        }


    }

    /**
     * With showDialog false, the request is skipped in review mode. This class calls it only with
     * true.
     */
    private fun requestExtendProduct(showDialog: Boolean) {
        if (showDialog) {
            params.presenter.requestExtendProduct(true, activityAb)
        } else {
            if (DataManager.isReviewing()) {

            } else {
                params.presenter.requestExtendProduct(false, activityAb)
            }
        }
    }


    /**
     * The read button route depends on app mode and product. The new-version app opens the study
     * main page and finishes the activity. The ZRPD source or AI animation lessons only finish it.
     * checkRealSubstance products stay and post event code 103. All others open the library and
     * finish.
     */
    private fun showRealSuccessDialogNow(smap: MutableMap<String, String>, currentProduct: Product) {
        val dialog = PaymentSucceedDialog()
        dialog.setCallBackLis(object : PaymentSucceedDialog.ClickCallBack {
            override fun onButtonClick() {
                smap["button_name"] = "goToRead"
                StatisticsHelper.getHelper().customEventTrack("payNow", "确认支付（客户端，解锁后）", smap)

                if (DataManager.isNewVersionApp()) {
                    pop?.dismiss()
                    RouteDelegate.build("/study/main_page").jump()
                    params.activity?.finish()
                } else if (isFromZRPD() || currentProduct.isAiAnimationLessons()) {
                    params.activity?.finish()
                } else if (currentProduct.checkRealSubstance()) {
                    pop?.dismiss()

                    EventBus.getDefault().post(EventBusPoster().apply { code = 103 })
                } else {
                    pop?.dismiss()
                    RouteDelegate.build("/library/main").jump()
                    params.activity?.finish()
                }
            }

            override fun onCloseClick() {
                pop?.dismiss()
            }

            override fun onLeftButtonClick() {
                pop?.dismiss()
                RouteDelegate.build("/study/activity_hub").jump()
            }
        }, currentProduct, isFromZRPD()).create(params.parent.context)
        mPaymentSucceedDialog = dialog
        dialog.show()
    }

    internal fun isFromZRPD(): Boolean {
        return params.skuType != null && params.skuType == SkuJumpType.ZRPD.value
    }

    /**
     * Runs once per countdown second. Every product with a non-negative time loses one second,
     * floored at 0: 5 becomes 4, and 0 becomes -1 and is reset to 0. A SKU chosen later therefore
     * starts its countdown from the reduced value.
     */
    private fun refreshAllSkuCountdownInterval() {
        if (productList.size > 0) {
            for (mProduct in productList) {
                if (mProduct.activity_left_time >= 0) {
                    mProduct.activity_left_time -= 1L
                    if (mProduct.activity_left_time < 0) {
                        mProduct.activity_left_time = 0
                    }
                }
            }
        }
        if (activityLeftTime >= 0) {
            activityLeftTime -= 1
            if (activityLeftTime < 0) {
                activityLeftTime = 0
            }
        }

    }

    /**
     * Jumps once to /payment/pay_success_yingwu when any extra time coupon of the product has type
     * 2. A null or empty coupon list does nothing.
     */
    open fun performToMiniAppYingWuReadIfNeeded(currentProduct: Product?) {
        currentProduct?.run {
            if (extra_time_coupon != null && extra_time_coupon.size > 0) {
                for (mTimeCoupon in extra_time_coupon) {
                    if (mTimeCoupon.type == 2) {
                        RouteDelegate.jump("/payment/pay_success_yingwu")
                        return
                    }
                }
            }
        }

    }


    /**
     * Offers two alternative channels. Each button closes the popup and repays through the
     * delegate with that button's channel code.
     */
    protected fun showOtherPayDialog() {
        pop?.dismiss()
        HuaweiPayEnvErrorTipsDialog()
                .setCallBackLis(object : HuaweiPayEnvErrorTipsDialog.ClickCallBack {
                    override fun toAlipayPay() {
                        pop?.dismiss()
                        paymentDe.rePayWhenHuaweiEnvError("2")
                    }

                    override fun toWechatPay() {
                        pop?.dismiss()
                        paymentDe.rePayWhenHuaweiEnvError("3")
                    }
                })
                .create(rootView.context).show()
    }

    /**
     * A null fromType is treated as 1 before PayReferHelper turns it into an entrance description.
     */
    fun addReferPoint(activityId: String, style: String) {
        val map = LinkedHashMap<String, String>()
        val fromType = params.fromType ?: 1
        val describe = PayReferHelper.findNameByType(fromType)
        map.put("entrance_describe", describe)

        map.put("activity", activityId)
        map.put("style", style)

        StatisticsHelper.getHelper().customEventTrack("payPageActivityShow", "进入应用商店-端内", map)
    }

    /**
     * The selection is posted as a sticky event, so subscribers that register after the post still
     * receive it. Null text arguments become empty strings. The screen opens with request code
     * 20002, and its result reaches paymentDe through onActivityResult.
     */
    private fun toOrderDetail(result: GoodData?, catId: String?, bookLevel: String?, couponId: String?, paymentType: String) {
        EventBus.getDefault().postSticky(SkuClickEvent(currentProduct, result, catId ?: "", bookLevel ?: "", couponId ?: "", paymentType, activityAb))
        RouteDelegate.build("/payment/order_detail")
                .withInt("request", params.requestCode ?: 0)
                .withInt("fromType", params.fromType
                        ?: 0).jump(params.activity, 20002)
    }

    /**
     * Every result goes to the payment delegate first, with null codes passed as 0. Only request
     * 20004 with RESULT_OK continues the pay flow for the upsell pick.
     */
    override fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        paymentDe.onActivityResult(requestCode ?: 0, resultCode ?: 0, data)
        if (requestCode != null && requestCode == 20004 && resultCode != null && resultCode == Activity.RESULT_OK) {
            selectExpandProduct?.run {
                verifyLock(this)
            }
        }
    }

}
