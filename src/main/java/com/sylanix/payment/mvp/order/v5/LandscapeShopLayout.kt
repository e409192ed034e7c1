/*
 * Builds the landscape variant of the payment shop screen on top of BaseShopLayout, inflating its
 * own layout and binding the shared views from rootView. Callers configure a Builder, whose
 * build() copies the settings into a fresh BaseShopParams and calls the private constructor. The
 * scroll listener and the SKU hook report through `param.callback`, which reaches this class only
 * through `param`, not through the params handed to the base class. Payment results arrive through
 * PaymentMainDe and are replayed on the parent view after a one-second delay.
 */
package com.sylanix.payment.mvp.order.v5

import android.app.Activity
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
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.ProductBean
import com.sylanix.payment.mvp.order.factory.PaymentMainDe
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2
import com.sylanix.payment.mvp.order.v5.base.BaseShopLayout
import com.sylanix.payment.mvp.order.v5.base.BaseShopParams
import com.sylanix.payment.mvp.order.v5.base.ShopLayoutCallback
import com.sylanix.payment.mvp.order.view.PaymentPromotionView
import com.sylanix.payment.mvp.order.view.TradingRecordBannerView
import kotlin.math.min

class LandscapeShopLayout private constructor(val param:BaseShopParams, view: CountdownView? = null)
    :BaseShopLayout(BaseShopParams().apply {
        this.layoutId = R.layout.layout_payment_main_v5_l
        this.parent = param.parent
        this.activity = param.activity
        this.fragmentManager = param.fragmentManager
        this.skuType = param.skuType
        this.requestCode = param.requestCode
        this.fromType = param.fromType
        this.productId = param.productId
        this.presenter = param.presenter
    }) {

    override var mImgAd: ImageView? = rootView.findViewById(R.id.img_ad)
    override var mRvGoodsImgDetails: RecyclerView = rootView.findViewById(R.id.rv_goods_img_details)
    override var mViewPager: ViewPager = rootView.findViewById(R.id.view_pager)
    override var mPromotionView: PaymentPromotionView = rootView.findViewById(R.id.promotionsView)
    override var mTradingRecordBannerView: TradingRecordBannerView = rootView.findViewById(R.id.trade_banner)
    override var productRecyclerView: RecyclerView = rootView.findViewById(R.id.goods_rv)
    override var tvIndex: TextView = rootView.findViewById(R.id.tv_index)
    override var mScrollRoot: NestedScrollView? = rootView.findViewById(R.id.scroll_lay)
    override var mCountdownView: CountdownView? = view
    // PaymentMainDe is initialised with the activity cast to Activity and the presenter, and its
    // answers are routed back into the base-class result handlers.
    override var paymentDe: PaymentMainDe = PaymentMainDe().apply {
            init(param.activity as Activity,param.presenter,object :PaymentMainDe.OnPaymentAns{
                override fun paySus() {
                    // The product is captured before the delay, so a SKU change within that second
                    // does not alter which product is reported.
                    val product = currentProduct
                    // Both the success and the failure results are posted to the parent view 1000
                    // ms later, not handled inline.
                    param.parent.postDelayed({
                        onPaySuccess(product)
                        performToMiniAppYingWuReadIfNeeded(product);
                    }, 1000L);
                }

                override fun payFail() {
                    param.parent.postDelayed({
                        onPayFail()
                    }, 1000L);
                }

                // Unlike pay results, this error opens the alternative payment dialog at once.
                override fun onHuaweiEnvError() {
                    showOtherPayDialog()
                }

            })
        }

    init {
        // Replaces the pager's layout params with new ConstraintLayout params, so its height
        // always comes from the short-edge rule below.
        mViewPager.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            generateTopViewHeight()
        )
       mScrollRoot?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            param.callback?.onScrollStateChanged(scrollY > generateTopViewHeight() + DensityUtils.dp2px(AppContext.get(), 120f))
        })
    }

    /**
     * 取屏幕短边的40%作为主视图的高度
     */
    override fun generateTopViewHeight(): Int {
        val metrics = AppContext.get().resources.displayMetrics
        // For example, 1080x2400 gives min 1080, times 0.4, which is 432 px. Orientation does not
        // matter because the short edge is used.
        return (min(metrics.widthPixels, metrics.heightPixels) * 0.4).toInt()
    }

    override fun onSkuChanged(currentProduct: ProductBean.Product?) {
        // A null product is dropped without notifying the callback.
        if (currentProduct != null) param.callback?.onSkuSelected(currentProduct)
    }

    override val goodsDetailsImgScale: Float get() = 0.8F

    override val tradingRecordChunkCount: Int get() = 3

    override val isLandscapeScreen: Boolean get() = true


     // Each setter stores its value and returns this so calls can be chained. Fields that are
     // never set keep the BaseShopParams defaults.
     class Builder: BaseShopParams() {
         /**
          * Held apart from the inherited fields and copied into the params' callback only in
          * build().
          */
         var c: ShopLayoutCallback? = null
         /**
          * Passed straight to the constructor rather than through the params.
          */
         var countdownView: CountdownView? = null

         fun countdownView(parent: CountdownView): Builder {
             this.countdownView = parent
             return this
         }

         fun parent(parent: ViewGroup): Builder {
             this.parent = parent;
             return this
         }

         fun activity(activity: MvpActivity<*>): Builder {
             this.activity = activity
             return this
         }

         fun fragmentManager(fg: FragmentManager): Builder {
             this.fragmentManager = fg
             return this
         }

         fun setSkuType(skuType: Int): Builder {
             this.skuType = skuType
             return this
         }

         fun productId(productId: String): Builder {
             this.productId = productId
             return this
         }

         fun setRequestCode(requestCode: Int): Builder {
             this.requestCode = requestCode
             return this
         }

         fun setFromType(mFromType: Int): Builder {
             this.fromType = mFromType
             return this
         }

         fun presenter(pre: PaymentMainPresenterV2): Builder {
             this.presenter = pre
             return this
         }

         fun callback(c: ShopLayoutCallback): Builder {
             this.c = c
             return this
         }

         fun build(): LandscapeShopLayout {
             // A fresh params object is filled, so later edits to this builder do not reach a
             // layout that has already been built.
             val param = BaseShopParams()
                 .also {
                     it.activity = this.activity
                     it.presenter = this.presenter
                     it.parent = this.parent
                     it.fragmentManager = this.fragmentManager
                     it.callback = this.c
                     it.requestCode = this.requestCode
                     it.fromType = this.fromType
                     it.skuType = this.skuType
                     it.productId = this.productId
                 }
             return LandscapeShopLayout(param,countdownView)
         }
     }
}
