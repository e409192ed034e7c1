/*
 * Provides the shop variant whose isLandscapeScreen is true: it fixes the layout resource, binds
 * the BaseShopLayout view slots to that layout and tunes a few display values. BaseShopLayout
 * handles SKU selection, payment dialogs and reporting. Instances come only from the nested
 * Builder. Kotlin runs the base constructor first, so rootView is already inflated when the
 * property initializers here call findViewById. The base's posted initialization runs only after
 * the init block here has finished.
 */
package com.sylanix.payment.mvp.order.v5

import android.app.Activity
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.sylanix.businesslib.base.MvpActivity
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.ProductBean
import com.sylanix.payment.mvp.order.factory.PaymentMainDe
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2
import com.sylanix.payment.mvp.order.v5.base.BaseShopLayout
import com.sylanix.payment.mvp.order.v5.base.BaseShopParams
import com.sylanix.payment.mvp.order.v5.base.ShopLayoutCallback
import com.sylanix.payment.mvp.order.v5.base.UNIT_1000
import com.sylanix.payment.mvp.order.view.PaymentPromotionView
import com.sylanix.payment.mvp.order.view.TradingRecordBannerView

/**
 * The base class gets a fresh copy of the builder values with this variant's layout id filled in.
 * The callback is not part of that copy, so it is read from param here.
 */
class VerticalShopLayout private constructor(val param: BaseShopParams, countdownView: CountdownView? = null) : BaseShopLayout(
    BaseShopParams().also {
        it.layoutId = R.layout.layout_payment_main_v5_l
        it.parent = param.parent
        it.activity = param.activity
        it.fragmentManager = param.fragmentManager
        it.skuType = param.skuType
        it.requestCode = param.requestCode
        it.fromType = param.fromType
        it.presenter = param.presenter
    }
) {



    // Owned by this layout; init sets its result listener, and the base class forwards data loads,
    // pay clicks and activity results to it.
    override var paymentDe: PaymentMainDe = PaymentMainDe()

    override var mImgAd: ImageView? =rootView.findViewById(R.id.img_ad)
    override val goodsDetailsImgScale: Float get() = 0.8f
    override val isLandscapeScreen: Boolean get() = true

    override var mRvGoodsImgDetails: RecyclerView = rootView.findViewById(R.id.rv_goods_img_details)

    override var mViewPager: ViewPager = rootView.findViewById(R.id.view_pager)
    override var mPromotionView: PaymentPromotionView = rootView.findViewById(R.id.promotionsView)
    override var mTradingRecordBannerView: TradingRecordBannerView = rootView.findViewById(R.id.trade_banner)
    override var productRecyclerView: RecyclerView = rootView.findViewById(R.id.goods_rv)
    override var tvIndex: TextView = rootView.findViewById(R.id.tv_index)
    override val tradingRecordChunkCount: Int get() = 3
    // Comes from Builder.countdownView. When it is null, updatePayCountDownView never starts a
    // countdown.
    override var mCountdownView: CountdownView? = countdownView
    override var mScrollRoot: NestedScrollView? = rootView.findViewById(R.id.scroll_lay)

    // 40% of the shorter screen side
    override fun generateTopViewHeight(): Int {
        val resources: Resources = AppContext.get().resources
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val minSize = Math.min(width, height)
        return (minSize * 0.4).toInt()
    }

    // Only non-null selections reach the callback; the base calls this from refreshViewByProduct
    // after every selection change.
    override fun onSkuChanged(currentProduct: ProductBean.Product?) {
    currentProduct?.let { product ->
        param.callback?.onSkuSelected(product)
    }
    }

    // Pay success and failure are handled UNIT_1000 ms later through the parent's postDelayed, so
    // they run on the main thread after the delegate callback has returned. The environment error
    // case opens the alternative pay dialog at once.
    init {
        paymentDe.init(param.activity as Activity,param.presenter, object :PaymentMainDe.OnPaymentAns{
            override fun paySus() {
                // Product selected at the moment the payment succeeded
                val product = currentProduct
                param.parent.postDelayed({
                    onPaySuccess(product)
                    performToMiniAppYingWuReadIfNeeded(product)
                }, UNIT_1000)
            }

            override fun payFail() {
                param.parent.postDelayed({
                    onPayFail()
                }, UNIT_1000)
            }

            override fun onHuaweiEnvError() {
                showOtherPayDialog()
            }
        })
        // The pager takes full width and 40% of the shorter screen side; for example, a 1080 px
        // shorter side gives 432 px. The new ConstraintLayout params replace whatever the layout
        // file gave it.
        mViewPager.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, generateTopViewHeight())
    }


    // Each setter returns the same Builder for chaining. parent, activity, fragmentManager and
    // presenter are lateinit in BaseShopParams, so build throws if any of them was never set.
    class Builder:BaseShopParams(){

        var c: ShopLayoutCallback?=null
        var countdownView: CountdownView? = null

        fun countdownView(parent: CountdownView): Builder {
            this.countdownView = parent
            return this
        }
        fun setParent(parent: ViewGroup):Builder{
            this.parent = parent
            return this
        }
        fun setActivity(activity: MvpActivity<*>):Builder{
            this.activity = activity
            return this
        }

        fun setFragmentManager(fg: FragmentManager):Builder{
            this.fragmentManager = fg
            return this
        }

        fun setSkuType(skuType:Int):Builder{
            this.skuType = skuType
            return this
        }

        fun setRequestCode(requestCode:Int):Builder{
            this.requestCode = requestCode
            return this
        }

        fun setFromType(mFromType:Int):Builder{
            this.fromType = mFromType
            return this
        }
        fun setPresenter(pre:PaymentMainPresenterV2):Builder{
            this.presenter = pre
            return this
        }

        fun setCallback(c: ShopLayoutCallback):Builder{
            this.c = c
            return this
        }

        /**
         * Copies the collected values into a new BaseShopParams, where productId keeps its empty
         * default, and passes the countdown view alongside.
         */
        fun build():VerticalShopLayout{
           return VerticalShopLayout(
               BaseShopParams().also {
                  it.activity = activity
                  it.presenter = presenter
                  it.parent = parent
                  it.fragmentManager = fragmentManager
                  it.callback = c
                  it.requestCode = requestCode
                  it.fromType = fromType
                   it.skuType = skuType

               }, countdownView
           )
        }
    }

}
