/*
 * Backs a shop and payment screen. It fetches products, recent orders, expansion products and a
 * shop icon through the inner repository inside dispatchLaunch coroutines, and publishes each
 * result, or null on failure, through its own OnceLiveData. getPaymentProducts filters the
 * products and groups them by category tab into showingPaymentList, which the selection methods
 * index by userSelectTabIndex and a position. The selected product lives in one of two
 * MutableLiveData picked by isExpand. Login checks, SPU dispatch, order detail, the pay-success
 * screen and statistics then read that selection and the entrance, request code and source type,
 * so getPaymentProducts and setRequestCodeAndFromType should run before them.
 */
package com.sylanix.payment.v6

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.StatisticsMap
import com.sylanix.businesslib.PayReferHelper
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.ShopEntranceIconRsp
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe
import com.sylanix.businesslib.userbehavior.UserBehaviorHelper
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.payment.R
import com.sylanix.payment.mvp.PaymentDelegate
import com.sylanix.payment.mvp.order.bean.PaySucceedBean
import com.sylanix.payment.mvp.order.data.ExpandProductData
import com.sylanix.payment.mvp.order.data.GoodData
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean
import com.sylanix.payment.mvp.order.data.ProductBean
import com.sylanix.payment.mvp.order.data.ProductBean.Product
import com.sylanix.payment.mvp.order.data.RecentOrderResponse
import com.sylanix.payment.mvp.order.event.SkuClickEvent
import com.sylanix.payment.mvp.order.factory.PaymentMainDe
import com.sylanix.payment.mvp.order.helper.ISpuCallback
import com.sylanix.payment.mvp.order.helper.SPUProxyer
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2
import com.sylanix.payment.mvp.order.v5.utils.SkuReviewUtils
import com.sylanix.payment.v6.data.FooterType
import com.sylanix.payment.v6.data.ProductResponse

import org.greenrobot.eventbus.EventBus

/**
 * Built on BaseViewModel with the inner PaymentRepository, which initRepository supplies.
 */
class PaymentViewModelV6 : BaseViewModel<PaymentViewModelV6.PaymentRepository>() {
    //播放工具
    private val playWorker: PlayWorker by lazy { PlayWorker() }

    //支付发散
    private val mPaymentDelegate: PaymentDelegate by lazy { PaymentDelegate() }

    /**
     * Holds the filtered product response, or null after an error or a failed await.
     */
    private val _paymentProducts = OnceLiveData<ProductResponse>()

    private val _recentOrderResponse = OnceLiveData<RecentOrderResponse>()

    // 客服REQUESCODE
    private val RQUEST_CODE_FOR_CUSTOMER = 1300

    /**
     * Passed to the order detail page as "request". It stays 0 until setRequestCodeAndFromType
     * runs.
     */
    private var mRequestCode = 0//跳转继续付费 页面的请求code
    /**
     * Sent to the order detail page as "fromType" and turned into a name by PayReferHelper in
     * reportEnterPage.
     */
    private var mFromType = SkuJumpType.NONE.value//来自页面的code
    /**
     * Written by getPaymentProducts. The value "aitutor" switches activityAb, and the order detail
     * page receives it as order_entrance.
     */
    private var mEntrance: String? = ""//order_entrance
    private var mPaySuccessBean: PaySucceedBean? = null //pay success 返回值

    /**
     * Overwritten on every checkGoods call.
     */
    var mRePay = false //是否短期间重复购买
    var mGoodData: GoodData? = null

    private val _expandProduct = OnceLiveData<ExpandProductData>()

    /**
     * Selection holder used while isExpand is true; selectProduct is used otherwise.
     */
    val selectExpandProduct = MutableLiveData<ProductBean.Product>()

    private val selectProduct = MutableLiveData<ProductBean.Product>()

    /**
     * -1 means no tab is chosen. getOrNull(-1) yields null, so onProductSelect posts null and
     * getPreSelectProductPosition returns -1 until an auto-select method sets a real index.
     */
    var userSelectTabIndex = -1

    /**
     * Index of the selected product inside its tab list. The auto-select methods set it together
     * with userSelectTabIndex.
     */
    var userSelectIndex = 0
    var isExpand = false
    var mShopIconRes = OnceLiveData<ShopEntranceIconRsp>()
    val paymentProduct: OnceLiveData<ProductResponse>
        get() = _paymentProducts

    val recentOrderResponse: OnceLiveData<RecentOrderResponse>
        get() = _recentOrderResponse

    val expandProduct: OnceLiveData<ExpandProductData>
        get() = _expandProduct

    /**
     * Holds one list per category tab that has at least one enabled product, in cat_tab order.
     * When no tab matches, it holds a single list of all enabled products.
     */
    val showingPaymentList = mutableListOf<MutableList<Product>>()

    /**
     * Every selection read and post goes through here. Flipping isExpand between a post and a read
     * makes the read hit the other holder.
     */
    fun getSelectProduct(): MutableLiveData<Product> {
        return if (this.isExpand) selectExpandProduct else selectProduct
    }

    val paySuccessBean: PaySucceedBean? get() = mPaySuccessBean


    override fun initRepository(): PaymentRepository {
        return PaymentRepository()
    }

    // 支付发散统计
    val paymentDe: PaymentMainDe by lazy { PaymentMainDe() }

    fun initPaymentDe(
        activity: Activity?,
        presenter: PaymentMainPresenterV2,
        callback: PaymentMainDe.OnPaymentAns
    ) {
        paymentDe.init(activity, presenter, callback)
    }

    /**
     * This AB value goes with the product, expansion product and shop icon requests and into
     * SkuClickEvent.
     */
    val activityAb: Int
        get() = if (mEntrance == "aitutor") {
            SensorABManager.AI_SHOP_ACTIVITY_AB
        } else {
            SensorABManager.SHOP_ACTIVITY_AB
        }

    fun getPaymentProducts(
        activity: Activity?,
        entrance: String? = null,
        activityId: Int = 0,
    ) {
        mEntrance = entrance
        // Cleared before the request starts, so selection lookups find nothing while it is in
        // flight.
        showingPaymentList.clear()
        // When no global handler exists, or the handler consumes the exception, this returns
        // without a toast and without posting. Only a handler that declines leads to the toast and
        // the null post.
        dispatchLaunch(onError = {
            val interceptor =
                IKtxConfig.getInstance().exceptionHandler
            if (interceptor == null || interceptor.onInterceptException(
                    activity,
                    it
                )
            ) return@dispatchLaunch
            ToastUtil.shortShow(activity?.applicationContext, "获取数据失败")
            _paymentProducts.postValue(null)
        })
        {
            // The await failure lambda posts null. The safe calls below accept a null response,
            // which then reaches observers as null.
            val response = mRepository.getPaymentProducts(activityAb, entrance, activityId).await { _, _, _ ->
                _paymentProducts.postValue(null)
            }
            val productList = mutableListOf<ProductBean.Product>()
            // Keeps only products that pass skuEnable. A product with no activity_id takes the
            // response's id as a string; for example, response id 12 turns a product's "" into
            // "12".
            response?.product_list?.forEach {
                if (SkuReviewUtils.skuEnable(it)) {
                    if (it.activity_id.isNullOrEmpty()) {
                        it.activity_id = response.activity_id.toString()
                    }
                    productList.add(it)
                }
            }

            // Example: tabs with ids 1, 2 and 3 and products with cat_id 1, 1 and 3 give [[p1,
            // p2], [p3]]. The empty tab 2 is skipped, so list indexes no longer match cat_tab
            // indexes. Products whose cat_id matches no tab appear in no list.
            response?.cat_tab?.forEach { tab ->
                mutableListOf<ProductBean.Product>().apply {
                    productList.forEach {
                        if (tab.id == it.cat_id) {
                            add(it)
                        }
                    }
                    if (this.isNotEmpty()) {
                        showingPaymentList.add(this)
                    }
                }
            }
            // Fallback when cat_tab is null or no product matched any tab.
            if (showingPaymentList.isEmpty()) {
                showingPaymentList.add(productList)
            }
            // Replaced with the filtered list so observers see only enabled products.
            response?.product_list = productList
            _paymentProducts.postValue(response)
            // Reports one spu view per shown product, after the post.
            response?.product_list?.forEach {
                report("payPageSpuView", "商店商品spu显示", mapOf("goods_name" to (it.goods_name ?: "")))
            }
        }
    }

    /**
     * On both the error path and the failed-await path, observers receive null.
     */
    fun getRecentOrders(product_id: String) {
        dispatchLaunch(onError = {
            _recentOrderResponse.postValue(null)
        }) {
            val response = mRepository.getRecentOrders(product_id).await { _, _, _ ->
                _recentOrderResponse.postValue(null)
            }
            _recentOrderResponse.postValue(response)
        }
    }

    /**
     * Uses the same null-on-failure pattern as getRecentOrders, keyed by activityAb.
     */
    fun getExpandProduct_2() {
        dispatchLaunch(onError = {
            _expandProduct.postValue(null)
        }) {
            val response = mRepository.getExtendProduct(activityAb).await { _, _, _ ->
                _expandProduct.postValue(null)
            }
            _expandProduct.postValue(response)
        }
    }

    fun getShoIcon() {
        // This call passes no onError handler. The repository adds activityAb itself.
        dispatchLaunch {
            val response = mRepository.getShopIcon().await { _, _, _ ->
                mShopIconRes.postValue(null)
            }
            mShopIconRes.postValue(response)
        }
    }


    /**
     * Flags and posts the product at position in the current tab, but does not clear the previous
     * flag. Call getPreSelectProductPosition first; otherwise two products in the tab carry
     * isSelect and the next lookup may return either one.
     */
    fun onProductSelect(position: Int) {
        val newSelect = showingPaymentList.getOrNull(userSelectTabIndex)?.getOrNull(position)
        newSelect?.isSelect = true
        getSelectProduct().postValue(newSelect)
    }


    /**
     * Finds the first flagged product in the current tab, clears its flag and returns its index.
     * Returns -1 when no product is flagged or the tab index is out of range.
     */
    fun getPreSelectProductPosition(): Int {
        return showingPaymentList.getOrNull(userSelectTabIndex)?.firstOrNull { it.isSelect }
            ?.let { lastSelect ->
                lastSelect.isSelect = false
                showingPaymentList.getOrNull(userSelectTabIndex)?.indexOf(lastSelect) ?: 0
            } ?: -1
    }

    fun reportClickPayClick() {
        // Sends nothing when no product is selected. A null name or id is reported as an empty
        // string.
        this.getSelectProduct().value?.apply {
            report(
                "payBuyNowClick",
                "商店商品点击购买",
                mapOf("goods_name" to (goods_name ?: ""), "goods_id" to (product_id ?: ""))
            )
        }
    }

    /**
     * 购买产品之前先检查登录，未登录或游客登录时跳转登录页
     */
    fun checkBeforePay(spuCallback: ISpuCallback, activity: Activity?, isRePay: Boolean) {
        // A missing or guest user is routed to login with REQUEST_LOGIN and the method returns, so
        // checkGoods is skipped for that call.
        val userInfo = DataManager.getUserInfo()
        if (userInfo == null || userInfo.isGuestLogin) {
            RouteDelegate.build("/login/loginactivity_new_version")
                .withString("data", LoginEntranceDescribe.STORE.describe)
                .withString("mode", "topaid").jump(
                    activity,
                    PaymentActivityV6.REQUEST_LOGIN
                )
            return
        }
        checkGoods(spuCallback, isRePay)
    }

    fun checkGoods(spuCallback: ISpuCallback, isRePay: Boolean) {
        // Recorded before the null check, so mRePay changes even when no product is selected.
        mRePay = isRePay
        val product = getSelectProduct().value ?: return
        SPUProxyer.dispatch(product, spuCallback)
    }

    fun report(eventId: String, label: String, params: Map<String, String?>? = null) {
        StatisticsHelper.getHelper().customEventTrack(eventId, label, params)
    }


    /**
     * A non-empty productId takes precedence. Otherwise skuType maps to a product type; for
     * example, SHAN_KA looks for type "30" and unmapped values use NONE. Both paths fall back to
     * the first product of the first tab.
     */
    fun setDefaultSelectProduct(productId: String?, skuType: Int) {
        if (!productId.isNullOrEmpty()) {
            autoSelectProductByProductId(productId)
        } else {
            val targetType = when (skuType) {
                SkuJumpType.SHAN_KA.value -> 30
                SkuJumpType.ACCOUNT_INFO.value, SkuJumpType.TRAIL_REMIND.value, SkuJumpType.AI_ANIM_KA.value, SkuJumpType.ZRPD.value -> 60
                SkuJumpType.VIP_PLUS2.value -> SkuJumpType.VIP_PLUS2.value
                else -> SkuJumpType.NONE.value
            }
            autoSelectProductBySkuValue(targetType)
        }
    }

    fun setRequestCodeAndFromType(requestCode: Int, fromType: Int) {
        mRequestCode = requestCode
        mFromType = fromType
    }

    fun isLenovoPay(): Boolean {
        return ChannelUtils.isLenovoChannel(AppContext.get())
    }

    fun isHuaWeiPay(): Boolean {
        return ChannelUtils.isHuaWeiChannel(AppContext.get())
    }

    fun setPaySuccessBean(
        level: String? = "",
        goodsPrice: String? = "",
        goodsName: String? = "",
        goodsId: String? = ""
    ) {
        // Replaces any earlier bean. Parameters not passed become empty strings.
        // trackPaySucceedEven reads this bean.
        mPaySuccessBean = PaySucceedBean().apply {
            bookLevel = level
            this.goodsPrice = goodsPrice
            this.goodsName = goodsName
            this.goodsId = goodsId
        }
    }

    fun performToMiniAppYingWuReadIfNeeded(currentProduct: Product?) {
        // Routes only when some extra_time_coupon has type 2.
        if (currentProduct?.extra_time_coupon?.firstOrNull { it.type == 2 } != null) RouteDelegate.jump("/payment/pay_success_yingwu")
    }

    fun trackPaySucceedEven() {
        // No event is sent before setPaySuccessBean has run.
        paySuccessBean?.apply {
            report(
                "client_paySuccess", "", mapOf(
                    "client_channel" to ChannelUtils.getChannelName(
                        AppContext.get()
                    ), "goods_price" to goodsPrice, "goods_name" to goodsName, "goods_id" to goodsId, "book_level" to bookLevel
                )
            )
        }
    }

    fun onClickPicture(activity: Activity?, paymentBean: PaymentGoodsResourceBean?) {
        paymentBean ?: return
        // Only footer resources of video type open a page; other types do nothing.
        if (paymentBean.type == FooterType.VIDEO.type)
            toVideoPage(activity, paymentBean.resource)
    }

    fun reportEnterPage(storeType: String? = "普通商店") {
        val statisticsMap = StatisticsMap.create().setEventId("payPageActivityShow")
        statisticsMap.put("entrance_describe", PayReferHelper.findNameByType(mFromType))
        // Reads the posted product response, so call it after products arrive. activityID is
        // reported as "0" while no response exists.
        statisticsMap.put("activityID", (this.paymentProduct.value?.activity_id ?: 0).toString())
        statisticsMap.put("styleID", this.paymentProduct.value?.style_name?.toInt().toString())
        statisticsMap.put("store_type", storeType)
        mPaymentDelegate.handleBind("payPageActivityShow", statisticsMap)
        //上报用户行为
        UserBehaviorHelper.reportBehaviorInfo(10)
    }


    /**
     * Returns null when there are no products or no tab has that id.
     */
    fun getTabById(tabId: Int) = paymentProduct.value?.cat_tab?.firstOrNull { it.id == tabId }

    fun getGoodsLayoutBgRes(position: Int): Int {
        // The last tab list gets bg_1 and the others get bg_2. With three lists, index 2 gets
        // bg_1.
        return if (position == showingPaymentList.lastIndex) R.drawable.payment_goods_view_bg_1
        else R.drawable.payment_goods_view_bg_2
    }

    private fun toVideoPage(activity: Activity?, url: String?) {
        activity ?: return
        val intent = ARouterURI.formatIntent("video", "/common/video", null, false)
        // The url is passed on unchanged, even when null.
        intent.putExtra("video_url", url)
        activity.startActivity(intent)
    }

    private fun autoSelectProductByProductId(productId: String?) {
        // Scans tabs in order and takes the first match. The return inside the inline
        // forEachIndexed exits the whole method, so setDefaultProduct runs only when no tab
        // contains the id.
        showingPaymentList.forEachIndexed { i, list ->
            list.firstOrNull { TextUtils.equals(it.product_id, productId) }?.let {
                userSelectTabIndex = i
                userSelectIndex = list.indexOf(it)
                it.isSelect = true
                getSelectProduct().postValue(it)
                return
            }
        }
        setDefaultProduct()
    }

    private fun autoSelectProductBySkuValue(skuValue: Int) {
        showingPaymentList.forEachIndexed { i, list ->
            list.firstOrNull { TextUtils.equals(it.type, skuValue.toString()) }?.let {
                userSelectTabIndex = i
                userSelectIndex = list.indexOf(it)
                it.isSelect = true
                getSelectProduct().postValue(it)
                return
            }
        }
        setDefaultProduct()
    }

    private fun setDefaultProduct() {
        // When the list is empty this posts null, yet both indexes are still set to 0.
        val defaultProduct = showingPaymentList.getOrNull(0)?.getOrNull(0)?.apply {
            isSelect = true
        }
        userSelectTabIndex = 0
        userSelectIndex = 0
        getSelectProduct().postValue(defaultProduct)
    }

    fun toOrderDetail(
        activity: Activity?,
        result: GoodData?,
        catId: String,
        bookLevel: String,
        couponId: String,
        paymentType: String,
    ) {
        // The event is sticky, so it stays available after the jump. It carries the current
        // selection, the AB value and the caller's choices.
        EventBus.getDefault().postSticky(
            SkuClickEvent(
                getSelectProduct().value, result, catId, bookLevel,
                couponId, paymentType, activityAb
            )
        )
        RouteDelegate.build("/payment/order_detail")
            .withInt("request", mRequestCode)
            .withInt("fromType", mFromType)
            .withString("order_entrance", mEntrance)
            .jump(activity, REQUESTCODE_FOR_PAY_ORDERDETAIL_PAGE)
    }

    fun toConsultPage(activity: Activity?) {
        // The product response's customer_url comes first, then the config's shop url. Nothing
        // happens when both are empty.
        var url = paymentProduct.value?.customer_url
        url = if (url.isNullOrEmpty())
            DataManager.getConfigData()?.customer_url_shop
        else url
        if (!url.isNullOrEmpty())
            RouteDelegate.build("/usercenter/customer").withString("url", url)
                .jump(activity, RQUEST_CODE_FOR_CUSTOMER)
    }

    fun playAudio(url: String?) {
        // Null or empty urls are ignored. The player is created lazily on first use.
        if (url.isNullOrEmpty()) return
        playWorker.play(url)
    }

    fun pauseAudio() {
        playWorker.pause()
    }

    fun stopAudio() {
        playWorker.stop()
    }

    fun releaseAudio() {
        playWorker.release()
    }

    fun toPaySuccessPage(
        activity: Activity?,
        payOrderNo: String? = "",
        product: Product?
    ) {
        // An explicit product wins over the selection. The method returns when both are absent.
        val buy = product ?: getSelectProduct().value ?: return
        Intent(Intent.ACTION_VIEW, ARouterURI.formatUri("payment", "/paysuccess", null)).apply {
            putExtra("pay_success_from", 1)
            putExtra("key_pay_order_no", payOrderNo)
            // Setting the package limits resolution of the view intent to this app. With a null
            // activity nothing starts.
            `package` = activity?.packageName
            // Uses goods_name in expanded mode and title otherwise.
            putExtra("payment_success_goods_name", if (isExpand) buy.goods_name else buy.title)
            putExtra("payment_success_config", buy.pay_success_jump_config as Parcelable?)
            activity?.startActivity(this)
        }
    }

    /**
     * Inner class, so getShopIcon can read the outer activityAb.
     */
    inner class PaymentRepository : BaseRepository() {
        /**
         * Created lazily on first request. It requires the application object to be a
         * BaseApplication.
         */
        private val mService by lazy {
            (AppContext.get() as BaseApplication)
                .appComponent.retrofitHelper().create(PaymentServiceV6::class.java)
        }

        suspend fun getPaymentProducts(
            activity_ab: Int,
            entrance: String? = null,
            activityId: Int = 0,
        ) = mService.getPaymentProducts(activity_ab, entrance, activityId)

        suspend fun getRecentOrders(product_id: String) = mService.getRecentOrders(product_id)

        suspend fun getExtendProduct(activity_ab: Int) = mService.getExtendProduct(activity_ab)

        suspend fun getShopIcon() = mService.getShopIcon(activityAb)
    }

    companion object {
        /**
         * Request code for the jump from toOrderDetail to the order detail page.
         */
        private const val REQUESTCODE_FOR_PAY_ORDERDETAIL_PAGE = 20002
    }
}
